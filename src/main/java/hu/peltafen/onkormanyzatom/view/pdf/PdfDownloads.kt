package hu.peltafen.onkormanyzatom.view.pdf

import android.app.Activity
import android.content.Context
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.util.getErrorMessage
import hu.peltafen.onkormanyzatom.util.writeToFile
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

// The download steps of PdfActivity.openFromUrl; every error dialog closes the screen.

/** Saves the downloaded PDF into [file]; a failed write leaves no file behind (the screen then shows the load error). */
fun Response<ResponseBody>.saveResponse(file: File) {
    runCatching { writeToFile(body()!!, file) }.onFailure { file.delete() }
}

/** Shows the PDF just saved into [file] on the PdfActivity that downloaded it. */
fun showDownloaded(context: Context, file: File) = (context as PdfActivity).openFromFile(file)

/** The download could not be made: no connection or another failure. */
fun showDownloadError(context: Context, throwable: Throwable) =
    showMessageDialog(context, R.string.error, getErrorMessage(throwable), onPositiveClick = { (context as? Activity)?.finish() })

/** The server refused the download: the load error with the HTTP status. */
fun showHttpError(context: Context, response: Response<*>) {
    response.errorBody()?.close()
    showMessageDialog(
        context = context,
        message = context.getString(R.string.pdf_error_loading) + "\n\nHTTP " + response.code(),
        onPositiveClick = { (context as? Activity)?.finish() },
    )
}
