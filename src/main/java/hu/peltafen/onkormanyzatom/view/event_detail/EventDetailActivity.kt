/*
 * Shows one event and lets a signed-in user change it through EventDetailViewModel. Each
 * successful change goes through onEventChanged, which replaces the held event, rebinds the
 * layout, refreshes the reminder row and sets the activity result. The event comes from the saved
 * state when one was saved there, otherwise from the intent extra. The changed flag links these
 * steps: only a changed event is saved, and a restored one marks the screen changed again so the
 * result survives recreation. Like and attendance, and opening the reminder picker, first pass
 * isLoggedIn.
 */
package hu.peltafen.onkormanyzatom.view.event_detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.Event
import hu.peltafen.onkormanyzatom.data.service.EventLikedParams
import hu.peltafen.onkormanyzatom.data.service.Stat
import hu.peltafen.onkormanyzatom.databinding.ActivityEventDetailBinding
import hu.peltafen.onkormanyzatom.databinding.ListItemEventDocumentBinding
import hu.peltafen.onkormanyzatom.util.dp8
import hu.peltafen.onkormanyzatom.util.getInflater
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.systemBottom
import hu.peltafen.onkormanyzatom.util.systemTop
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.showShouldBeLoggedInDialog
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.start.StartActivity

/**
 * An event: header, dates, address with navigation, like and dislike, a reminder, the poster, the
 * description and the related documents, and attending or declining (after accepting the privacy
 * policy, when the event has one). Whatever the user changed comes back as RESULT_OK with the
 * "event" extra (EventChangedContract).
 */
class EventDetailActivity : BaseActivity<ActivityEventDetailBinding>() {

    companion object {
        /**
         * Key of the event in the starting intent, in the saved instance state and in the result
         * intent.
         */
        const val EVENT = "event"

        /** The minutes before the start that the entries of R.array.event_reminder stand for. */
        val REMINDER_MINUTES = longArrayOf(15, 30, 60, 120, 1440, 2880, 10080)
    }

    private val viewModel: EventDetailViewModel by viewModels()

    private lateinit var event: Event

    /**
     * Set by a successful change or by restoring a saved event; onSaveInstanceState keeps the
     * event only while it is set.
     */
    private var changed = false

    /**
     * Lazy because resources can only be read once the activity is attached; its entries line up
     * by index with REMINDER_MINUTES.
     */
    private val reminders by lazy { resources.getStringArray(R.array.event_reminder) }

    /**
     * True when either part is present, e.g. a null gdpr_text with a non-empty gdpr_file still
     * counts as a policy.
     */
    private val hasPolicy get() = !event.gdpr_text.isNullOrEmpty() || !event.gdpr_file.isNullOrEmpty()

    override fun getLayoutResId() = R.layout.activity_event_detail

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        // Keeps the back button below the status bar, 8dp lower, and the content above the
        // navigation bar.
        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.systemTop + dp8 }
        binding.root.updatePadding(bottom = insets.systemBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An event is only in the saved state when it had changed, so restoring one sets the
        // result again for the new activity instance.
        val restored = savedInstanceState?.getParcelable<Event>(EVENT)
        // The intent extra is required; without it the non-null assertion throws.
        event = restored ?: intent.getParcelableExtra(EVENT)!!
        if (restored != null) {
            changed = true
            setResult(RESULT_OK, Intent().putExtra(EVENT, restored))
        }
        binding.event = event
        setupViews()
        // Runs on each creation, including recreation after a configuration change.
        onDefault { Stat.sendStat(Stat.Type.EVENT, event.id) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (changed) outState.putParcelable(EVENT, event)
    }

    private fun setupViews() {
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.image.setOnClickListener { openImage(event.image) }
        // Shown only for a poster that is non-null and not empty.
        binding.poster.isVisible = event.poster?.isEmpty() == false
        binding.poster.setOnClickListener { openImage(event.poster?.url) }
        binding.navigation.setOnClickListener { openNavigation() }
        // Tapping an active like (or dislike) sends DELETE, which clears the choice.
        binding.like.setOnClickListener { updateLiked(if (event.isLiked()) Event.DELETE else Event.LIKE) }
        binding.dislike.setOnClickListener { updateLiked(if (event.isDisliked()) Event.DELETE else Event.DISLIKE) }
        binding.willGo.setOnClickListener { setStatus(Event.ACCEPT) }
        binding.wontGo.setOnClickListener { setStatus(Event.REJECT) }
        binding.privacyContainer.isVisible = hasPolicy
        binding.acceptTv.setOnClickListener { openPolicy() }
        binding.numberPicker.minValue = 0
        // The picker's values are indexes into reminders and REMINDER_MINUTES.
        binding.numberPicker.maxValue = reminders.size - 1
        binding.numberPicker.displayedValues = reminders
        binding.notifyMeContainer.setOnClickListener { if (isLoggedIn()) showReminderPicker(true) }
        // Tapping outside the sheet closes it without saving.
        binding.contentOverlay.setOnClickListener { showReminderPicker(false) }
        binding.closeBottomSheet.setOnClickListener {
            showReminderPicker(false)
            // The picker index maps to minutes, e.g. index 2 saves 60 minutes before the start.
            saveReminder(REMINDER_MINUTES[binding.numberPicker.value])
        }
        showReminder()
        setupDocuments()
    }

    private fun setupDocuments() {
        val documents = event.related_links
        // A null or empty list returns before the container is made visible.
        if (documents.isNullOrEmpty()) return
        binding.linksContainer.isVisible = true
        for (document in documents) {
            // Inflated with attachToParent true, so each document is appended in list order.
            val item = DataBindingUtil.inflate<ListItemEventDocumentBinding>(
                binding.linksItemContainer.getInflater(), R.layout.list_item_event_document, binding.linksItemContainer, true
            )
            item.relatedLink = document
            item.root.setOnClickListener { openUrl(document.url) }
        }
    }

    /** The chosen reminder on the row, and as the picker's start value. */
    private fun showReminder() {
        // A null reminder becomes -1 and a value not in the table (e.g. 45) is not found either;
        // both give index -1, the default text and a picker start of 0. A reminder of 60 gives
        // index 2 and the prefix with reminders[2].
        val index = REMINDER_MINUTES.indexOf(event.reminder ?: -1)
        binding.notifyMe.text = if (index < 0) getString(R.string.event_detail_time_of_reminder)
            else "${getString(R.string.event_detail_reminder_prefix)} ${reminders[index]}"
        binding.numberPicker.value = maxOf(index, 0)
    }

    private fun showReminderPicker(show: Boolean) {
        binding.contentOverlay.isVisible = show
        binding.bottomContent.isVisible = show
    }

    private fun saveReminder(minutes: Long) {
        // Choosing the current reminder sends no request.
        if (minutes == event.reminder) return
        binding.progress = true
        viewModel.setReminder(event.id, minutes) { result ->
            binding.progress = false
            // The event the server returns replaces the shown one.
            result.onSuccess(::onEventChanged).onFailure { resolveNetworkError(it) }
        }
    }

    private fun updateLiked(status: String) {
        if (!isLoggedIn()) return
        viewModel.updateLikedStatus(event.id, EventLikedParams(status)) { result ->
            result.onFailure { resolveNetworkError(it) }.onSuccess {
                // The like field is three-state: true for like, false for dislike, null after
                // DELETE; it is set locally since the answer carries no event.
                event.like = when (status) {
                    Event.LIKE -> true
                    Event.DISLIKE -> false
                    else -> null
                }
                onEventChanged(event)
            }
        }
    }

    private fun setStatus(status: String) {
        if (!isLoggedIn()) return
        val accept = status == Event.ACCEPT
        // Only attending needs the policy checkbox; declining is always sent.
        if (accept && hasPolicy && !binding.acceptCb.isChecked) {
            showMessageDialog(this, R.string.event_detail_policy_title, R.string.event_detail_policy_not_accepted)
            return
        }
        binding.progress = true
        viewModel.setStatus(event.id, status) { result ->
            binding.progress = false
            result.onSuccess {
                onEventChanged(it)
                showMessageDialog(this, null, if (accept) R.string.event_detail_subscribe_success else R.string.event_detail_unsubscribe_success)
            }.onFailure {
                showMessageDialog(this, null, if (accept) R.string.event_detail_subscribe_failure else R.string.event_detail_unsubscribe_failure)
            }
        }
    }

    /**
     * The parameter shadows the field, so the flag is set through this.
     */
    private fun onEventChanged(changed: Event) {
        this.changed = true
        event = changed
        binding.event = changed
        showReminder()
        setResult(RESULT_OK, Intent().putExtra(EVENT, changed))
    }

    /** Like, attendance and reminder belong to an account; a guest is offered the login. */
    private fun isLoggedIn(): Boolean {
        if (UserDBHelper.hasUserData) return true
        showShouldBeLoggedInDialog(this) { action ->
            if (action == DialogReaction.POSITIVE) {
                // The detail screen is finished after the start screen is opened.
                startActivity(Intent(this, StartActivity::class.java).putExtra("skip_splash", true))
                finish()
            }
        }
        return false
    }

    private fun openPolicy() {
        val file = event.gdpr_file
        // A policy file takes precedence over the policy text.
        if (!file.isNullOrEmpty()) return openUrl(file)
        // The HTML policy is reduced to plain text for the message dialog.
        val text = HtmlCompat.fromHtml(event.gdpr_text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
        showMessageDialog(this, getString(R.string.event_detail_policy_title), text)
    }

    private fun openNavigation() {
        // Coordinates are preferred; otherwise a non-blank address is URI-encoded, e.g. "Main
        // Street 1" becomes "Main%20Street%201"; a blank or missing address gives null.
        val target = if (event.getHasLatLng()) "${event.lat},${event.lng}" else event.address?.takeIf { it.isNotBlank() }?.let(Uri::encode)
        if (target == null) {
            showMessageDialog(this, R.string.warning, R.string.event_detail_no_address)
            return
        }
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$target"))
        // Checks that some app handles the navigation URI before showing the chooser, since
        // starting an unhandled intent would throw.
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(mapIntent, null))
        } else {
            showMessageDialog(this, R.string.warning, R.string.error_message_no_navigation_associated_app)
        }
    }

    private fun openImage(url: String?) {
        // A missing image or poster URL opens nothing.
        if (url.isNullOrEmpty()) return
        startActivity(Intent(this, ImageFullscreenActivity::class.java).putExtra(ImageFullscreenActivity.IMAGE_URL, url))
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
