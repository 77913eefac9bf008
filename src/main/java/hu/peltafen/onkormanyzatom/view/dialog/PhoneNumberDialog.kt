package hu.peltafen.onkormanyzatom.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.util.HUNGARIAN_PHONE_REGEX

/**
 * Asks for the user's phone number before a problem report is sent (layout dialog_phone_number).
 * [onResult] gets the number, or null when the user skips the question (its cancel button or back).
 * With "don't show again" ticked, the question is not asked again, however the dialog closes.
 */
fun showPhoneNumberDialog(context: Context, onResult: (String?) -> Unit): Dialog =
    LayoutDialog(context, R.layout.dialog_phone_number) {
        val number = findViewById<EditText>(R.id.phone_number)
        val dontShowAgain = findViewById<CheckBox>(R.id.dont_show_again)
        findViewById<TextView>(R.id.positive).setOnClickListener {
            val text = number.text.toString().trim()
            if (!HUNGARIAN_PHONE_REGEX.toRegex().matches(text)) {
                number.error = context.getString(R.string.phone_number_malformed)
                return@setOnClickListener
            }
            dismiss()
            onResult(text)
        }
        findViewById<TextView>(R.id.negative).setOnClickListener { cancel() }
        setOnCancelListener { onResult(null) }
        setOnDismissListener {
            if (dontShowAgain.isChecked) NotificationPreferences.setShouldShowPhoneNumberDialog(context, false)
        }
    }.apply { show() }
