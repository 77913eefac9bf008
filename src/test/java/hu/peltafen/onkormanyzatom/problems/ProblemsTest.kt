/*
 * Robolectric tests drive problem reporting from the list through to the server. Before each test
 * a new account signs up and in and the config is loaded, and after each test the user is logged
 * out. openProblems grants location, simulates a GPS fix and reaches ProblemsFragment either
 * through the dashboard tile or through push extras. startReport and fillFirstSteps carry
 * AddProblemActivity through category, description and photo to the location step. The shadow
 * geocoder answers every lookup with one fixed set of address fields, so the streets, cities and
 * addresses asserted later come from it. What the server stored is checked afterwards by calling
 * Executor.problemService directly.
 */
package hu.peltafen.onkormanyzatom.problems

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Journeys.loadConfig
import hu.peltafen.onkormanyzatom.tools.Journeys.signUpAndIn
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemActivity
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel
import hu.peltafen.onkormanyzatom.view.add_problem_description.AddProblemDescriptionFragment
import hu.peltafen.onkormanyzatom.view.choose_problem_category.ChooseProblemCategoryFragment
import hu.peltafen.onkormanyzatom.view.choose_problem_image.ChooseProblemImageFragment
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.dialog.ThankYouDialog
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.mark_problem.IdentifyProblemLocationFragment
import hu.peltafen.onkormanyzatom.view.mark_problem.MarkProblemLocationFragment
import hu.peltafen.onkormanyzatom.view.problem_detail.ProblemDetailActivity
import hu.peltafen.onkormanyzatom.view.problems.AddProblemContract
import hu.peltafen.onkormanyzatom.view.problems.NearbyProblemsFragment
import hu.peltafen.onkormanyzatom.view.problems.ProblemsFragment
import hu.peltafen.onkormanyzatom.view.problems.ProblemsViewModel
import hu.peltafen.onkormanyzatom.view.statement_detail.PolicyDetailFragment
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Problem reports from the dashboard tile, signed in as an own account. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProblemsTest.StreetGeocoder::class])
class ProblemsTest {

    /** Stands in for the geocoding service: every point and every address is Bocskai út 39, 1113 Budapest. */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        /**
         * Echoes the queried coordinates back with the fixed street fields, ignores max, and
         * returns exactly one address.
         */
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(address(lat, lng))

        /**
         * Any name resolves to CENTER, so an address search lands on the device location the tests
         * use.
         */
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> = listOf(address(CENTER.latitude, CENTER.longitude))

        /**
         * Only postal code, locality, street and house number are set; the address strings
         * asserted later are composed from these four fields.
         */
        private fun address(lat: Double, lng: Double) = Address(java.util.Locale("hu")).apply {
            latitude = lat; longitude = lng; locality = "Budapest"; postalCode = "1113"
            thoroughfare = "Bocskai út"; subThoroughfare = "39"
        }
    }

    /**
     * The Robolectric application serves as the context for intents, strings, the cache directory
     * and the shadowed system services.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each test starts signed in with the config loaded.
     */
    @Before
    fun signInWithConfig() {
        signUpAndIn("bejelento", "Bejelentő Béla")
        loadConfig()
    }

    /**
     * Clears the signed-in user so the next test's sign-up does not start from an existing
     * session.
     */
    @After
    fun logOut() { UserDBHelper.logOut() }

    /**
     * Accuracy and time are filled in so the fix is a complete, current reading rather than one
     * with zeroed fields.
     */
    private fun location(latLng: LatLng) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = latLng.latitude; longitude = latLng.longitude; accuracy = 10f; time = System.currentTimeMillis()
    }

    /**
     * The device is at [at] (location permitted); MainActivity opens the problems tile, or the
     * problem of a push ([detailId]). Returns the list once it has loaded around [at].
     */
    private fun openProblems(at: LatLng = CENTER, detailId: Long? = null): Pair<MainActivity, ProblemsFragment> {
        // Permission and the simulated fix must be in place before the activity is built, because
        // setup() drives it through create, start and resume at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location(at))
        val intent = Intent(app, MainActivity::class.java)
        // The id is passed as a string extra together with the type "problem", the same shape of
        // push extras that PublicationsTest uses.
        detailId?.let { intent.putExtra("detailType", "problem").putExtra("detailId", "$it") }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The dashboard comes first only when there are no push extras; with them the activity is
        // expected to go straight to the problems list.
        if (detailId == null) {
            assertTrue(idleUntil { main.currentFragment is DashboardFragment })
            (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == MenuModule.PROBLEMS.type })
        }
        assertTrue(idleUntil { main.currentFragment is ProblemsFragment })
        val list = main.currentFragment as ProblemsFragment
        // The list counts as loaded when the add button is fully opaque and the refresh spinner
        // has stopped; reading the adapter earlier could find it still empty.
        assertTrue(idleUntil { list.binding.add.alpha == 1f && !list.binding.swipeRefresh.isRefreshing })
        return main to list
    }

    /**
     * Clicks next and then waits; the condition never holds, so idleUntil only lets pending work
     * run up to its limit of 300. It returns the same activity so calls can be chained.
     */
    private fun AddProblemActivity.next(): AddProblemActivity = also { binding.next.performClick(); idleUntil(300) { false } }

    /** AddProblemActivity as the list starts it (or, by default, with the extras the list hands it). */
    private fun startReport(intent: Intent = AddProblemContract().createIntent(app, bundleOf(
        "problem_categories" to ArrayList(Executor.problemService.getProblemCategories().execute().body()!!),
        "problem_location" to location(CENTER)))) =
        Robolectric.buildActivity(AddProblemActivity::class.java, intent).setup().get()
            .also { act -> assertTrue(idleUntil { act.currentFragment is ChooseProblemCategoryFragment }) }

    /** The steps up to the address (category, description, a photo from the picker). */
    private fun AddProblemActivity.fillFirstSteps(): File {
        ((currentFragment!!.requireView() as ViewGroup).getChildAt(1) as RecyclerView).let { idleUntil { it.childCount > 0 }; it.getChildAt(0).performClick() }
        // Lets the selection of the first category row, clicked just above, settle before moving
        // on.
        idleUntil(100) { false }
        next()
        assertTrue(currentFragment is AddProblemDescriptionFragment)
        (currentFragment as AddProblemDescriptionFragment).binding.description.setText("Mély kátyú a buszmegállóban")
        next()
        (currentFragment as ChooseProblemImageFragment).binding.chooserContainer.performClick()
        // printable bytes: the HTTP log prints the request, and raw bytes would garble the test run's output
        val photo = File(app.cacheDir, "katyu.jpg").apply { writeText("FOTO-".repeat(800)) }
        // Answers the intent the container click started with a file Uri, as a gallery pick would,
        // so the photo step receives the written file.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        next()
        // The location step appears asynchronously, so it is waited for rather than asserted at
        // once.
        assertTrue(idleUntil { currentFragment is IdentifyProblemLocationFragment })
        return photo
    }

    /** My problems (none yet), the switch to the solved ones around, the next page, a tap opens the detail. */
    @Test
    fun myAndSolvedProblemsAroundMe() {
        val (main, list) = openProblems()
        // A freshly signed-up account has no problems of its own, so the own list is empty and
        // shows its empty text.
        assertEquals(0, list.adapter.itemCount)
        assertEquals(app.getString(R.string.problems_own_empty), list.binding.emptyText.text)
        list.binding.solvedProblemsContainer.performClick()
        // Switching to solved problems loads a first page of at least five rows.
        assertTrue(idleUntil { list.adapter.itemCount >= 5 })
        // scrolled down (the empty own list may have asked already): the next page holds the sixth and last
        list.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 300); scrollBy(0, 1000) }
        // The measure and layout above give the list a 300 px high viewport; without them scrollBy
        // cannot move and no next page would be requested.
        assertTrue(idleUntil { list.adapter.itemCount == 6 })
        // Every row must be solved, including the page appended by scrolling.
        assertTrue(list.adapter.currentList.all { it.solved })
        // pull to refresh: the solved ones from the newest page again (the list may page on at once)
        val published = mutableListOf<Int>()
        // Every published size is collected, not just the last one; a later emission of 6 would
        // otherwise hide the refreshed page of 5.
        ViewModelProvider(main)[ProblemsViewModel::class.java].problems.observeForever { published += it.size }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(list.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh listener is read by reflection from SwipeRefreshLayout's private field and
        // called directly, the same callback a pull gesture ends in.
        assertTrue(idleUntil { 5 in published })
        // Tapping the first laid-out row must start ProblemDetailActivity for a result, with the
        // Problem parcelled under "problem".
        val row = list.binding.recyclerView.getChildAt(0).apply { performClick() }
        val detail = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ProblemDetailActivity::class.java.name, detail.component!!.className)
        // The position is resolved from the clicked view, so the check holds whichever row the
        // layout put first.
        assertEquals(list.adapter.currentList[list.binding.recyclerView.getChildAdapterPosition(row)].id, detail.getParcelableExtra<Problem>("problem")!!.id)
    }

    /**
     * Add shows the unsolved problem nearby first; "new problem" (after the one-time
     * note on local reports) starts the report: category, description, a photo, the address with the
     * policy and the map mark (a point outside the municipality is refused), sent with its photo.
     */
    @Test
    fun nearbyProblemsThenAReportWithItsPhoto() {
        val (main, list) = openProblems()
        // The add button first shows the nearby problems instead of starting a report.
        list.binding.add.performClick()
        assertTrue(idleUntil { main.currentFragment is NearbyProblemsFragment })
        val nearby = main.currentFragment as NearbyProblemsFragment
        // Of the backend's problems 1 and 2, only problem 1 is offered here.
        assertTrue(nearby.adapter.currentList.any { it.id == 1L } && nearby.adapter.currentList.none { it.id == 2L })
        nearby.binding.newProblem.performClick()
        // Confirms the one-time note on local reports; the report activity is started only after
        // this.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        // The report is built from the exact intent the list started, so the categories and
        // location the list passed are the ones used.
        val act = startReport(shadowOf(main).nextStartedActivityForResult.intent)
        val photo = act.fillFirstSteps()
        val step4 = act.currentFragment as IdentifyProblemLocationFragment
        // The street comes from the shadow geocoder's reverse lookup of the device location.
        assertTrue(idleUntil { step4.binding.street.text.toString() == "Bocskai út" })
        // The counter shows the location step as the last of four steps.
        assertEquals("4/4", act.binding.counter.text)

        // The accept text opens the policy, whose HTML must contain the reports section.
        step4.binding.acceptTv.performClick()
        assertTrue(idleUntil { (act.currentFragment as? PolicyDetailFragment)?.binding?.htmlContent?.contains("Bejelentések") == true })
        // Back must return to the location step, not close the report.
        act.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { act.currentFragment is IdentifyProblemLocationFragment })

        (act.currentFragment as IdentifyProblemLocationFragment).binding.markLocationBtn.performClick()
        assertTrue(idleUntil { act.currentFragment is MarkProblemLocationFragment })
        val map = GoogleMap.lastCreated()
        // Moving the camera outside the municipality is refused with a dialog; after ok the camera
        // is expected back exactly on CENTER.
        map.moveCamera(CameraUpdateFactory.newLatLng(OUTSIDE))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        idleUntil(300) { false }
        assertEquals(CENTER, map.cameraPosition.target)
        // A point next to CENTER, so the mark is accepted.
        val mark = LatLng(47.4701, 19.0411)
        map.moveCamera(CameraUpdateFactory.newLatLng(mark))
        // The latitude is shown with six decimals, so 47.4701 reads as 47.470100.
        assertEquals("47.470100", (act.currentFragment as MarkProblemLocationFragment).binding.latitude.text)
        // Next on the mark screen confirms the mark and goes back to the location step rather than
        // forward.
        act.next()
        assertTrue(act.currentFragment is IdentifyProblemLocationFragment)

        // On the last step, next submits the report.
        act.next()
        // no phone number stored: the question is skipped
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative).performClick()
        // Sending includes the photo upload, so the wait for the thank-you dialog is allowed 10
        // 000.
        assertTrue(idleUntil(10_000) { ShadowDialog.getLatestDialog() is ThankYouDialog })
        // Four seconds of looper time let the thank-you dialog finish the activity on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(act.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)

        // Reads the report back as the server stored it: the user's part of the problems around
        // CENTER must hold exactly this one.
        val sent = Executor.problemService.getProblems(CENTER.latitude, CENTER.longitude, null).execute().body()!!.user!!.single()
        assertEquals("Mély kátyú a buszmegállóban", sent.description)
        // The postal code and city come first, then the street and house number from the geocoder
        // fields.
        assertEquals("1113 Budapest, Bocskai út 39", sent.address)
        // The first image URL must serve byte for byte the file that was picked.
        assertTrue(URL(sent.images!!.single()).readBytes().contentEquals(photo.readBytes()))
    }

    /** From a push: the problem opens once located; map, address, photos, history, and "I have this problem too". */
    @Test
    fun problemOfAPushIsJoined() {
        // With detailId set, openProblems skips the dashboard and the push opens the problem.
        val main = openProblems(detailId = 1).first
        // The detail is started only after the device has been located, so it is waited for.
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null })
        val act = Robolectric.buildActivity(ProblemDetailActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val problem = act.binding.problem!!
        assertEquals(1L, problem.id)
        idleUntil(300) { false }
        // After the wait, the map shows a single marker at the problem's position.
        assertEquals(problem.latLng, GoogleMap.lastCreated().markers.single().position)
        assertEquals("1113 Budapest, Bocskai út 39", act.binding.address.text)
        assertTrue(act.binding.address.visibility == View.VISIBLE && act.binding.imagesContainer.visibility == View.VISIBLE)
        // The history shows one row for each entry in the status log.
        assertEquals(problem.statusLog!!.size, act.binding.statusLog.adapter!!.itemCount)

        // Connect joins the user to the problem and closes the detail with RESULT_OK.
        act.binding.connect.performClick()
        assertTrue(idleUntil { act.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        val joined = Executor.problemService.getProblem(1).execute().body()!!
        // The server's count grows by one, and the same user can no longer join.
        assertEquals(problem.connectedUserCount + 1, joined.connectedUserCount)
        assertFalse(joined.canUserConnect)
    }

    /** Location switched off and its system dialog declined: back on the list, the app's settings dialog comes, not the system one again. */
    @Test
    fun declinedLocationDialogIsNotAskedAgain() {
        // Permission is granted but location is switched off, so the app has to ask the system to
        // turn it on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        assertTrue(idleUntil { main.currentFragment is DashboardFragment })
        (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == MenuModule.PROBLEMS.type })
        // The system dialog shows up as an IntentSender request recorded by the activity shadow.
        assertTrue(idleUntil { shadowOf(main).lastIntentSenderRequest != null })
        val asked = shadowOf(main).lastIntentSenderRequest
        // Declining is simulated by delivering RESULT_CANCELED for that request code.
        shadowOf(main).callOnActivityResult(asked.requestCode, Activity.RESULT_CANCELED, null)
        // Pausing and resuming makes the screen check location again; after the refusal it must
        // show the app's own rationale dialog.
        controller.pause().resume()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text == app.getString(R.string.problems_location_permission_rationale) })
        // Identity comparison: no new IntentSender request has been made since the first one.
        assertTrue(asked === shadowOf(main).lastIntentSenderRequest)
    }

    /** Outside the municipality only the note on local reports comes: no report starts. */
    @Test
    fun locationOutsideTheMunicipality() {
        val (main, list) = openProblems(OUTSIDE)
        list.binding.add.performClick()
        // The note on local reports shows with its ok button.
        assertTrue(ShadowDialog.getLatestDialog().run { isShowing && findViewById<View>(R.id.ok) != null })
        // No activity was started for a result, so no report began.
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }

    /** A report started outside (reports not local only): a refused mark does not return to the start, which is refused too. */
    @Test
    fun refusedMarkOfAReportStartedOutside() {
        // The report is started with OUTSIDE as its location, without going through the list's
        // check.
        val act = startReport(AddProblemContract().createIntent(app, bundleOf(
            "problem_categories" to ArrayList(Executor.problemService.getProblemCategories().execute().body()!!),
            "problem_location" to location(OUTSIDE))))
        act.fillFirstSteps()
        (act.currentFragment as IdentifyProblemLocationFragment).binding.markLocationBtn.performClick()
        assertTrue(idleUntil { act.currentFragment is MarkProblemLocationFragment })
        GoogleMap.lastCreated().moveCamera(CameraUpdateFactory.newLatLng(LatLng(47.55, 19.12)))
        // Ok on the refusal dialog; the camera would go back to the start point, which is also
        // refused, yet no second dialog may stay open.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        idleUntil(300) { false }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Turning the device keeps the report: its photo and the city looked up (the view model outlives the screen). */
    @Test
    fun turningKeepsTheReport() {
        // The default extras give the categories from the server and a fix at CENTER.
        val act = startReport().apply { fillFirstSteps() }
        // The view model comes from the activity's store and survives recreate, so this same
        // instance is checked afterwards.
        val vm = ViewModelProvider(act)[AddProblemViewModel::class.java]
        // The city arrives from the geocoder lookup and is waited for before the device is turned.
        assertTrue(idleUntil { vm.city.get() == "Budapest" })
        act.recreate()
        idleUntil(300) { false }
        assertEquals("Budapest", vm.city.get())
        // The picked photo is still held, and its file still exists.
        assertTrue(vm.images.value!!.single().exists())
    }

    @Test
    fun reportWithoutCategoryStaysOnTheFirstStep() {
        // Next with no category chosen must not leave the first step.
        val act = startReport().next()
        assertEquals(app.getString(R.string.add_problem_choose_category), ShadowToast.getTextOfLatestToast())
        assertTrue(act.currentFragment is ChooseProblemCategoryFragment)
    }

    @Test
    fun failedSendKeepsTheReport() {
        // a category the server does not know (any more): the report is refused
        val act = startReport(AddProblemContract().createIntent(app, bundleOf(
            "problem_categories" to arrayListOf(ProblemCategory(99, "Megszűnt kategória")), "problem_location" to location(CENTER))))
        act.fillFirstSteps()
        // Waits until the geocoder has filled in the street, so the report has an address when it
        // is sent.
        assertTrue(idleUntil { (act.currentFragment as IdentifyProblemLocationFragment).binding.street.text.isNotEmpty() })
        act.next()
        // The phone question is answered with negative, as in the successful send.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative).performClick()
        // The server's refusal shows the report error dialog.
        assertTrue(idleUntil(10_000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text == app.getString(R.string.add_problem_report_error) })
        assertFalse(act.isFinishing)
        // The activity stays open and next is enabled again, so the report can be sent again
        // without filling it in anew.
        assertTrue(act.binding.next.isEnabled)
    }

    /**
     * CENTER is the device location in most tests and the result of every name search; both the
     * list and the mark screen refuse OUTSIDE.
     */
    companion object {
        val CENTER = LatLng(47.4687, 19.0398)
        val OUTSIDE = LatLng(47.53, 19.10)
    }
}
