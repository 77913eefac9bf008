/*
 * Shows one submitted public catering feedback as a chat thread and lets the user send follow-up
 * messages. onCreate builds the image loader before initAdapter, because the adapter takes the
 * loader when it is constructed. initAdapter fills the list from the PublicCatering in the intent:
 * first a summary message, then one message per attached image, then the stored chat entries.
 * Typed messages are added to the list locally and passed to FeedbackChatViewModel, which reports
 * failures back here. Tapping a message that has an image URL opens the fullscreen image screen.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.chat

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.PublicCatering
import hu.peltafen.onkormanyzatom.data.model.chatkit.Message
import hu.peltafen.onkormanyzatom.data.model.chatkit.MessagesFixtures
import hu.peltafen.onkormanyzatom.data.model.chatkit.User
import hu.peltafen.onkormanyzatom.data.service.FeedbackChatParam
import hu.peltafen.onkormanyzatom.databinding.ActivityFeedbackChatBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import java.util.Date
import java.util.UUID

class FeedbackChatActivity : BaseActivity<ActivityFeedbackChatBinding>(),
        MessagesListAdapter.OnLoadMoreListener,
        MessagesListAdapter.OnMessageClickListener<Message>,
        MessageInput.InputListener,
        MessageInput.AttachmentsListener {

    companion object {
        const val FEEDBACK = "feedback"
    }

    private var imageLoader: ImageLoader? = null
    private var lastLoadedDate: Date? = null
    private var messagesAdapter: MessagesListAdapter<Message>? = null
    /**
     * The activity must be started with a PublicCatering under the FEEDBACK key; otherwise the !!
     * throws the first time this is read, which happens in setupViews.
     */
    val publicCatering: PublicCatering by lazy {
        intent.getParcelableExtra<PublicCatering>(FEEDBACK)!!
    }
    private val viewModel: FeedbackChatViewModel by viewModels()
    /**
     * The adapter gets this id, so every message whose author is this User is drawn as an outgoing
     * message.
     */
    private var user = User("user", UserDBHelper.userData.name, "", true)
    private var government = User("government", "application", "", true)

    override fun getLayoutResId(): Int {
        return hu.peltafen.onkormanyzatom.R.layout.activity_feedback_chat
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The back button is pushed below the system bars: their top inset plus the value from
            // getDp16.
            topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + getDp16()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload argument is ignored; Picasso loads every URL straight into the given view.
        imageLoader = ImageLoader { imageView, url, payload -> Picasso.get().load(url).into(imageView) }
        setupViews()
        initAdapter()
    }

    private fun setupViews() {
        binding.back.setOnClickListener {
            finish()
        }
        binding.title.text = publicCatering.type
        binding.input.setInputListener(this)
        binding.input.setAttachmentsListener(this)
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
    }

    private fun initAdapter() {
        val holdersConfig = MessageHolders()
        messagesAdapter = MessagesListAdapter(user.id, holdersConfig, imageLoader)
        messagesAdapter?.setOnMessageClickListener(this)

        messagesAdapter?.setLoadMoreListener(this)
        binding.messagesList.setAdapter(messagesAdapter)

        val message = "Intézmény megnevezése és címe: \n " +
                "${publicCatering.institution} \n\n Visszajelzés típusa: \n " +
                "${publicCatering.type} \n\n Visszajelzés szövege: \n " +
                "${publicCatering.message} \n\nE-mail cím (opcionális): \n " +
                "${publicCatering.email}"

        // created is multiplied by 1000 because Date expects milliseconds, so a created of 60
        // becomes 60000 ms. Each later addToStart goes ahead of the earlier messages, so the image
        // messages and chats come after this summary.
        messagesAdapter?.addToStart(
                Message(getRandomId(), user, message, Date(publicCatering.created*1000)), true)

        publicCatering.images?.forEach {
            val message = Message(getRandomId(), user, "Csatolt kép(ek)", Date(1000*publicCatering.created)).apply {
                image = Message.Image(it)
            }

            messagesAdapter?.addToStart(
                message, true)
        }

        publicCatering.chats?.forEach {
            // Authors are matched by name, not id. An entry whose user equals the local user's
            // name shows as outgoing, and every other entry is attributed to government.
            messagesAdapter?.addToStart(
                Message(getRandomId(), if(it.user == user.name) user else government, it.message, Date(1000*it.created)), true)
        }
    }

    override fun onMessageClick(message: Message?) {
        // Only messages with a non-null imageUrl react to a tap; text-only messages do nothing.
        if(message?.imageUrl != null){
            val intent = Intent(this, ImageFullscreenActivity::class.java).putExtra("image_url", message?.imageUrl)
            startActivity(intent)
            return
        }
    }

    override fun onAddAttachments() {
    }

    override fun onSubmit(input: CharSequence?): Boolean {
        // Shown at once, before the server call finishes; the call's outcome does not change the
        // list, a failure is reported.
        messagesAdapter?.addToStart(
                Message(getRandomId(), user, "${input}", Date()), true)

        viewModel.sendChatMessages(FeedbackChatParam(publicCatering.id, "${input}")) {
            it.onSuccess {
            }.onFailure { error -> resolveNetworkError(error) }
        }

        // Returning true tells MessageInput the input was accepted, so it clears the field.
        return true
    }

    private fun loadMessages() {
        Handler().postDelayed({
            val messages: List<Message> = MessagesFixtures.getMessages(lastLoadedDate)
            lastLoadedDate = messages[messages.size - 1].createdAt
            messagesAdapter?.addToEnd(messages, false)
        }, 1000)
    }

    private fun getRandomId(): String {
        // Uses the low 64 bits of a random UUID as a decimal string, which can be negative, for
        // example "-42".
        return UUID.randomUUID().leastSignificantBits.toString()
    }
}
