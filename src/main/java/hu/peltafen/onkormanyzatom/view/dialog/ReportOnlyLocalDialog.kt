package hu.peltafen.onkormanyzatom.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import hu.peltafen.onkormanyzatom.R
import java.util.Locale

/**
 * Explains that problems can only be reported from inside the municipality, showing the user's
 * position (layout dialog_report_local_only). [onApply] runs only when its button is pressed.
 */
fun Context.showReportOnlyLocalDialog(latitude: Double, longitude: Double, onApply: () -> Unit): Dialog =
    LayoutDialog(this, R.layout.dialog_report_local_only) {
        findViewById<TextView>(R.id.latitude).text = String.format(Locale.ROOT, "%.5f", latitude)
        findViewById<TextView>(R.id.longitude).text = String.format(Locale.ROOT, "%.5f", longitude)
        findViewById<TextView>(R.id.ok).setOnClickListener {
            dismiss()
            onApply()
        }
    }.apply { show() }
