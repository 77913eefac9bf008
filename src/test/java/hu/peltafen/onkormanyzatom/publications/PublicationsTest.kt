/*
 * Robolectric tests drive publications, PDF screens and galleries against a TestBackend started
 * for each test instance, after loading the config. main builds MainActivity with optional push
 * extras, and openTile taps a dashboard module through it. RecyclerView.loaded waits for an exact
 * item count and gives the list a fixed 1080×4000 layout so tap can find view holders. Outages are
 * simulated by adding regexes to backend.down, which is cleared in finally so later tests see the
 * backend up again. Caching is checked through files under the cache directory and through
 * PublicationsDBHelper.
 */
package hu.peltafen.onkormanyzatom.publications

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.PublicationsDBHelper
import hu.peltafen.onkormanyzatom.data.model.Images
import hu.peltafen.onkormanyzatom.tools.Journeys
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.gallery.GalleriesAdapter
import hu.peltafen.onkormanyzatom.view.gallery.GalleriesFragment
import hu.peltafen.onkormanyzatom.view.gallery_category_filter.GalleryCategoryFilterFragment
import hu.peltafen.onkormanyzatom.view.gallery_fullscreen.GalleryFullscreenAdapter
import hu.peltafen.onkormanyzatom.view.gallery_fullscreen.GalleryImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.gallery_fullscreen.GalleryImageFullscreenContract
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.pdf.PdfActivity
import hu.peltafen.onkormanyzatom.view.publication.PublicationFragment
import hu.peltafen.onkormanyzatom.view.publications.Publications2Fragment
import hu.peltafen.onkormanyzatom.view.publications.PublicationsFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Publications, the PDF screens and the photo galleries against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PublicationsTest {
    /**
     * A getter, so the application is fetched on each use rather than once when the instance is
     * created.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Supplies the base URL for PDF links and the down list used to simulate outages.
     */
    private val backend = TestBackend.start()

    @Before
    fun loadConfig() = Journeys.loadConfig()

    /** MainActivity as the start screen opens it, with the push extras [extras]. */
    private fun main(vararg extras: Pair<String, String>): MainActivity {
        val intent = Intent(app, MainActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The dashboard's tile of [type], tapped. */
    private fun openTile(type: String): MainActivity = main().also { main ->
        (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == type })
        // Waits until the dashboard has been replaced without asserting it; callers check the
        // fragment they expect.
        idleUntil { main.currentFragment !is DashboardFragment }
    }

    private fun RecyclerView.loaded(count: Int): RecyclerView = also {
        assertTrue(idleUntil { adapter?.itemCount == count })
        // An exact 1080×4000 measure and layout binds enough rows for
        // findViewHolderForAdapterPosition to find the tapped one.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Throws on a row that has not been laid out, so call loaded first.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Message text of the latest dialog while it is showing, otherwise null.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message)?.text?.toString()

    /**
     * True once PublicationFragment shows the publication with this id and its viewer reports two
     * pages.
     */
    private fun MainActivity.shownPdf(id: Long): Boolean =
        (currentFragment as? PublicationFragment)?.takeIf { it.publication?.id == id }?.binding?.pdfViewer?.pageCount == 2

    @Test
    fun publicationsTilePagesCachesAndOpensThePdf() {
        val main = openTile("publications")
        // The first page holds 10 publications.
        val list = (main.currentFragment as PublicationsFragment).binding.recyclerView.loaded(10)
        // Scrolling to the end requests the next page; scrolling back to the top restores the
        // layout before the count of 12 is checked.
        list.scrollBy(0, 3000)
        list.scrollToPosition(0)
        list.loaded(12)
        // the newest 10 are kept locally
        assertEquals((3L..12L).toList(), PublicationsDBHelper.getPublications().map { it.id }.sorted())
        // Row 1 opens publication 11.
        list.tap(1)
        assertTrue(idleUntil { main.shownPdf(11) })
        // The PDF is saved under publications/ in the cache directory, while the database stores
        // only the file name.
        assertTrue(File(app.cacheDir, "publications/11.pdf").isFile)
        assertEquals("11.pdf", PublicationsDBHelper.getPublicationFilePath(11))

        // without the backend the cached list is shown
        backend.down.add(".*/publications")
        try {
            // A new MainActivity must still show the ten stored publications.
            val offline = openTile("publications")
            (offline.currentFragment as PublicationsFragment).binding.recyclerView.loaded(10)
        } finally {
            backend.down.clear()
        }
    }

    @Test
    fun secondPublicationsTileOpensItsPdf() {
        // The second publications tile has two rows, and its first row opens publication 202.
        val main = openTile("publications2")
        (main.currentFragment as Publications2Fragment).binding.recyclerView.loaded(2).tap(0)
        assertTrue(idleUntil { main.shownPdf(202) })
    }

    @Test
    fun pushOfAPublicationWithoutPdfOrWithAFailedDownloadShowsAMessage() {
        // A push for publication 5, which has no PDF, shows the empty-PDF message.
        main("detailType" to "publication", "detailId" to "5")
        assertTrue(idleUntil { dialogText() == app.getString(R.string.publications_empty_pdf) })
        ShadowDialog.getLatestDialog().dismiss()

        // Publication 12's download fails, so an error dialog is shown and no file remains in the
        // cache.
        val failed = main("detailType" to "publication", "detailId" to "12")
        assertTrue(idleUntil { failed.currentFragment is PublicationFragment && dialogText() == app.getString(R.string.error_failed_request) })
        assertFalse(File(app.cacheDir, "publications/12.pdf").exists())
    }

    @Test
    fun galleryPagesAndTheFullscreenPagerReturnsItsPosition() {
        val main = openTile("gallery")
        // The first page holds 20 images; scrolling to the end loads a total of 25.
        val grid = (main.currentFragment as GalleriesFragment).binding.recyclerView.loaded(20)
        grid.scrollBy(0, 4000)
        grid.loaded(25)
        grid.scrollToPosition(0)
        grid.loaded(25).tap(3)
        val started = shadowOf(main).nextStartedActivityForResult.intent
        // The pager receives all 25 loaded images under "items".
        assertEquals(25, started.getParcelableExtra<Images>("items")!!.images.size)
        val pager = Robolectric.buildActivity(GalleryImageFullscreenActivity::class.java, started).setup().get()
        // The pager opens at the tapped position, 3.
        assertTrue(idleUntil { pager.binding.pager.currentItem == 3 })
        // the stand-in's plain-http address is loaded from the network
        val page = (pager.binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(3) as GalleryFullscreenAdapter.ImageHolder
        assertTrue(idleUntil { page.binding.photoView.drawable != null })
        pager.binding.back.performClick()
        // Back hands position 3 back through the contract.
        assertEquals(3, GalleryImageFullscreenContract().parseResult(shadowOf(pager).resultCode, shadowOf(pager).resultIntent))
        // The result is delivered to MainActivity as the system would deliver it.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(pager).resultIntent)
        // A cancelled result with no data parses to null.
        assertNull(GalleryImageFullscreenContract().parseResult(Activity.RESULT_CANCELED, null))
    }

    @Test
    fun galleryFilterShowsOneGalleryOrTheEmptyText() {
        val main = openTile("gallery")
        val galleries = main.currentFragment as GalleriesFragment
        galleries.binding.recyclerView.loaded(20)
        // pick opens the filter through the extra action, taps a row of the four categories and
        // waits until the same GalleriesFragment instance is current again.
        fun pick(position: Int) {
            galleries.onExtraClick()
            assertTrue(idleUntil { main.currentFragment is GalleryCategoryFilterFragment })
            (main.currentFragment as GalleryCategoryFilterFragment).binding.recyclerView.loaded(4).tap(position)
            assertTrue(idleUntil { main.currentFragment === galleries })
        }
        pick(2) // Bikás park: its 5 images
        val grid = galleries.binding.recyclerView.loaded(5)
        // The filtered images appear in descending id order.
        assertEquals(listOf(25L, 20L, 15L, 10L, 5L), (0 until 5).map { (grid.adapter as GalleriesAdapter).currentList[it].id })
        // the tapped image opens, not the one that held its row in the unfiltered list
        grid.tap(1)
        // selected_position is index 1 in the filtered list; the default of -1 would mean the
        // extra is missing.
        assertEquals(1, shadowOf(main).nextStartedActivityForResult.intent.getIntExtra("selected_position", -1))
        pick(3) // Téli vásár: none
        // An empty category shows the empty text and an empty adapter.
        assertTrue(idleUntil { galleries.binding.emptyText.visibility == View.VISIBLE && grid.adapter!!.itemCount == 0 })
    }

    /**
     * Opens PdfActivity on a path under the backend's base URL.
     */
    private fun pdf(url: String) = Robolectric.buildActivity(PdfActivity::class.java,
        Intent(app, PdfActivity::class.java).putExtra(PdfActivity.EXTRA_PDF_URL, backend.baseUrl() + url)).setup().get()

    @Test
    fun pdfLinkIsDownloadedCachedAndShown() {
        val screen = pdf("files/publication.pdf")
        assertTrue(idleUntil { screen.binding.pdfViewer.pageCount == 2 })
        assertFalse(screen.binding.progress.isShown)
        // The file is cached under pdf/ with the URL's file name.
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
        // The error text is followed by a blank line and the HTTP status.
        assertTrue(idleUntil { dialogText() == app.getString(R.string.pdf_error_loading) + "\n\nHTTP 404" })
        // A 404 leaves no file behind in the cache.
        assertFalse(File(app.cacheDir, "pdf/missing.pdf").exists())
        // The positive button closes the screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        assertTrue(idleUntil { screen.isFinishing })
    }
}
