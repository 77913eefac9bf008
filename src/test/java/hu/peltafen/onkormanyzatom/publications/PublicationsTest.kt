package hu.peltafen.onkormanyzatom.publications

import android.content.Intent
import android.widget.TextView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.pdf.PdfActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Publications, the PDF screens and the photo galleries (issue 12) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PublicationsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.start()

    private fun dialogText() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message)?.text?.toString()

    private fun pdf(url: String) = Robolectric.buildActivity(PdfActivity::class.java,
        Intent(app, PdfActivity::class.java).putExtra(PdfActivity.EXTRA_PDF_URL, backend.baseUrl() + url)).setup().get()

    @Test
    fun pdfLinkIsDownloadedCachedAndShown() {
        val screen = pdf("files/publication.pdf")
        assertTrue(idleUntil { screen.binding.pdfViewer.pageCount == 2 })
        assertFalse(screen.binding.progress.isShown)
        assertTrue(File(app.cacheDir, "pdf/publication.pdf").isFile)
        // the second time the cached file is shown, even with the backend down
        backend.down.add(".*publication\\.pdf")
        try {
            val again = pdf("files/publication.pdf")
            assertTrue(idleUntil { again.binding.pdfViewer.pageCount == 2 })
        } finally {
            backend.down.clear()
        }
    }

    @Test
    fun refusedPdfDownloadShowsTheErrorAndCloses() {
        val screen = pdf("files/missing.pdf")
        assertTrue(idleUntil { dialogText() == app.getString(R.string.pdf_error_loading) + "\n\nHTTP 404" })
        assertFalse(File(app.cacheDir, "pdf/missing.pdf").exists())
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.positive).performClick()
        assertTrue(idleUntil { screen.isFinishing })
    }
}
