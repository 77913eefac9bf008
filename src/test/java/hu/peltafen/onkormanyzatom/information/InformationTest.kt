/*
 * Opens MainActivity as the start screen does, through the splash, waits for the dashboard, then
 * opens a tile chosen by its module type from ConfigDBHelper.visibleModules. From there the tests
 * cover information trees, the help-you page and form, public utility sites, utility
 * announcements, push intents and lunch payment. RecyclerViews are measured and laid out by hand
 * so their rows get view holders that can be clicked. Started activities are read from the
 * activity's shadow, one per call. Every test starts TestBackend and ends with a logout; the tests
 * that need a user sign in through Executor.authService first.
 */
package hu.peltafen.onkormanyzatom.information

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.Information
import hu.peltafen.onkormanyzatom.data.model.InformationDetail
import hu.peltafen.onkormanyzatom.data.model.UtilityNotification
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Screens
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.help_you.HelpYouFragment
import hu.peltafen.onkormanyzatom.view.information.Information2Fragment
import hu.peltafen.onkormanyzatom.view.information.InformationFragment
import hu.peltafen.onkormanyzatom.view.information.SubInformationFragment
import hu.peltafen.onkormanyzatom.view.information_detail.InformationDetailActivity
import hu.peltafen.onkormanyzatom.view.lunch_deposit.LunchDepositFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.pdf.PdfActivity
import hu.peltafen.onkormanyzatom.view.utility.main.UtilityMainFragment
import hu.peltafen.onkormanyzatom.view.utility.sites.UtilitySiteFragment
import hu.peltafen.onkormanyzatom.view.utility_notification_detail.UtilityNotificationDetailActivity
import hu.peltafen.onkormanyzatom.view.utility_notifications.UtilityNotificationsFragment
import hu.peltafen.onkormanyzatom.view.video_fullscreen.YoutubeFullscreenActivity
import hu.peltafen.onkormanyzatom.view.web.WebFragment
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
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Information pages, help you, public utilities and their announcements, lunch payment, the in-app web page. */
@RunWith(RobolectricTestRunner::class)
class InformationTest {
    /**
     * A getter, so the application is looked up on each use rather than stored at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        // Logging out after each test keeps a sign-in from carrying over into the guest checks of
        // later tests.
        UserDBHelper.logOut()
    }

    /**
     * Signs in synchronously with the given email and a shared password, then stores the response
     * through onLoggedIn, skipping the login screen.
     */
    private fun signIn(email: String) = UserDBHelper.onLoggedIn(
        Executor.authService.emailSignin(EmailSigninParams("information-test", email, "Jelszo123")).execute().body()!!
    )

    private fun main(): MainActivity {
        // The START_SPLASH extra starts MainActivity with the splash. The wait allows a longer
        // limit than the other calls and ends once the dashboard is current and the SplashFragment
        // tag is gone.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra(MainActivity.START_SPLASH, true)).setup().get()
        idleUntil(20_000) { main.currentFragment is DashboardFragment && main.supportFragmentManager.findFragmentByTag("SplashFragment") == null }
        return main
    }

    /** MainActivity as the start screen opens it (splash, config stored), then the dashboard tile of [type]. */
    private fun openTile(type: String): MainActivity {
        val main = main()
        (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == type })
        // Opening a module replaces the dashboard, so the wait ends when any other fragment is
        // current.
        idleUntil { main.currentFragment !is DashboardFragment }
        return main
    }

    private fun RecyclerView.shown(): Int {
        // measure(0, 0) passes UNSPECIFIED specs, and the layout gives a 1080×4000 area so rows
        // inside it are bound. The returned value is the adapter's item count, not the number of
        // laid-out rows.
        measure(0, 0); layout(0, 0, 1080, 4000)
        return adapter!!.itemCount
    }

    private fun RecyclerView.click(position: Int) {
        shown()
        // The !! fails the test if the row at this position was not laid out inside the 4000-pixel
        // area.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun MainActivity.back(until: () -> Boolean) {
        // Going through the dispatcher runs the registered back callbacks, as a real back press
        // would.
        onBackPressedDispatcher.onBackPressed()
        idleUntil(done = until)
    }

    /**
     * Each call consumes the next recorded start, so consecutive calls return consecutive starts.
     */
    private fun MainActivity.started(): Intent = shadowOf(this).nextStartedActivity

    private fun MainActivity.web(): WebFragment {
        idleUntil { currentFragment is WebFragment }
        return currentFragment as WebFragment
    }

    @Test
    fun informationTreeOpensSubPagesDetailsAndLinks() {
        val main = openTile("informations")
        val list = (main.currentFragment as InformationFragment).binding.recyclerView
        // The tree has four top-level items.
        idleUntil { list.shown() == 4 }
        // several sub-items: the sub list, titled by the item
        list.click(0)
        idleUntil { main.currentFragment is SubInformationFragment }
        val sub = main.currentFragment as SubInformationFragment
        assertEquals("Ügyintézés", sub.title)
        sub.binding.recyclerView.click(0)
        val detail = Screens.next(main) as InformationDetailActivity
        assertEquals(1, detail.binding.linksItemContainer.childCount)
        detail.binding.linksItemContainer.getChildAt(0).performClick()
        // Tapping the link starts a view of its URL.
        assertEquals("https://idopont.ujbuda.example", shadowOf(detail).nextStartedActivity.dataString)
        // with no app for the link the tap does nothing, and the screen stays
        shadowOf(app).checkActivities(true)
        detail.binding.linksItemContainer.getChildAt(0).performClick()
        shadowOf(app).checkActivities(false)
        // the second page carries a video, which goes fullscreen in its own screen
        sub.binding.recyclerView.click(1)
        val video = Screens.next(main) as InformationDetailActivity
        assertTrue(video.binding.youtubeContainer.isShown)
        // The fullscreen callback is called directly; it must start YoutubeFullscreenActivity.
        video.onYouTubePlayerEnterFullScreen()
        assertEquals(YoutubeFullscreenActivity::class.java.name, shadowOf(video).nextStartedActivity.component!!.className)
        main.back { main.currentFragment is InformationFragment }
        // one sub-item opens it at once; a top-level detail or url opens too
        val again = (main.currentFragment as InformationFragment).binding.recyclerView
        // Item 1 has a single sub-item, so its detail starts at once, carried as the
        // "information_detail" parcelable.
        again.click(1)
        assertEquals("Orvosi ügyelet", main.started().getParcelableExtra<InformationDetail>("information_detail")!!.title)
        again.click(2)
        assertEquals("Hulladékudvarok", main.started().getParcelableExtra<InformationDetail>("information_detail")!!.title)
        again.click(3)
        main.started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // Item 3's URL opens as an ACTION_VIEW intent.
            assertEquals("http://ujbuda.example/kerulet", it.dataString)
        }
        // an empty sub-item list opens the item's own link, not an empty sub list
        (main.currentFragment as InformationFragment).onItemClick(Information("Kerületi honlap", emptyList(), null, "ujbuda.example/kerulet"))
        assertEquals("http://ujbuda.example/kerulet", main.started().dataString)
        // a link no app opens is dropped
        shadowOf(app).checkActivities(true)
        // Nothing resolves the link here, so the test passes only if no exception escapes the
        // click.
        again.click(3)
    }

    @Test
    fun secondInformationVariantListsItsOwnTree() {
        val main = openTile("informations2")
        val list = (main.currentFragment as Information2Fragment).binding.recyclerView
        // The second variant lists one top-level item, whose sub-list row opens a URL.
        idleUntil { list.shown() == 1 }
        list.click(0)
        idleUntil { main.currentFragment is SubInformationFragment }
        (main.currentFragment as SubInformationFragment).binding.recyclerView.click(0)
        assertEquals("https://parkok.ujbuda.example", main.started().dataString)
    }

    @Test
    fun helpYouShowsThePageAndSendsOnlyAValidForm() {
        val main = openTile("helpYou")
        val b = (main.currentFragment as HelpYouFragment).binding
        // Waits until both the title binding and the two phone rows have arrived.
        idleUntil { b.title == "Segítünk!" && b.phonesRecyclerView.shown() == 2 }
        assertTrue(b.htmlContent!!.contains("372 3400"))
        assertEquals(1, b.urlRecyclerView.shown())
        assertTrue(b.moreOptions.isShown)
        b.phonesRecyclerView.click(1)
        // The second phone row starts a tel URI.
        assertEquals("tel:+3613723500", main.started().dataString)
        b.urlRecyclerView.click(0)
        assertEquals("https://szocialis.ujbuda.example", main.started().dataString)

        // Counts the messages already received, so the later check can prove the invalid sends
        // reached no server.
        val sent = TestBackend.server.helpMessages().size
        b.name.setText("Segítséget Kérő")
        b.email.setText("kero@ujbuda")
        b.phone.setText("+36 30 123 4567")
        b.message.setText("Kidőlt egy fa a Bocskai úton.")
        b.send.performClick()
        fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString()
        // The email has no dot after the @ and is refused before the phone number is checked.
        assertEquals(app.getString(R.string.registration_email_malformed), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        b.email.setText("kero@ujbuda.example")
        b.phone.setText("12345")
        b.send.performClick()
        // With a valid email, the phone number "12345" is refused next.
        assertEquals(app.getString(R.string.edit_profile_phone_malformed), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        // A condition that never holds just runs queued work for the whole limit, so a request
        // sent by mistake would have been counted.
        idleUntil(500) { false }
        assertEquals(sent, TestBackend.server.helpMessages().size)
        // A refused form keeps what the user typed.
        assertEquals("Segítséget Kérő", b.name.text.toString())

        b.phone.setText("+36 30 123 4567")
        b.send.performClick()
        // A successful send clears the form; the wait ends when the name field is empty.
        idleUntil { b.name.text.isEmpty() }
        assertEquals(app.getString(R.string.help_you_sent_message_success), dialogText())
        val message = TestBackend.server.helpMessages().last()
        // The received message is read as a JSON object with the email and message fields as
        // entered.
        assertEquals("kero@ujbuda.example", message["email"].asString)
        assertEquals("Kidőlt egy fa a Bocskai úton.", message["message"].asString)
    }

    @Test
    fun publicUtilitiesOpenTheirPagesInTheWebPage() {
        val main = openTile("publicUtility")
        val list = (main.currentFragment as UtilityMainFragment).binding.recyclerView
        // The list shows two providers.
        idleUntil { list.shown() == 2 }
        // a provider with one page opens it at once
        list.click(0)
        val web = main.web()
        assertEquals("Hibabejelentés", web.title)
        // Fetches the loaded URL from the backend to check that the page content arrived.
        assertTrue(URL(shadowOf(web.binding.webView).lastLoadedUrl).readText().contains("Csőtörés"))
        main.back { main.currentFragment is UtilityMainFragment }
        (main.currentFragment as UtilityMainFragment).binding.recyclerView.click(1)
        idleUntil { main.currentFragment is UtilitySiteFragment }
        (main.currentFragment as UtilitySiteFragment).binding.recyclerView.click(1)
        val page = main.web()
        assertEquals("Díjszabás", page.title)

        // the web page: its PDF link goes to the PDF screen, a bad certificate is refused
        val webView = page.binding.webView
        // The PDF link is the first href attribute in the page fetched from the WebView's current
        // URL.
        val pdf = URL(webView.url).readText().substringAfter("href=\"").substringBefore('"')
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(pdf)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the WebView does not load the link itself; PdfActivity is started
        // with the absolute URL under the server's base URL.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
        main.started().let {
            assertEquals(PdfActivity::class.java.name, it.component!!.className)
            assertEquals(TestBackend.server.baseUrl() + "files/sample.pdf", it.getStringExtra("pdf_url"))
        }
        var answer = ""
        val handler = object : SslErrorHandler() {
            override fun proceed() { answer = "proceed" }
            override fun cancel() { answer = "cancel" }
        }
        // An untrusted-certificate error, with a null certificate, must be answered with cancel,
        // never proceed.
        webView.webViewClient.onReceivedSslError(webView, handler, SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, "https://bad.example"))
        assertEquals("cancel", answer)
        // back walks the page history first, then leaves the page
        shadowOf(webView).run { pushEntryToHistory(lastLoadedUrl); pushEntryToHistory(pdf) }
        main.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(main.currentFragment is WebFragment)
        // With no earlier history entry left, back leaves the web page for the site list.
        main.onBackPressed()
        assertTrue(idleUntil { main.currentFragment is UtilitySiteFragment })
    }

    @Test
    fun utilityAnnouncementsAskAGuestToLogIn() {
        // After the logout in tearDown, this runs as a guest.
        val main = main()
        (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == "publicUtilityNotifications" })
        // A guest gets a dialog instead of the announcements.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Even after 300 of idle waiting, the dashboard is still current, so nothing navigated
        // away behind the dialog.
        idleUntil(300) { false }
        assertTrue(main.currentFragment is DashboardFragment)
    }

    @Test
    fun utilityAnnouncementsShowAllOrTheAffectingOnesAndTheDetail() {
        signIn("kozmu.lakos@ujbuda.example")
        val main = openTile("publicUtilityNotifications")
        val screen = main.currentFragment as UtilityNotificationsFragment
        // The "all" view lists three announcements.
        idleUntil { screen.adapter.itemCount == 3 }
        // his organisation (1) and his street (Fehérvári út, 2)
        screen.binding.affected.performClick()
        idleUntil { screen.adapter.itemCount == 2 }
        // The affected filter keeps ids 1 and 2 in that order, and row 1 opens announcement 2's
        // detail.
        assertEquals(listOf(1, 2), screen.adapter.currentList.map { it.id })
        screen.binding.recyclerView.click(1)
        val detail = Screens.next(main) as UtilityNotificationDetailActivity
        assertEquals("Áramszünet a Fehérvári úton", detail.binding.utilityTitle.text.toString())
        // getAddresses puts each address on its own line, and the last line also ends in a
        // newline.
        assertEquals("Fehérvári út 20-40.\nBartók Béla út 60.\n", detail.detail.getAddresses())
        screen.binding.all.performClick()
        idleUntil { screen.adapter.itemCount == 3 }
    }

    @Test
    fun aUserWithNoPlacesGetsAnEmptyAffectedList() {
        // This account has no notification places.
        signIn("kozmu.uj@ujbuda.example")
        val screen = openTile("publicUtilityNotifications").currentFragment as UtilityNotificationsFragment
        idleUntil { screen.adapter.itemCount == 3 }
        // Setting the switch directly selects the affected view, which is empty for a user with no
        // places.
        screen.binding.viewTypeSwitch.isChecked = true
        idleUntil { screen.adapter.itemCount == 0 }
        assertEquals(0, screen.binding.recyclerView.shown())
        // The refresh indicator stops even when the result is empty.
        assertFalse(screen.binding.swipeRefresh.isRefreshing)
    }

    @Test
    fun anAnnouncementPushOpensItsDetailAndAnUnknownOneOpensNothing() {
        // The dashboard comes up once through the splash before the push intents are built.
        main()
        // Each push builds a new MainActivity whose extras name a public-utility announcement and
        // its id as a string.
        fun push(id: String) = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("detailType", "publicUtilityAnnouncement").putExtra("detailId", id)).setup().get()
        // Known id 3 starts the detail screen with announcement 3 as a parcelable.
        val main = push("3")
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        main.started().let {
            assertEquals(UtilityNotificationDetailActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getParcelableExtra<UtilityNotification>("utility_notification_detail")!!.id)
        }
        // Unknown id 99 shows the announcements list instead; after a wait, refreshing has stopped
        // and no activity was started.
        val unknown = push("99")
        idleUntil { unknown.currentFragment is UtilityNotificationsFragment }
        val screen = unknown.currentFragment as UtilityNotificationsFragment
        idleUntil(1000) { false }
        assertFalse(screen.binding.swipeRefresh.isRefreshing)
        assertNull(shadowOf(unknown).nextStartedActivity)
    }

    @Test
    fun lunchPaymentOpensTheConfiguredSitesInTheWebPage() {
        val main = openTile("lunchPayment")
        // The site list is the first child of the fragment's root view.
        val list = ((main.currentFragment as LunchDepositFragment).binding.root as android.view.ViewGroup).getChildAt(0) as RecyclerView
        assertEquals(2, list.shown())
        list.click(1)
        val web = main.web()
        // The second site opens in WebFragment under its configured title, and its loaded page
        // contains the expected text.
        assertEquals("Óvodai étkezési díj", web.title)
        assertTrue(URL(shadowOf(web.binding.webView).lastLoadedUrl).readText().contains("10. napjáig"))
        // a screen opened on top and closed again finds the page still usable
        main.replaceFragment(LunchDepositFragment.newInstance())
        idleUntil { main.currentFragment is LunchDepositFragment }
        main.back { main.currentFragment is WebFragment }
        assertFalse(shadowOf(web.binding.webView).wasDestroyCalled())
    }
}
