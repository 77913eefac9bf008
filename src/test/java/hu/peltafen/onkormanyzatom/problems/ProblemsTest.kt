package hu.peltafen.onkormanyzatom.problems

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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.EmailSignupParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemActivity
import hu.peltafen.onkormanyzatom.view.add_problem_description.AddProblemDescriptionFragment
import hu.peltafen.onkormanyzatom.view.choose_problem_category.ChooseProblemCategoryFragment
import hu.peltafen.onkormanyzatom.view.choose_problem_image.ChooseProblemImageFragment
import hu.peltafen.onkormanyzatom.view.dialog.ThankYouDialog
import hu.peltafen.onkormanyzatom.view.mark_problem.IdentifyProblemLocationFragment
import hu.peltafen.onkormanyzatom.view.mark_problem.MarkProblemLocationFragment
import hu.peltafen.onkormanyzatom.view.problem_detail.ProblemDetailActivity
import hu.peltafen.onkormanyzatom.view.problems.AddProblemContract
import hu.peltafen.onkormanyzatom.view.problems.ConnectProblemContract
import hu.peltafen.onkormanyzatom.view.splash.SplashViewModel
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Problem reports (maps-J1 … J4) against the backend stand-in, signed in as an own account. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProblemsTest.StreetGeocoder::class])
class ProblemsTest {

    /** Stands in for the geocoding service: every point and every address is Bocskai út 39, 1113 Budapest. */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(address(lat, lng))

        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> = listOf(address(CENTER.latitude, CENTER.longitude))

        private fun address(lat: Double, lng: Double) = Address(java.util.Locale("hu")).apply {
            latitude = lat; longitude = lng; locality = "Budapest"; postalCode = "1113"
            thoroughfare = "Bocskai út"; subThoroughfare = "39"
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signInWithConfig() {
        val backend = TestBackend.start()
        val email = "bejelento${System.nanoTime()}@teszt.hu"
        Executor.authService.emailSignup(EmailSignupParams("Bejelentő Béla", email, "Jelszo123", null)).execute()
        URL("${backend.baseUrl()}api/v2.4/auth/verify-email?email=$email").readBytes()
        UserDBHelper.onLoggedIn(Executor.authService.emailSignin(EmailSigninParams("teszt", email, "Jelszo123")).execute().body()!!)
        var loaded = false
        SplashViewModel().getConfig(app.filesDir, app.filesDir) { loaded = it.isSuccess }
        assertTrue(idleUntil { loaded })
    }

    private fun location(latLng: LatLng) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = latLng.latitude; longitude = latLng.longitude; accuracy = 10f; time = System.currentTimeMillis()
    }

    /** AddProblemActivity with the extras the problem list hands it. */
    private fun startReport(categories: List<ProblemCategory> = Executor.problemService.getProblemCategories().execute().body()!!) =
        Robolectric.buildActivity(AddProblemActivity::class.java, AddProblemContract().createIntent(app,
            bundleOf("problem_categories" to ArrayList(categories), "problem_location" to location(CENTER))
        )).setup().get().also { act -> assertTrue(idleUntil { act.currentFragment is ChooseProblemCategoryFragment }) }

    /** The first view of [type] in the tree (depth first). */
    private fun <T : View> View.first(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    private fun AddProblemActivity.next(): AddProblemActivity = also { binding.next.performClick(); idleUntil(300) { false } }

    /** The steps up to the address (category, description, a photo from the picker). */
    private fun AddProblemActivity.fillFirstSteps(): File {
        currentFragment!!.requireView().first(RecyclerView::class.java)!!.let { idleUntil { it.childCount > 0 }; it.getChildAt(0).performClick() }
        idleUntil(100) { false }
        next()
        assertTrue(currentFragment is AddProblemDescriptionFragment)
        (currentFragment as AddProblemDescriptionFragment).binding.description.setText("Mély kátyú a buszmegállóban")
        next()
        (currentFragment as ChooseProblemImageFragment).binding.chooserContainer.performClick()
        // printable bytes: the HTTP log prints the request, and raw bytes would garble the test run's output
        val photo = File(app.cacheDir, "katyu.jpg").apply { writeText("FOTO-".repeat(800)) }
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        next()
        assertTrue(idleUntil { currentFragment is IdentifyProblemLocationFragment })
        return photo
    }

    @Test
    fun reportsAProblemWithItsPhoto() {
        val act = startReport()
        val photo = act.fillFirstSteps()
        val step4 = act.currentFragment as IdentifyProblemLocationFragment
        assertTrue(idleUntil { step4.binding.street.text.toString() == "Bocskai út" })
        assertEquals("4/4", act.binding.counter.text)

        // the exact place is marked on the map: moving the map under the pin
        step4.binding.markLocationBtn.performClick()
        assertTrue(idleUntil { act.currentFragment is MarkProblemLocationFragment })
        val mark = LatLng(47.4701, 19.0411)
        GoogleMap.lastCreated().moveCamera(CameraUpdateFactory.newLatLng(mark))
        assertEquals("47.470100", (act.currentFragment as MarkProblemLocationFragment).binding.latitude.text)
        act.next()
        assertTrue(act.currentFragment is IdentifyProblemLocationFragment)

        act.next()
        // no phone number stored: the question is skipped
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative).performClick()
        assertTrue(idleUntil(10_000) { ShadowDialog.getLatestDialog() is ThankYouDialog })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(act.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)

        val sent = Executor.problemService.getProblems(CENTER.latitude, CENTER.longitude, null).execute().body()!!.user!!.single()
        assertEquals("Mély kátyú a buszmegállóban", sent.description)
        assertEquals("1113 Budapest, Bocskai út 39", sent.address)
        assertTrue(URL(sent.images!!.single()).readBytes().contentEquals(photo.readBytes()))
    }

    @Test
    fun reportWithoutCategoryStaysOnTheFirstStep() {
        val act = startReport().next()
        assertEquals(app.getString(R.string.add_problem_choose_category), ShadowToast.getTextOfLatestToast())
        assertTrue(act.currentFragment is ChooseProblemCategoryFragment)
    }

    @Test
    fun failedSendKeepsTheReport() {
        // a category the server does not know (any more): the report is refused
        val act = startReport(listOf(ProblemCategory(99, "Megszűnt kategória"))).apply { fillFirstSteps() }
        assertTrue(idleUntil { (act.currentFragment as IdentifyProblemLocationFragment).binding.street.text.isNotEmpty() })
        act.next()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative).performClick()
        assertTrue(idleUntil(10_000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text == app.getString(R.string.add_problem_report_error) })
        assertFalse(act.isFinishing)
        assertTrue(act.binding.next.isEnabled)
    }

    @Test
    fun problemDetailJoinsTheProblem() {
        val problem = Executor.problemService.getProblem(1).execute().body()!!
        val act = Robolectric.buildActivity(ProblemDetailActivity::class.java,
            ConnectProblemContract().createIntent(app, bundleOf("problem" to problem))).setup().get()
        idleUntil(300) { false }
        assertEquals(problem.latLng, GoogleMap.lastCreated().markers.single().position)
        assertEquals("1113 Budapest, Bocskai út 39", act.binding.address.text)
        assertTrue(act.binding.address.visibility == View.VISIBLE && act.binding.imagesContainer.visibility == View.VISIBLE)
        assertEquals(problem.statusLog!!.size, act.binding.statusLog.adapter!!.itemCount)

        act.binding.connect.performClick()
        assertTrue(idleUntil { act.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        val joined = Executor.problemService.getProblem(1).execute().body()!!
        assertEquals(problem.connectedUserCount + 1, joined.connectedUserCount)
        assertFalse(joined.canUserConnect)
    }

    companion object {
        val CENTER = LatLng(47.4687, 19.0398)
    }
}
