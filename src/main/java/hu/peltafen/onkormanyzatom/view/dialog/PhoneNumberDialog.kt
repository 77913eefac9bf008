package hu.peltafen.onkormanyzatom.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.util.HUNGARIAN_PHONE_REGEX

/**
 * Asks for the user's phone number before a problem report is sent (layout dialog_phone_number).
 * [onResult] gets the number, or null when the user skips the question (its cancel button or back).
 */
fun showPhoneNumberDialog(context: Context, onResult: (String?) -> Unit): Dialog =
    LayoutDialog(context, R.layout.dialog_phone_number) {
        val number = findViewById<EditText>(R.id.phone_number)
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
    }.apply { show() }
