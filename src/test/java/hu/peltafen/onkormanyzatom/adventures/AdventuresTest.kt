/*
 * Exercises the education trail scanner and the city adventures with Robolectric against
 * TestBackend. Before each test the user is signed in and the config loaded. Helpers walk the UI
 * from a dashboard module to the adventure list, an adventure's points and a point's task panel,
 * waiting with idleUntil at every step. QR codes are built as Barcode objects over a reflective
 * proxy and handed straight to onBarcodeFound. Assertions read the progression and adventure
 * database helpers, the files on disk and the backend; backend.down makes chosen paths fail for
 * the error cases.
 */
package hu.peltafen.onkormanyzatom.adventures

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.maps.GoogleMap
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.AdventureProgressionDBHelper
import hu.peltafen.onkormanyzatom.data.database.AdventuresDBHelper
import hu.peltafen.onkormanyzatom.data.database.EducationTrailDbHelper
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Journeys.loadConfig
import hu.peltafen.onkormanyzatom.tools.Journeys.openModule
import hu.peltafen.onkormanyzatom.tools.Journeys.signUpAndIn
import hu.peltafen.onkormanyzatom.tools.Screens
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.util.getAdventureDir
import hu.peltafen.onkormanyzatom.util.getAdventureImageDir
import hu.peltafen.onkormanyzatom.view.adventure.adventure_detail.AdventureDetailActivity
import hu.peltafen.onkormanyzatom.view.adventure.adventure_detail.AdventurePointsFragment
import hu.peltafen.onkormanyzatom.view.adventure.adventure_info.AdventuresInfoFragment
import hu.peltafen.onkormanyzatom.view.adventure.adventures.AdventuresFragment
import hu.peltafen.onkormanyzatom.view.adventure.panorama.PanoramaActivity
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.PanoramaTaskFragment
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.PointDetailActivity
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.PointQuizFragment
import hu.peltafen.onkormanyzatom.view.adventure.point_detail.QrTaskFragment
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.explorer.ExplorerFragment
import hu.peltafen.onkormanyzatom.view.explorer_detail.ExplorerDetailActivity
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import java.lang.reflect.Proxy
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
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Education trail and city adventures against the backend stand-in, signed in as an
 * own account. The camera and ML Kit cannot run here: a read code reaches the screen through its
 * ScanningListener, as the scanner hands it over.
 */
@RunWith(RobolectricTestRunner::class)
class AdventuresTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.start()

    @Before
    fun signInWithConfig() {
        signUpAndIn("kalandor", "Kalandor Kata")
        loadConfig()
    }

    /**
     * The proxy returns FORMAT_QR_CODE from every Int-returning method, the given text from
     * getRawValue, and null from anything else. Only the format and the raw value carry meaning.
     */
    private fun qr(raw: String) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
        if (m.returnType == Int::class.javaPrimitiveType) Barcode.FORMAT_QR_CODE else if (m.name == "getRawValue") raw else null
    } as BarcodeSource)

    /**
     * Collects this view and all its descendants of the given type, depth first, with the view
     * itself first.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /**
     * Both helpers read whatever dialog is latest at the moment of the call and do not wait for
     * it. A call made too early finds the previous dialog, or none.
     */
    private fun dialogText(id: Int = R.id.message) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    private fun clickDialog(id: Int = R.id.positive) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** The adventures list, after the tutorial shown on the first visit was closed. */
    private fun openAdventures(): Pair<MainActivity, RecyclerView> {
        val act = openModule(17)
        // The first visit shows the info screen. Its start button leads on to the list.
        assertTrue(idleUntil { act.currentFragment is AdventuresInfoFragment })
        (act.currentFragment as AdventuresInfoFragment).binding.start.performClick()
        assertTrue(idleUntil { act.currentFragment is AdventuresFragment })
        val list = act.currentFragment!!.requireView().all(RecyclerView::class.java).single()
        // The backend's data gives two adventures. Row 0 is the adventure that openPoint opens.
        assertTrue(idleUntil { list.childCount == 2 })
        return act to list
    }

    /** Adventure 1 opened from the list and its points shown; the point of [row] tapped. */
    private fun openPoint(row: Int): AdventureDetailActivity {
        val (main, list) = openAdventures()
        list.getChildAt(0).performClick()
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        // The tap started AdventureDetailActivity from main, and Screens.next hands that activity
        // over.
        val act = Screens.next(main) as AdventureDetailActivity
        act.findViewById<View>(R.id.explore_points).performClick()
        // Also waits until point 101 is stored in full, so the point rows have their task data
        // before one is tapped.
        assertTrue(idleUntil { act.currentFragment is AdventurePointsFragment && AdventuresDBHelper.isPointFull(101) })
        val points = act.currentFragment!!.requireView().all(RecyclerView::class.java).first()
        assertTrue(idleUntil { points.childCount == 2 })
        points.getChildAt(row).performClick()
        idleUntil(1_000) { false } // the task panel opens after its measuring delays
        return act
    }

    /**
     * Taps a task button and returns the fragment now in task_fragments_container. The reified T
     * lets the is-check and cast work at run time.
     */
    private inline fun <reified T> AdventureDetailActivity.task(button: Int): T {
        findViewById<View>(button).performClick()
        assertTrue(idleUntil { supportFragmentManager.findFragmentById(R.id.task_fragments_container) is T })
        return supportFragmentManager.findFragmentById(R.id.task_fragments_container) as T
    }

    /** Answers the quiz on screen, the [answer]-th option of each question, and sends it. */
    private fun PointQuizFragment.answer(answer: (Int) -> Int) {
        // Question groups are found by id anywhere under the container. answer maps the question
        // index to an option index, so { 0 } picks every first option.
        binding.container.all(ViewGroup::class.java).filter { it.id == R.id.radio_button_container }.forEachIndexed { i, group ->
            (group.getChildAt(answer(i)) as RadioButton).performClick()
        }
        binding.send.performClick()
    }

    /**
     * The education trail's scanner. It asks for the camera, which is left unanswered: granted, it
     * would start CameraX and ML Kit, which cannot run here.
     */
    private fun openExplorer(): Pair<MainActivity, ExplorerFragment> {
        val act = openModule(22)
        assertTrue(idleUntil { act.currentFragment is ExplorerFragment })
        // The first activity started is the camera permission request, which stays unanswered.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(act).nextStartedActivity.action)
        return act to act.currentFragment as ExplorerFragment
    }

    @Test
    fun trailPostOpensFromItsQrCode() {
        val (act, explorer) = openExplorer()
        // A known code opens the trail post's detail screen with its name and place.
        explorer.onBarcodeFound(listOf(qr("TANOSVENY-03")))
        assertTrue(idleUntil { shadowOf(act).peekNextStartedActivity() != null })
        val detail = Screens.next(act) as ExplorerDetailActivity
        assertEquals("A sziklatemplom", detail.binding.trail!!.name)
        assertEquals("Szent Ivánbarlang", detail.binding.place.text.toString())
        // every page of the trail was stored for offline use
        assertEquals(3, EducationTrailDbHelper.getEducationTrails().size)
    }

    @Test
    fun unknownTrailCodeOpensNothing() {
        val (act, explorer) = openExplorer()
        explorer.onBarcodeFound(listOf(qr("IDEGEN-KOD")))
        // An unknown code shows the error dialog and starts no activity.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals(app.getString(R.string.error_10005), dialogText())
        assertNull(shadowOf(act).peekNextStartedActivity())
    }

    @Test
    fun adventureIsDownloadedForOfflineUseAndDeleted() {
        val (_, list) = openAdventures()
        // Download asks for confirmation. The delete button showing marks the download as
        // finished.
        list.getChildAt(0).findViewById<View>(R.id.download).performClick()
        clickDialog()
        assertTrue(idleUntil { list.getChildAt(0).findViewById<View>(R.id.delete).isShown })
        // The headline image and a point's panorama are now on disk under the adventure's
        // directories.
        assertTrue(getAdventureImageDir(app, 1).resolve("head1.png").isFile)
        // the row's headline image now comes from the downloaded file
        assertTrue(idleUntil { list.getChildAt(0).all(PlaceholderImageView::class.java)[0].drawable is BitmapDrawable })
        assertTrue(getAdventureDir(app, 1).resolve("101/1015/pano101.png").isFile)
        list.getChildAt(0).findViewById<View>(R.id.delete).performClick()
        clickDialog()
        assertTrue(idleUntil { !list.getChildAt(0).findViewById<View>(R.id.delete).isShown })
        // Delete removes the adventure's whole directory.
        assertFalse(getAdventureDir(app, 1).exists())
    }

    @Test
    fun failedDownloadLeavesNothing() {
        val (_, list) = openAdventures()
        // The offline archive request fails while this pattern is in down. finally clears it even
        // if the wait fails, so later tests get a working backend.
        backend.down += ".*/offline\\.zip"
        try {
            list.getChildAt(0).findViewById<View>(R.id.download).performClick()
            clickDialog()
            assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.message) != null && dialogText() == app.getString(R.string.error_no_connection) })
        } finally {
            backend.down.clear()
        }
        // A failed download leaves no directory, and the row still offers download instead of
        // delete.
        assertFalse(getAdventureDir(app, 1).exists())
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.delete).isShown)
    }

    /** The last point: the QR task first, then the quiz completes it and with it the adventure. */
    @Test
    fun takesPartInAnAdventure() {
        // Completing point 101 through the API first leaves the tapped point as the only open one,
        // so finishing it finishes adventure 1.
        Executor.adventuresService.completePoint(101).execute()
        val act = openPoint(1)
        val quiz = act.task<PointQuizFragment>(R.id.btn6)
        // The quiz cannot be sent before the QR task is done.
        assertFalse(quiz.binding.send.isEnabled)
        act.task<QrTaskFragment>(R.id.btn4).onBarcodeFound(listOf(qr("KALAND-1-TEMPLOM")))
        assertEquals(app.getString(R.string.adventure_point_qr_success), dialogText())
        clickDialog()
        act.task<PointQuizFragment>(R.id.btn6).answer { 0 }
        // A longer limit is used here, since the completion message follows the quiz result.
        assertTrue(idleUntil(5_000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text == app.getString(R.string.adventure_completed_msg) })
        assertTrue(AdventureProgressionDBHelper.getPointCompleted(102))
        assertTrue(AdventureProgressionDBHelper.getAdventureCompleted(1))
        clickDialog()
        assertTrue(idleUntil { act.isFinishing })
        // Closing the completion dialog finishes the detail screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
    }

    @Test
    fun wrongQrCodeAndWrongAnswerCompleteNothing() {
        val act = openPoint(1)
        // Another point's code fails the task, and task 1021 stays incomplete.
        act.task<QrTaskFragment>(R.id.btn4).onBarcodeFound(listOf(qr("KALAND-1-CITADELLA")))
        assertEquals(app.getString(R.string.adventure_point_qr_fail), dialogText())
        assertFalse(AdventureProgressionDBHelper.getTaskCompleted(1021))
        clickDialog()
        // the scanner is offered again; the right code then counts
        act.task<QrTaskFragment>(R.id.btn4).onBarcodeFound(listOf(qr("KALAND-1-TEMPLOM")))
        clickDialog()
        act.task<PointQuizFragment>(R.id.btn6).answer { 1 }
        // Option 1 is wrong. The incorrect dialog then closes without a tap, within five seconds.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == app.getString(R.string.quiz_response_incorrect) })
        assertTrue(idleUntil(5_000) { !ShadowDialog.getLatestDialog().isShowing })
        assertFalse(AdventureProgressionDBHelper.getPointCompleted(102))
    }

    /** Tasks wait for the QR code; the panorama then opens from the URL while the adventure is not downloaded. */
    @Test
    fun panoramaOpensAfterTheQrCode() {
        val act = openPoint(0)
        act.findViewById<View>(R.id.btn7).performClick()
        // Before the QR task is done, the panorama button shows a dialog instead of the task.
        // negative closes it.
        assertEquals("Először olvasd be a QR kódot", dialogText())
        clickDialog(R.id.negative)
        act.task<QrTaskFragment>(R.id.btn4).onBarcodeFound(listOf(qr("KALAND-1-CITADELLA")))
        clickDialog()
        // Starting the panorama marks task 1015 complete at once, before the panorama screen is
        // looked at.
        act.task<PanoramaTaskFragment>(R.id.btn7).binding.start.performClick()
        assertTrue(AdventureProgressionDBHelper.getTaskCompleted(1015))
        val pano = Screens.next(act) as PanoramaActivity
        // The adventure is not downloaded, so the image must load from its URL. A drawable showing
        // and the progress hidden prove it loaded.
        val image = pano.binding.panoramaView.all(android.widget.ImageView::class.java).single()
        assertTrue(idleUntil { image.drawable != null })
        assertFalse(pano.binding.progress.isShown)
    }

    /** On the map a point opens on the stand-alone point screen. */
    @Test
    fun pointOpensOnItsOwnScreenFromTheMap() {
        val act = openPoint(0)
        // The task panel is closed and the points list switched to the map, which then creates its
        // markers.
        act.findViewById<View>(R.id.close).performClick()
        (act.supportFragmentManager.findFragmentById(R.id.fragment_container) as AdventurePointsFragment).binding.switchMap.performClick()
        val map = GoogleMap.lastCreated()
        assertTrue(idleUntil { map.markers.any { it.title == "Citadella" } })
        // Tapping a marker's info window opens the point on PointDetailActivity, not in the task
        // panel.
        map.clickInfoWindow(map.markers.first { it.title == "Citadella" })
        val screen = Screens.next(act) as PointDetailActivity
        assertTrue(idleUntil { screen.currentFragment?.view != null })
        assertEquals("A hegy teteje", screen.findViewById<TextView>(R.id.lead).text.toString())
    }

    /** Leaving the list while the sync work runs does not crash the app. */
    @Test
    fun listIsLeftWhileSyncing() {
        val (act, _) = openAdventures()
        // A point completed locally gives the sync something to send. toolbar_extra starts the
        // sync and back leaves the list at once. The three-second wait lets the work run after the
        // list is gone.
        AdventureProgressionDBHelper.setPointCompleted(101)
        act.findViewById<View>(R.id.toolbar_extra).performClick()
        act.findViewById<View>(R.id.back).performClick()
        assertTrue(idleUntil { act.currentFragment is DashboardFragment })
        idleUntil(3_000) { false }
    }

    /** Progress made on the device reaches the server through the sync work (toolbar refresh). */
    @Test
    fun progressIsSyncedThroughWorkManager() {
        // As on a device, the app runs in the process named after its package, where WorkManager
        // runs work at once, and with a WorkManager of its own (Robolectric keeps the first test's)
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        try {
            val (act, _) = openAdventures()
            // Adventure 1's points are stored from the API, so the local task 1011 and point 101
            // refer to stored points.
            AdventuresDBHelper.addPoints(1, Executor.adventuresService.getPoints(1).execute().body()!!)
            AdventureProgressionDBHelper.setTaskCompleted(1011)
            AdventureProgressionDBHelper.setPointCompleted(101)
            act.findViewById<View>(R.id.toolbar_extra).performClick()
            // Both unsynced lists empty means the work has sent task 1011 and point 101.
            assertTrue(idleUntil(10_000) { AdventureProgressionDBHelper.getAllUnsyncedPoints().isEmpty() && AdventureProgressionDBHelper.getAllUnsyncedTasks().isEmpty() })
            // Offline the work waits for a retry, and the user is told so without waiting for it
            AdventureProgressionDBHelper.setPointCompleted(102)
            backend.down += ".*/complete"
            // The completion calls fail now. The no-connection toast is expected, with no wait for
            // the retry.
            act.findViewById<View>(R.id.toolbar_extra).performClick()
            assertTrue(idleUntil(10_000) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_no_connection) })
        } finally {
            backend.down.clear()
            WorkManagerImpl.setDelegate(null) // later tests' apps keep the shared one, as before
        }
        // The server reports point 101 and its QR task complete, so the first sync reached it.
        val point = Executor.adventuresService.getPoints(1).execute().body()!!.first { it.id == 101L }
        assertTrue(point.completed && point.tasks!!.qr!!.completed)
    }
}
