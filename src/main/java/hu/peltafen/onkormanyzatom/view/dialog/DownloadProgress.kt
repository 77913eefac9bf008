package hu.peltafen.onkormanyzatom.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import hu.peltafen.onkormanyzatom.R

/**
 * The download progress dialog on screen (layout dialog_download_progress); one download runs at
 * a time, so one dialog serves them all.
 */
private var downloadProgress: Dialog? = null

/**
 * Shows the download progress in place of any earlier one. Its cancel button closes it and
 * reports [DialogReaction.NEGATIVE]; back does not close it.
 */
fun showDownloadProgress(context: Context, callback: (DialogReaction) -> Unit) {
    hideProgress()
    downloadProgress = LayoutDialog(context, R.layout.dialog_download_progress) {
        setCancelable(false)
        findViewById<View>(R.id.download_cancel_btn).setOnClickListener {
            hideProgress()
            callback(DialogReaction.NEGATIVE)
        }
    }.apply { show() }
}

/**
 * Shows [text], the size of the download, in the progress dialog.
 */
fun updateProgress(text: String) {
    downloadProgress?.findViewById<TextView>(R.id.download_size)?.text = text
}

fun hideProgress() {
    downloadProgress?.dismiss()
    downloadProgress = null
}
