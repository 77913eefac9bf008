package hu.peltafen.onkormanyzatom.view.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import hu.peltafen.onkormanyzatom.R
import java.util.Calendar

/**
 * A [BaseDialog] of a plain layout whose views [setup] wires once the content is set.
 */
internal class LayoutDialog(
    context: Context,
    override val layoutResId: Int,
    private val setup: Dialog.() -> Unit
) : BaseDialog(context) {
    override fun onPostCreate() = setup()
}

/**
 * Sets the text of a TextView of the dialog; an empty text hides the view.
 */
internal fun Dialog.showText(id: Int, text: CharSequence?) = findViewById<TextView>(id).apply {
    this.text = text
    isVisible = !text.isNullOrEmpty()
}

/**
 * Shows a message with a single button (layout dialog_message_white); a null title is hidden.
 * [onPositiveClick] runs once the dialog closes: by its button or, when [cancelable], by back.
 */
fun showMessageDialog(
    context: Context,
    title: String? = null,
    message: String?,
    cancelable: Boolean = true,
    onPositiveClick: (() -> Unit)? = null
): Dialog = LayoutDialog(context, R.layout.dialog_message_white) {
    setCancelable(cancelable)
    showText(R.id.title, title)
    showText(R.id.message, message)
    findViewById<View>(R.id.positive).setOnClickListener { dismiss() }
    setOnDismissListener { onPositiveClick?.invoke() }
}.apply { show() }

fun showMessageDialog(
    context: Context,
    @StringRes title: Int? = null,
    @StringRes message: Int,
    cancelable: Boolean = true,
    onPositiveClick: (() -> Unit)? = null
) = showMessageDialog(context, title?.let(context::getString), context.getString(message), cancelable, onPositiveClick)

/**
 * Asks with a positive and a negative button (layout dialog_action_white); buttons without a text
 * read OK and Cancel. Only a button closes it: back does not, as the negative answer of some
 * questions leaves the screen.
 */
fun showActionDialog(
    context: Context,
    title: String? = null,
    message: String?,
    positive: String? = null,
    negative: String? = null,
    callback: (DialogReaction) -> Unit
): Dialog = LayoutDialog(context, R.layout.dialog_action_white) {
    setCancelable(false)
    showText(R.id.title, title)
    showText(R.id.message, message)
    findViewById<TextView>(R.id.positive).apply {
        text = positive ?: context.getString(R.string.ok)
        setOnClickListener {
            dismiss()
            callback(DialogReaction.POSITIVE)
        }
    }
    findViewById<TextView>(R.id.negative).apply {
        text = negative ?: context.getString(R.string.cancel)
        setOnClickListener {
            dismiss()
            callback(DialogReaction.NEGATIVE)
        }
    }
}.apply { show() }

fun showActionDialog(
    context: Context,
    @StringRes title: Int? = null,
    @StringRes message: Int,
    @StringRes positive: Int = R.string.ok,
    @StringRes negative: Int = R.string.cancel,
    callback: (DialogReaction) -> Unit
) = showActionDialog(
    context, title?.let(context::getString), context.getString(message),
    context.getString(positive), context.getString(negative), callback
)

/**
 * Tells a guest that the feature needs an account; POSITIVE means the user wants to log in.
 */
fun showShouldBeLoggedInDialog(context: Context, callback: (DialogReaction) -> Unit) =
    showActionDialog(
        context,
        message = R.string.dialog_should_be_logged_in_message,
        positive = R.string.dialog_should_be_logged_in_log_in,
        callback = callback
    )

/**
 * Picks a day, starting from [millis]; [onDateSet] gets the chosen day, at the time of day of
 * [millis], in ms.
 */
fun showDatePickerDialog(context: Context, millis: Long, onDateSet: (Long) -> Unit): Dialog {
    val calendar = Calendar.getInstance().apply { timeInMillis = millis }
    return DatePickerDialog(
        context,
        { _, year, month, day ->
            calendar.set(year, month, day)
            onDateSet(calendar.timeInMillis)
        },
        calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
    ).apply { show() }
}

/**
 * A progress dialog with [message] that the user cannot close; the caller shows and dismisses it.
 */
fun getProgressDialog(context: Context, message: String): Dialog =
    LayoutDialog(context, R.layout.dialog_progress_message) {
        setCancelable(false)
        showText(R.id.message, message)
    }

/**
 * Shows the thank-you dialog, which closes itself after 3 s and then calls [listener].
 */
fun showThankYouDialog(context: Context, listener: (() -> Unit)? = null): Dialog =
    ThankYouDialog(context, listener = listener).apply { show() }
