/*
 * Exercises the smart map with its filter, cluster and detail screens, and the representatives
 * map, under Robolectric. TestBackend is started for each test instance, and a user is signed in
 * with config loaded before each test. The map is read through GoogleMap.lastCreated(), whose
 * markers, polygons and click methods the tests use to drive and inspect it. Every smart map
 * session begins at the filter fragment: openSmartMap sets the e-card switch, taps a row and waits
 * for SmartMapFragment. Detail screens are started for a result, so tests build them from the
 * recorded intent, pass results back by hand, and read backend.rpcCalls to check reported events.
 */
package hu.peltafen.onkormanyzatom.smartmap

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.tools.Journeys.loadConfig
import hu.peltafen.onkormanyzatom.tools.Journeys.openModule
import hu.peltafen.onkormanyzatom.tools.Journeys.signUpAndIn
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.qr_scanning.BottomMsgQRScanningActivity
import hu.peltafen.onkormanyzatom.view.representative_detail.RepresentativeDetailActivity
import hu.peltafen.onkormanyzatom.view.representative_map.RepresentativeMapFragment
import hu.peltafen.onkormanyzatom.view.smart_map.SmartMapFragment
import hu.peltafen.onkormanyzatom.view.smart_map_cluster.SmartMapClusterFragment
import hu.peltafen.onkormanyzatom.view.smart_map_detail.SmartMapDetailActivity
import hu.peltafen.onkormanyzatom.view.smart_map_filter.SmartMapFilterFragment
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

/** Smart map and representatives against the backend stand-in, signed in as an own account. */
@RunWith(RobolectricTestRunner::class)
class SmartMapTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates one test instance per test method, so the backend is started once for each
     * test.
     */
    private val backend = TestBackend.start()

    @Before
    fun signInWithConfig() {
        // Signs in, then loads the config, so each test opens modules as this user.
        signUpAndIn("terkep", "Térkép Tamás")
        loadConfig()
    }

    /**
     * Returns this view and every descendant that is an instance of type, with parents before
     * children in layout order; type.cast gives a typed list without unchecked casts.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /**
     * Ignores its receiver and returns the GoogleMap created last, so it refers to the map of the
     * screen shown most recently.
     */
    private val MainActivity.map: GoogleMap get() = GoogleMap.lastCreated()

    /** Opens the smart map: the filter comes first; its [row] (0: all, 1: favourites, then the categories) is chosen. */
    private fun openSmartMap(row: Int, ecard: Boolean = false): MainActivity {
        val act = openModule(5)
        // The filter fragment comes before the map, so it is awaited first.
        assertTrue(idleUntil { act.currentFragment is SmartMapFilterFragment })
        val filter = act.currentFragment as SmartMapFilterFragment
        // The switch is set before the row tap, so the tap applies the chosen row together with
        // it.
        filter.binding.filterEcard.isChecked = ecard
        // single asserts that the filter screen holds exactly one RecyclerView.
        val rows = filter.requireView().all(RecyclerView::class.java).single()
        // Waits for at least row + 1 attached children, since getChildAt sees only rows that are
        // laid out.
        assertTrue(idleUntil { rows.childCount > row })
        rows.getChildAt(row).performClick()
        assertTrue(idleUntil { act.currentFragment is SmartMapFragment })
        return act
    }

    /** The titles of the list's rows, top down. */
    private val MainActivity.places: List<String>
        get() = (currentFragment as SmartMapFragment).binding.cityCards.let { rows ->
            (0 until rows.childCount).map { rows.getChildAt(it).all(TextView::class.java).first().text.toString() }
        }

    @Test
    fun placesOnTheMapClusterAndDetailWithFavourite() {
        // Row 0 shows all places.
        val act = openSmartMap(0)
        // the two cafés are one cluster, the salon a marker; the bindery has no coordinates
        assertTrue(idleUntil { act.map.markers.size == 2 })
        // The list has four entries against two markers, because it counts places rather than
        // markers.
        assertEquals(4, (act.currentFragment as SmartMapFragment).binding.cityCards.adapter!!.itemCount)

        // The cluster marker is the only one without a title; single fails if there are more.
        act.map.clickMarker(act.map.markers.single { it.title == null })
        assertTrue(idleUntil { act.currentFragment is SmartMapClusterFragment })
        // Compared as sets, so the order of the cluster's places does not matter.
        assertEquals(setOf("Kávé Sarok", "Pékség a Sarkon"), (act.currentFragment as SmartMapClusterFragment).cityCards.map { it.title }.toSet())
        act.onBackPressed()
        assertTrue(idleUntil { act.currentFragment is SmartMapFragment })

        val salon = act.map.markers.single { it.title == "Fodrász Szalon" }
        act.map.clickMarker(salon)
        // Clicking the marker opens its info window, whose text view shows the marker's title.
        assertEquals("Fodrász Szalon", act.map.infoWindowView.findViewById<TextView>(R.id.text).text)
        act.map.clickInfoWindow(salon)
        // The info window click starts the detail for a result; the test builds it from that
        // recorded intent.
        val started = shadowOf(act).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(SmartMapDetailActivity::class.java, started.intent).setup().get()
        // The detail's main title is a different name than the marker title.
        assertEquals("Hajvágó Kft.", detail.binding.mainTitle.text.toString())
        // Polls the calls recorded by TestBackend for a placeDetailOpen event with itemId 103; the
        // null-safe gets skip params without those keys.
        assertTrue(idleUntil { backend.rpcCalls().any { it["params"].asJsonObject.run { get("event")?.asString == "placeDetailOpen" && get("itemId")?.asLong == 103L } } })

        // the e-card is redeemed through the scanning screen
        detail.binding.cardRedeem.performClick()
        // Only the class of the started screen is checked; the scanning screen is not built.
        assertEquals(BottomMsgQRScanningActivity::class.java.name, shadowOf(detail).nextStartedActivityForResult.intent.component!!.className)

        // a favourite is stored on the device; back on the map the favourites show it alone
        detail.binding.favorite.performClick()
        // The same id 103 as in the detail event, now stored as a favourite.
        assertTrue(UserDBHelper.isCityCardFavorite(103))
        assertEquals(app.getString(R.string.city_card_detail_favorite), detail.binding.favoriteText.text)
        // Returns the detail's result code and intent to MainActivity, as the system would when
        // the detail finishes.
        shadowOf(act).receiveResult(started.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // The toolbar's extra button brings back the filter screen.
        act.binding.toolbarExtra.performClick()
        assertTrue(idleUntil { act.currentFragment is SmartMapFilterFragment })
        (act.currentFragment as SmartMapFilterFragment).requireView().all(RecyclerView::class.java).single().getChildAt(1).performClick()
        // Row 1 is favourites; the wait ends when the salon is the only marker.
        assertTrue(idleUntil { act.currentFragment is SmartMapFragment && act.map.markers.singleOrNull()?.title == "Fodrász Szalon" })
        // The map's title changes to the favourites label.
        assertEquals(app.getString(R.string.smart_map_city_card_favorite), act.binding.titleTv.text)
    }

    @Test
    fun filterThatLeavesNothing() {
        // services (category 2) that take the e-card: only the salon; favourites of a new user: none
        val act = openSmartMap(3, ecard = true)
        // Compared as a list, so exactly one marker must remain.
        assertTrue(idleUntil { act.map.markers.map { it.title } == listOf("Fodrász Szalon") })
        // Reopens the filter and switches to favourites with the e-card switch still set.
        act.binding.toolbarExtra.performClick()
        assertTrue(idleUntil { act.currentFragment is SmartMapFilterFragment })
        (act.currentFragment as SmartMapFilterFragment).requireView().all(RecyclerView::class.java).single().getChildAt(1).performClick()
        // The fragment is checked first, so the empty marker list is only accepted once the map
        // screen is back.
        assertTrue(idleUntil { act.currentFragment is SmartMapFragment && act.map.markers.isEmpty() })
        assertEquals(0, (act.currentFragment as SmartMapFragment).binding.cityCards.adapter!!.itemCount)
    }

    @Test
    fun nearestFirstAndPlaceWithoutCoordinatesOnlyListed() {
        // Granting fine location before the map opens lets it enable its my-location layer, which
        // is awaited below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val act = openSmartMap(0)
        val screen = act.currentFragment as SmartMapFragment
        assertTrue(idleUntil { act.map.isMyLocationEnabled })
        // A GPS fix with accuracy and the current time, delivered through the shadow
        // LocationManager; nearest-first order is measured from it.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.4621; longitude = 19.0301; accuracy = 10f; time = System.currentTimeMillis()
        })
        screen.binding.viewSwitch.performClick()
        screen.binding.sortBtn.performClick()
        // the salon is at hand; the bindery, without coordinates, has no distance
        assertTrue(idleUntil { act.places.size == 4 && act.places.first() == "Fodrász Szalon" })
        // A place without coordinates sorts after all places that have a distance.
        assertEquals("Könyvkötő Műhely", act.places.last())
        // It gets no marker either.
        assertTrue(act.map.markers.none { it.title == "Könyvkötő Műhely" })

        screen.binding.searchView.setQuery("könyv", false)
        // The lower-case query matches "Könyvkötő", so the search ignores case.
        assertTrue(idleUntil { act.places == listOf("Könyvkötő Műhely") })
        screen.binding.cityCards.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(SmartMapDetailActivity::class.java, shadowOf(act).nextStartedActivityForResult.intent).setup().get()
        // Navigation is disabled for a place without coordinates.
        assertFalse(detail.binding.navigation.isEnabled)
        // the bindery takes no e-card: no redeem
        assertEquals(View.GONE, detail.binding.cardRedeemContainer.visibility)
    }

    @Test
    fun representativesDistrictsAndDetail() {
        val act = openModule(27)
        // Waits for the fragment and both district polygons together.
        assertTrue(idleUntil { act.currentFragment is RepresentativeMapFragment && act.map.polygons.size == 2 })
        // each district has its name as a label
        assertEquals(2, act.map.markers.size)
        // Tags are compared with a Long, so a boxed Int 202 would never be equal; first throws if
        // no polygon matches.
        act.map.clickPolygon(act.map.polygons.first { it.tag == 202L })
        // The detail is started without a result, so the plain started-activity queue is polled.
        assertTrue(idleUntil { shadowOf(act).peekNextStartedActivity() != null })
        val detail = Robolectric.buildActivity(RepresentativeDetailActivity::class.java, shadowOf(act).nextStartedActivity).setup().get()
        assertTrue(detail.binding.root.all(TextView::class.java).any { it.text == "Nagy Péter" })
        // no phone number and no party: hidden
        assertEquals(View.GONE, detail.binding.phoneText.visibility)
        assertEquals(View.GONE, detail.binding.partText.visibility)
        detail.binding.emailText.performClick()
        // The email click starts a chooser, and the mail intent is wrapped in its EXTRA_INTENT as
        // Intent.createChooser does.
        val mail = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The mail has exactly one recipient.
        assertEquals("nagy.peter@ujbuda.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }
}
