/*
 * Covers app startup under Robolectric, with TestBackend started before each test and, after each
 * one, the user logged out and every simulated outage cleared. StartActivity either runs the
 * first-start flow (benchmark dialog, splash, guest entry) or forwards to MainActivity and
 * finishes. The first test leaves the premium flag unset and gets the benchmark dialog, which
 * stores a value for it; the other tests set the flag themselves. TestBackend.server.down holds
 * request-path patterns that fail, so tests can reach the cached-config and image-retry paths.
 * mainWithSplash starts MainActivity with START_SPLASH and waits until the splash fragment is gone
 * and the dashboard shows.
 */
package hu.peltafen.onkormanyzatom.start

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.StreetsDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.provider.ImageProvider
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.GoogleAuthParams
import hu.peltafen.onkormanyzatom.tools.Journeys
import hu.peltafen.onkormanyzatom.tools.Screens
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.accept_statements.AcceptStatementsFragment
import hu.peltafen.onkormanyzatom.view.articles.ArticlesFragment
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.events.EventsFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.notification_settings.NotificationSettingsFragment
import hu.peltafen.onkormanyzatom.view.start.StartActivity
import hu.peltafen.onkormanyzatom.view.start.StartFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: bootstrap, routing, benchmark, splash, guest entry, main shell, dashboard. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so every access asks RuntimeEnvironment again.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() { TestBackend.start() }
    /**
     * Clearing down keeps one test's simulated outage from failing requests in the next test.
     */
    @After fun tearDown() { UserDBHelper.logOut(); TestBackend.server.down.clear() }

    /**
     * By default a plain launch without extras.
     */
    private fun start(intent: Intent = Intent(app, StartActivity::class.java)) =
        Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()

    private fun mainWithSplash(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra(MainActivity.START_SPLASH, true)).setup().get()
        // Waits both for the dashboard and for the fragment tagged SplashFragment to be removed.
        assertTrue(idleUntil(20_000) { main.currentFragment is DashboardFragment && main.supportFragmentManager.findFragmentByTag("SplashFragment") == null })
        return main
    }

    @Test
    fun firstStartRunsTheBenchmarkAndTheSplashThenAGuestReachesTheDashboardTiles() {
        val start = start()
        // Waits until the next button of the benchmark dialog is fully opaque, then clicks it.
        assertTrue(idleUntil(10_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.next)?.alpha == 1f })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.next).performClick()
        // After the benchmark, a premium value is stored, whichever it is.
        assertNotNull(DashboardPreferences.getIsPremiumEnabled(app))
        // The guest button becomes visible once the splash has finished.
        assertTrue(idleUntil(20_000) { start.findViewById<View>(R.id.login_anonymous)?.isShown == true })
        // the splash stored the stand-in's config and downloaded the streets database
        assertTrue(ConfigDBHelper.hasConfigData)
        assertTrue(StreetsDBHelper.getDBFile(StreetsDBHelper.getParentDir(app)).exists())

        start.findViewById<View>(R.id.login_anonymous).performClick()
        val main = Screens.next(start) as MainActivity
        val menu = main.findViewById<RecyclerView>(R.id.menu)
        // ?: 0 keeps polling while the menu has no adapter yet.
        assertTrue(idleUntil(10_000) { (menu.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun routingOpensMainForAPushIntentOrAStoredUser() {
        DashboardPreferences.setIsPremiumEnabled(app, false)
        // Push extras arrive as strings, including the id.
        val push = start(Intent(app, StartActivity::class.java).putExtra("type", "articles").putExtra("detailId", "1"))
        idleUntil { push.isFinishing }
        val forwarded = shadowOf(push).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component!!.className)
        assertEquals("articles", forwarded.getStringExtra("type"))
        // The forwarded intent keeps the push type and also asks MainActivity for the splash.
        assertTrue(forwarded.getBooleanExtra(MainActivity.START_SPLASH, false))

        // Signs in synchronously with execute() against TestBackend and stores the user; body()!!
        // throws if the response has no body.
        UserDBHelper.onLoggedIn(Executor.authService.emailSignin(EmailSigninParams("start-test", "hir.olvaso@ujbuda.example", "Jelszo123")).execute().body()!!)
        // The same plain launch now forwards, because a user is stored.
        val stored = start()
        idleUntil { stored.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(stored).nextStartedActivity.component!!.className)
    }

    @Test
    fun backOnTheNotificationSettingsOfASocialSignupGoesBackOneScreen() {
        DashboardPreferences.setIsPremiumEnabled(app, false)
        val start = start()
        assertTrue(idleUntil(20_000) { start.findViewById<View>(R.id.login_anonymous)?.isShown == true })
        (start.currentFragment as StartFragment).startGoogleSignup(GoogleAuthParams("device", "token"))
        assertTrue(idleUntil { start.currentFragment is NotificationSettingsFragment })
        start.findViewById<View>(R.id.back).performClick()
        idleUntil(1_000) { false }
        // Back from notification settings returns to the acceptance screen, one step back, rather
        // than leaving the flow.
        assertTrue(start.currentFragment is AcceptStatementsFragment)
    }

    @Test
    fun theSplashUsesTheCachedConfigWhenTheBackendFails() {
        // The first run fills the config cache from a working backend.
        mainWithSplash()
        // Config requests fail from here on, so the second run must reach the dashboard from the
        // cache.
        TestBackend.server.down += ".*/config.*"
        assertTrue(mainWithSplash().currentFragment is DashboardFragment)
    }

    @Test
    fun aFailedImageDownloadIsRetriedAtTheNextStart() {
        // Only the image archive fails during the first load; the second load runs with nothing
        // failing.
        TestBackend.server.down += ".*/images\\.zip"
        Journeys.loadConfig()
        TestBackend.server.down.clear()
        Journeys.loadConfig()
        // orEmpty covers File.list returning null when the directory does not exist.
        assertTrue(ImageProvider.getParentDir(app).list().orEmpty().isNotEmpty())
    }

    @Test
    fun anOpenScreenStaysWhenMainIsRecreated() {
        Journeys.loadConfig()
        // The controller is kept so the activity can be recreated later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(idleUntil { controller.get().currentFragment is DashboardFragment })
        (controller.get().currentFragment as DashboardFragment).openModule(ConfigDBHelper.getModuleBy(2)!!)
        assertTrue(idleUntil { controller.get().currentFragment is EventsFragment })
        // Recreation rebuilds the activity as a configuration change would; controller.get()
        // returns the new instance afterwards.
        controller.recreate()
        idleUntil(1_000) { false }
        assertTrue(controller.get().currentFragment is EventsFragment)
    }

    @Test
    fun mainOpensTheScreenOfADetailExtraAndAGuestTileAsksForLogin() {
        // Runs as a guest and loads the config through the splash.
        mainWithSplash()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("detailType", "article").putExtra("detailId", "1")).setup()
        val main = controller.get()
        assertTrue(idleUntil { main.currentFragment is ArticlesFragment })
        // a push over an open screen replaces it with the pushed one
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("detailType", "event").putExtra("detailId", "301"))
        idleUntil(1_000) { false }
        assertTrue(main.currentFragment is EventsFragment)
        // Back from the pushed screen goes to the dashboard, not to the replaced articles screen.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { main.currentFragment is DashboardFragment })

        (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == MenuModule.PROBLEMS.type })
        // As a guest, the problems tile shows a login dialog; its yes starts StartActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        assertEquals(StartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
