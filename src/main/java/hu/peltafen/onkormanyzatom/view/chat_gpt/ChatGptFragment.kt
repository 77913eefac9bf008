/*
 * Runs a chat screen in which text typed into a ChatKit input is added to the message list, sent
 * through ChatGptViewModel, and answered with the reply or an error. onViewCreated builds the
 * Picasso image loader first, then the adapter that uses it, and seeds the list with a greeting.
 * Each submit adds the user's message and starts an animated typing indicator. The view model
 * callback stops the indicator and adds the reply. The isIndicatorRun flag and the single
 * indicator message are the state shared between the submit flow and the animation loop.
 */
package hu.peltafen.onkormanyzatom.view.chat_gpt

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.AiMessage
import hu.peltafen.onkormanyzatom.data.model.chatkit.Message
import hu.peltafen.onkormanyzatom.data.model.chatkit.MessagesFixtures
import hu.peltafen.onkormanyzatom.data.model.chatkit.User
import hu.peltafen.onkormanyzatom.databinding.FragmentChatGptBinding
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.showToast
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class ChatGptFragment :
    BaseFragment<FragmentChatGptBinding>(),
    MessagesListAdapter.SelectionListener,
    MessagesListAdapter.OnLoadMoreListener,
    MessagesListAdapter.OnMessageLongClickListener<Message>,
    MessageInput.InputListener,
    MessageInput.AttachmentsListener {

    private var messagesAdapter: MessagesListAdapter<Message>? = null

    private val viewModel: ChatGptViewModel by viewModels()

    private var lastLoadedDate: Date? = null

    private var imageLoader: ImageLoader? = null

    /**
     * The id "user" is passed to the adapter as the sender id, so messages from this User show as
     * outgoing. The name is read from UserDBHelper.userData once, when the fragment is
     * constructed.
     */
    private var user = User(
        "user",
        UserDBHelper.userData.name,
        "",
        true
    )
    private var chatGpt = User(
        "assistant",
        "ChatGpt",
        "",
        true
    )

    /**
     * Keeps a second indicator from being added while one is shown, and stops the animation loop
     * once it turns false.
     */
    var isIndicatorRun = false

    /**
     * One shared instance is added, updated and deleted each time, so its text keeps the last
     * animation frame between requests. It starts as "...".
     */
    private val indicator = Message(
        "indicator",
        chatGpt,
        "...",
        Date()
    )

    override fun getLayoutResId(): Int {
        return R.layout.fragment_chat_gpt
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        val container = binding.container
        // Only views with margin layout params get the bottom inset applied
        (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.bottomMargin = getSystemBottom(insets)
            container.layoutParams = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before initAdapter runs, because the adapter constructor takes this loader.
        imageLoader = ImageLoader { imageView, url, payload ->
            Picasso.get().load(url).into(imageView)
        }
        setupViews()
        initAdapter()
    }

    private fun setupViews() {
        binding.input.setInputListener(this)
        binding.input.setAttachmentsListener(this)
    }

    private fun initAdapter() {

        val holdersConfig = MessageHolders()

        // Passing user.id as the sender id is what lets the adapter tell the user's messages from
        // ChatGpt's.
        messagesAdapter = MessagesListAdapter(
            user.id,
            holdersConfig,
            imageLoader
        )
        messagesAdapter!!.setOnMessageLongClickListener(this)
        messagesAdapter!!.setLoadMoreListener(this)
        binding.messagesList.setAdapter(messagesAdapter)
        messagesAdapter?.addToStart(
            Message(
                getRandomId(),
                chatGpt,
                "Üdv, miben segíthetek?",
                Date()
            ),
            true
        )
    }

    private fun getMessageStringFormatter(): MessagesListAdapter.Formatter<Message> {
        return MessagesListAdapter.Formatter<Message> { message ->
            val createdAt =
                SimpleDateFormat("MMM d, EEE 'at' h:mm a", Locale.getDefault())
                    .format(message.createdAt)

            val text = message.text
            java.lang.String.format(
                Locale.getDefault(), "%s: %s (%s)",
                message.user.name, text, createdAt
            )
        }
    }

    override fun onMessageLongClick(message: Message) {
    }

    /**
     * When isHidden is true, the flag is always cleared and the indicator removed. When it is
     * false, the indicator is added only if it isn't already running, so repeated calls add one
     * copy and start one loop.
     */
    private fun setTypingIndicatorView(isHidden: Boolean) {
        if (isHidden) {
            isIndicatorRun = false
            messagesAdapter?.delete(indicator)
        } else if (!isIndicatorRun) {
            isIndicatorRun = true
            messagesAdapter?.addToStart(
                indicator,
                true
            )
            updateIndicator()
        }
    }

    /**
     * Advances one frame every 500 ms while the flag is set. Starting from "...", the ticks give
     * ".  ", then ".. ", then "...", and the cycle repeats. Any other text is left unchanged but
     * is still re-rendered.
     */
    private fun updateIndicator() {
        if (!isIndicatorRun) return

        binding.root.postDelayed({
            when (indicator.text) {
                ".  " -> indicator.text = ".. "
                ".. " -> indicator.text = "..."
                "..." -> indicator.text = ".  "
            }

            messagesAdapter?.update(indicator)

            // Re-posting instead of looping keeps the main thread free. The flag check at the top
            // ends the chain on the first run after the flag is cleared.
            updateIndicator()

        }, 500)
    }

    companion object {

        const val TOTAL_MESSAGES_COUNT = 100
        const val TAG = "ChatGptFragment"

        fun newInstance() = ChatGptFragment()
    }

    /**
     * Returning true tells ChatKit's MessageInput that the input was accepted, so the field is
     * cleared.
     */
    override fun onSubmit(input: CharSequence): Boolean {
        messagesAdapter?.addToStart(
            Message(
                getRandomId(),
                user,
                input.toString(),
                Date()
            ),
            true
        )
        // The indicator is shown before the request goes out, so it stays visible for the whole
        // wait.
        setTypingIndicatorView(false)

        viewModel.sendChatMessages(AiMessage(
            "user",
            input.toString()
        )) { result ->
            setTypingIndicatorView(true)

            // On success, the text comes from the first choice's message content. On failure, the
            // exception is passed to resolveNetworkError. The indicator is already hidden in both
            // cases.
            if (result.isSuccess) {
                messagesAdapter?.addToStart(
                    hu.peltafen.onkormanyzatom.data.model.chatkit.Message(
                        getRandomId(),
                        chatGpt,
                        result.getOrNull()!!.choices.first().message.content,
                        Date()
                    ),
                    true
                )
            } else resolveNetworkError(result.exceptionOrNull()!!)
        }

        return true
    }

    override fun onAddAttachments() {
    }

    /*
    Selection listener
     */
    override fun onSelectionChanged(count: Int) {
        // Only a non-empty selection copies text. Each selected message is rendered through the
        // formatter as "name: text (time)", with the time in the default locale.
        if (count > 0) {
            messagesAdapter!!.copySelectedMessagesText(requireContext(), getMessageStringFormatter(), true)
            showToast(requireContext(), R.string.copied_message, true)
        }
    }

    /*
     * LOAD MORE
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
    }

    private fun loadMessages() {
        Handler().postDelayed({

            val messages = MessagesFixtures.getMessages(lastLoadedDate)
            lastLoadedDate = messages[messages.size-1].createdAt
            messagesAdapter?.addToEnd(messages, false)
        }, 1000)
    }

    /**
     * Uses the lower 64 bits of a random UUID as a decimal string, which can be negative.
     */
    private fun getRandomId(): String {
        return UUID.randomUUID().leastSignificantBits.toString()
    }
}
