/*
 * Shows one PDF full screen, taken either from a local file path or from a URL that is downloaded
 * once into a "pdf" cache subfolder and then opened as a file. onCreate first settles which source
 * to use, reading saved state before the launching intent, and records it in pdfResource and
 * isPath; openPdf then routes to openFromFile or openFromUrl. Those two fields are also written
 * back in onSaveInstanceState, so a recreated activity reopens the same source. Load errors show a
 * dialog whose confirm button finishes the activity.
 */
package hu.peltafen.onkormanyzatom.view.pdf

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.databinding.ActivityPdfBinding
import hu.peltafen.onkormanyzatom.util.cacheDir
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onIO
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import java.io.File

class PdfActivity : BaseActivity<ActivityPdfBinding>() {

    companion object {
        const val EXTRA_PDF_PATH = "pdf_path"
        const val EXTRA_PDF_URL = "pdf_url"

        private const val PDF_CACHE_DIR = "pdf"
    }

    private lateinit var pdfResource: String
    /**
     * Defaults to true and is cleared only when a URL key is found, so a path key or no key at all
     * leaves it as a path.
     */
    private var isPath: Boolean = true

    override fun getLayoutResId(): Int = R.layout.activity_pdf

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        val top = insets.getSystemTop()
        // The margin is changed only when a nonzero top inset is reported; otherwise the back
        // button keeps its layout margin.
        if (top != 0) {
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The margin is the system bar top inset plus getDp16(); for example an inset of
                // 63 and a value of 42 give a margin of 105.
                topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                    .plus(this@PdfActivity.getDp16())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPdfResource(savedInstanceState)
        openPdf()

        binding.back.setOnClickListener { onBackPressed() }
    }

    /**
     * Saved state is checked before the intent, and in each source the path key before the URL
     * key, so the first match wins. If no branch matches, pdfResource is never assigned.
     */
    private fun setPdfResource(savedInstanceState: Bundle?) = when {
        savedInstanceState != null && savedInstanceState.containsKey(EXTRA_PDF_PATH) -> {
            pdfResource = savedInstanceState.getString(EXTRA_PDF_PATH)!!
        }
        savedInstanceState != null && savedInstanceState.containsKey(EXTRA_PDF_URL) -> {
            isPath = false
            pdfResource = savedInstanceState.getString(EXTRA_PDF_URL)!!
        }
        intent != null && intent.hasExtra(EXTRA_PDF_PATH) -> {
            pdfResource = intent.getStringExtra(EXTRA_PDF_PATH)!!
        }
        intent != null && intent.hasExtra(EXTRA_PDF_URL) -> {
            isPath = false
            pdfResource = intent.getStringExtra(EXTRA_PDF_URL)!!
        }
        else -> Unit
    }

    private fun openPdf() {
        when (isPath) {
            true -> openFromFile(File(pdfResource))
            false -> openFromUrl(pdfResource)
        }
    }

    /**
     * Internal rather than private, and also reused by openFromUrl for cache hits.
     */
    internal fun openFromFile(file: File) {
        if (!file.exists()) {
            // A missing file is reported without loading the viewer; confirming the dialog closes
            // the activity.
            showMessageDialog(
                context = this,
                message = R.string.pdf_error_loading,
                onPositiveClick = { finish() },
            )
            return
        }

        binding.pdfViewer.fromFile(file)
            .onError { throwable ->
                showMessageDialog(
                    context = this,
                    message = getString(R.string.pdf_error_loading) + "\n\n" + throwable.localizedMessage,
                    onPositiveClick = { finish() },
                )
                binding.progress.isVisible = false
            }
            .onLoad { binding.progress.isVisible = false }
            .load()
    }

    private fun openFromUrl(pdfResource: String) {
        // The cache file takes its name from the last path segment of the URL, so
        // ".../docs/report.pdf" is stored as "report.pdf".
        val cacheFile = File(cacheDir(PDF_CACHE_DIR), pdfResource.substringAfterLast("/"))
        // A cached copy skips the network request entirely.
        if (cacheFile.exists()) {
            openFromFile(cacheFile)
            return
        }
        onDefault {
            // The blocking execute() runs inside onDefault, and any exception it throws becomes a
            // failure that is reported through onUI.
            runCatching {
                Executor.apiServiceV2.downloadFile(fileUrl = pdfResource).execute()
            }.onFailure { throwable ->
                onUI { showDownloadError(context = this@PdfActivity, throwable = throwable) }
            }.onSuccess { response ->
                if (response.isSuccessful) {
                    // The body is saved through onIO, and the UI step is posted separately through
                    // onUI.
                    onIO { response.saveResponse(file = cacheFile) }
                    onUI { showDownloaded(context = this@PdfActivity, file = cacheFile) }

                } else {
                    // A non-successful HTTP status is reported with the response rather than being
                    // treated as an exception.
                    onUI { showHttpError(context = this@PdfActivity, response = response) }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key matches the source type, so setPdfResource restores the same kind of resource
        // after recreation.
        when (isPath) {
            true -> outState.putString(EXTRA_PDF_PATH, pdfResource)
            false -> outState.putString(EXTRA_PDF_URL, pdfResource)
        }
    }

    override fun onDestroy() {
        // The viewer is recycled before the superclass teardown runs.
        binding.pdfViewer.recycle()
        super.onDestroy()
    }

}
