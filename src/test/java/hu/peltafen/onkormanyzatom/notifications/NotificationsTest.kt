/*
 * Robolectric tests for settings, notification settings, the notification list, the dashboard
 * strip, push messages and their deep links, push tokens and the module vote. TestBackend is
 * started before each test and the user is logged out after it. Outcomes are checked both locally
 * (preferences, UserDBHelper, current fragment) and in the backend's stored user records, read
 * through user(email). main() keeps its ActivityController in a field, so tests can recreate the
 * very activity they drove. push() builds the messaging service and calls onMessageReceived
 * directly, then reads the single notification it posted.
 */
package hu.peltafen.onkormanyzatom.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.push.FirebaseMessagingService
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Journeys.signUpAndIn
import hu.peltafen.onkormanyzatom.tools.Journeys.tapTile
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.articles.ArticlesFragment
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardViewModel
import hu.peltafen.onkormanyzatom.view.dialog.VoteModuleDialog
import hu.peltafen.onkormanyzatom.view.discounts.DiscountsFragment
import hu.peltafen.onkormanyzatom.view.events.EventsFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.notification_detail.NotificationDetailFragment
import hu.peltafen.onkormanyzatom.view.notification_place.NotificationPlaceFragment
import hu.peltafen.onkormanyzatom.view.notification_settings.NotificationSettingsFragment
import hu.peltafen.onkormanyzatom.view.notifications.NotificationsAdapter
import hu.peltafen.onkormanyzatom.view.notifications.NotificationsFragment
import hu.peltafen.onkormanyzatom.view.radio.RadioFragment
import hu.peltafen.onkormanyzatom.view.settings.SettingsFragment
import hu.peltafen.onkormanyzatom.view.start.StartActivity
import hu.peltafen.onkormanyzatom.view.statement_detail.StatementDetailFragment
import hu.peltafen.onkormanyzatom.view.statements_settings.StatementsSettingsFragment
import hu.peltafen.onkormanyzatom.view.system_settings.SystemSettingsFragment
import androidx.lifecycle.ViewModelProvider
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings, notification settings, the notification list, push messages, deep links and the module vote. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so it always reads the server of the backend started for the current test.
     */
    private val backend get() = TestBackend.server

    @Before fun setUp() { TestBackend.start() }
    @After fun tearDown() { UserDBHelper.logOut() }

    /**
     * Signs in synchronously with the given email and stores the response as the logged-in user.
     * The `!!` fails the test if the call returns no body.
     */
    private fun signIn(email: String) = UserDBHelper.onLoggedIn(
        Executor.authService.emailSignin(EmailSigninParams("notifications-test", email, "Jelszo123")).execute().body()!!
    )

    /**
     * The first stored backend user with that email. first() throws if there is none, which fails
     * the test.
     */
    private fun user(email: String) = backend.users().first { it["email"].asString == email }

    /**
     * Assigned by main(). Tests that recreate the screen read it later. Reading it before main()
     * runs throws.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** MainActivity as the start opens it (the splash stores the config), on the dashboard. */
    private fun main(): MainActivity {
        // START_SPLASH sends the start through the splash, which stores the config the dashboard
        // and tapTile rely on.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra(MainActivity.START_SPLASH, true)).setup()
        val main = controller.get()
        // Up to 20 000 for the dashboard to be current and the splash fragment to be gone.
        assertTrue(idleUntil(20_000) { main.currentFragment is DashboardFragment && main.supportFragmentManager.findFragmentByTag("SplashFragment") == null })
        return main
    }

    /**
     * Clicks a view in the current fragment's view. The `!!` and requireView fail the test if
     * there is no fragment or it has no view yet.
     */
    private fun MainActivity.click(id: Int) = currentFragment!!.requireView().findViewById<View>(id).performClick()

    /**
     * Acts on whichever dialog was shown most recently.
     */
    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Lays the list out on a 1080×4000 area so child views and view holders exist for getChildAt
     * and findViewHolderForAdapterPosition. Returns the same RecyclerView so calls can be chained.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    /** The settings from the dashboard's settings tile. */
    private fun settings() = main().apply {
        // Also assigns controller through main(), so tests that start from settings() can use
        // controller afterwards.
        tapTile(MenuModule.SETTINGS.type)
        assertTrue(idleUntil { currentFragment is SettingsFragment })
    }

    @Test
    fun settingsMenuStatementsAndTheAnimationModeForAGuest() = with(settings()) {
        val view = currentFragment!!.requireView()
        // For a guest, the notification settings row is hidden and the profile row shows the guest
        // title.
        assertEquals(View.GONE, view.findViewById<View>(R.id.notifications).visibility)
        assertEquals(getString(R.string.profile_title_quest), view.findViewById<TextView>(R.id.profile).text.toString())

        click(R.id.statements)
        assertTrue(idleUntil { currentFragment is StatementsSettingsFragment })
        click(R.id.terms_of_use)
        assertTrue(idleUntil { currentFragment is StatementDetailFragment })
        // Two back presses: one leaves the statement detail and one leaves the statements list.
        onBackPressedDispatcher.onBackPressed(); onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { currentFragment is SettingsFragment })

        // system settings: cancelling keeps the mode, confirming stores it and restarts the main screen
        click(R.id.system)
        assertTrue(idleUntil { currentFragment is SystemSettingsFragment })
        // `== true` turns a missing preference into false, so it can be compared with the switch
        // state.
        val premium = DashboardPreferences.getIsPremiumEnabled(this) == true
        click(R.id.premium)
        // Cancelling leaves both the switch and the stored mode unchanged.
        clickDialog(R.id.negative)
        assertEquals(premium, currentFragment!!.requireView().findViewById<CompoundButton>(R.id.premium).isChecked)
        click(R.id.premium)
        // Confirming stores the inverted mode and restarts MainActivity with NEW_TASK and
        // CLEAR_TASK both set.
        clickDialog(R.id.positive)
        assertEquals(!premium, DashboardPreferences.getIsPremiumEnabled(this))
        val restart = shadowOf(this).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Puts the mode back to its value from before the test.
        DashboardPreferences.setIsPremiumEnabled(this, premium)
    }

    @Test
    fun guestProfileRowOffersTheLogin() = with(settings()) {
        click(R.id.profile)
        // Confirming the guest profile dialog starts StartActivity.
        clickDialog(R.id.positive)
        assertEquals(StartActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
    }

    @Test
    fun notificationSettingsAreStoredLocallyAndOnTheBackend() {
        val email = "ertesites.lakos@ujbuda.example"
        signIn(email)
        val main = settings()
        main.click(R.id.notifications)
        assertTrue(idleUntil { main.currentFragment is NotificationSettingsFragment })
        val view = main.currentFragment!!.requireView()

        // The preference changes at once on the click. The backend user record follows
        // asynchronously.
        view.findViewById<CompoundButton>(R.id.events_cb).performClick()
        assertFalse(NotificationPreferences.getNotificationSettings(app).events)
        assertTrue(idleUntil { user(email).getAsJsonObject("notificationSettings")?.get("events")?.asBoolean == false })

        // an organisation and a second user type; the last user type cannot be cleared
        view.findViewById<ViewGroup>(R.id.organizations_layout).findViewById<CheckBox>(2).performClick()
        // The checkbox view ids match the ids sent to the backend. Ticking the box with id 2 in
        // each group yields organisation ids [2] and a user-type list containing 2.
        view.findViewById<ViewGroup>(R.id.user_type_rg).findViewById<CheckBox>(2).performClick()
        assertTrue(idleUntil { user(email)["publicUtilityOrganizationIds"]?.toString() == "[2]" && user(email)["userTypes"]?.toString()?.contains("2") == true })
        // Box 1 is the default user type. Unticking it leaves [2]. Unticking 2, the last one left,
        // brings the list back to [1] with box 1 ticked again, so the user never ends up with no
        // type.
        val default = view.findViewById<ViewGroup>(R.id.user_type_rg).findViewById<CheckBox>(1)
        if (default.isChecked) default.performClick()
        assertTrue(idleUntil { UserDBHelper.userTypes == listOf(2) })
        view.findViewById<ViewGroup>(R.id.user_type_rg).findViewById<CheckBox>(2).performClick()
        assertTrue(idleUntil(2_000) { UserDBHelper.userTypes == listOf(1) && default.isChecked })

        // an address from the streets database
        main.click(R.id.add_place)
        assertTrue(idleUntil { main.currentFragment is NotificationPlaceFragment })
        val place = main.currentFragment!!.requireView()
        // With no street picked, "next" does not reveal the house number field.
        place.findViewById<View>(R.id.next).performClick()
        assertEquals(View.GONE, place.findViewById<View>(R.id.house_container).visibility)
        // Picks the first street in the list. The next "next" reveals the house number field, and
        // the final "next" saves the address and returns to the settings.
        val streets = place.findViewById<RecyclerView>(R.id.recycler_view).laidOut()
        streets.getChildAt(0).performClick()
        place.findViewById<View>(R.id.next).performClick()
        place.findViewById<EditText>(R.id.house_number).setText("12/B")
        place.findViewById<View>(R.id.next).performClick()
        assertTrue(idleUntil { main.currentFragment is NotificationSettingsFragment })
        // The saved address shows as one row and also reaches the backend's notification places.
        assertEquals(1, main.currentFragment!!.requireView().findViewById<ViewGroup>(R.id.address_container).childCount)
        assertTrue(idleUntil { user(email)["notificationPlaces"]?.toString()?.contains("12/B") == true })
    }

    /** The address screen made again (turned) still hands its address to the settings. */
    @Test
    fun anAddressIsAddedOnARecreatedScreen() {
        // Signs up a fresh user, so the address list starts empty and exactly one row is expected.
        val email = signUpAndIn("hely", "Hely Hanna")
        // settings() sets controller, and from here on each screen is read through it.
        settings().click(R.id.notifications)
        assertTrue(idleUntil { controller.get().currentFragment is NotificationSettingsFragment })
        controller.get().click(R.id.add_place)
        assertTrue(idleUntil { controller.get().currentFragment is NotificationPlaceFragment })
        // recreate() returns a new activity instance. Its restored fragment must still pass the
        // address back to the settings.
        val main = controller.recreate().get()
        assertTrue(idleUntil { main.currentFragment is NotificationPlaceFragment })
        val place = main.currentFragment!!.requireView()
        place.findViewById<RecyclerView>(R.id.recycler_view).laidOut().getChildAt(0).performClick()
        place.findViewById<View>(R.id.next).performClick()
        place.findViewById<EditText>(R.id.house_number).setText("7/A")
        place.findViewById<View>(R.id.next).performClick()
        assertTrue(idleUntil { main.currentFragment is NotificationSettingsFragment })
        assertEquals(1, main.currentFragment!!.requireView().findViewById<ViewGroup>(R.id.address_container).childCount)
        assertTrue(idleUntil { user(email)["notificationPlaces"]?.toString()?.contains("7/A") == true })
    }

    @Test
    fun notificationListOpensEachTypeAndMarksItRead() {
        signIn("ertesites.lakos@ujbuda.example")
        val main = main()
        (main.currentFragment as DashboardFragment).openModule(ConfigDBHelper.visibleModules.first { it.type == "notifications" })
        assertTrue(idleUntil { main.currentFragment is NotificationsFragment })
        val list = main.currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for at least 10 notifications in the laid-out list.
        assertTrue(idleUntil { list.laidOut().adapter!!.itemCount >= 10 })

        // Finds the adapter position of the item with that title and clicks its holder. The `!!`
        // fails the test if that position has no bound holder after layout.
        fun open(title: String) {
            val items = (list.adapter as NotificationsAdapter).currentList
            val holder = list.laidOut().findViewHolderForAdapterPosition(items.indexOfFirst { it.title == title })!!
            holder.itemView.performClick()
        }
        // A discount notification opens the discounts list, a radio one opens the radio, and a
        // general one opens its detail.
        open("Új kedvezmény")
        assertTrue(idleUntil { main.currentFragment is DiscountsFragment })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { main.currentFragment is NotificationsFragment })
        open("Rádió")
        assertTrue(idleUntil { main.currentFragment is RadioFragment })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { main.currentFragment is NotificationsFragment })
        open("Lakossági fórum")
        assertTrue(idleUntil { main.currentFragment is NotificationDetailFragment })
        assertTrue(main.currentFragment!!.requireView().findViewById<TextView>(R.id.message).text.contains("Bikás park"))
        // read on the backend for this user
        val read = Executor.notificationService.getNotifications(20, Long.MAX_VALUE).execute().body()!!
        assertEquals(listOf(1L, 5L, 9L), read.filter { it.viewed }.map { it.id }.sorted())
    }

    @Test
    fun dashboardStripOpensTheContentItem() {
        signIn("szavazo.lakos@ujbuda.example")
        val main = main()
        // ViewModelProvider(main) gives the activity-scoped DashboardViewModel, which is read here
        // for its dashboard notifications.
        val model = ViewModelProvider(main)[DashboardViewModel::class.java]
        // Waits until the strip holds an item whose detail type is "event".
        assertTrue(idleUntil { model.dashboardNotifications.value.orEmpty().any { it.detail.type == "event" } })
        val event = model.dashboardNotifications.value!!.first { it.detail.type == "event" }
        (main.currentFragment as DashboardFragment).onClick(event)
        // An event item opens the events list, and the item is then removed from the strip.
        assertTrue(idleUntil { main.currentFragment is EventsFragment })
        assertTrue(idleUntil { model.dashboardNotifications.value!!.none { it.id == event.id } })
    }

    /**
     * Clears all shown notifications first, so the result is the one notification this message
     * posted, or null if it posted none. Each call builds a new service and feeds it a
     * RemoteMessage made from the given data pairs.
     */
    private fun push(vararg data: Pair<String, String>): android.app.Notification? {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        app.getSystemService(NotificationManager::class.java).cancelAll()
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf(*data)))
        return manager.allNotifications.singleOrNull()
    }

    @Test
    fun pushIsShownOnItsChannelAndOpensTheArticle() {
        main()
        // Posting needs this permission, which is granted here and denied at the end of the next
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // an earlier message of the same second: the replacing notification opens its own item
        push("type" to "article", "detailType" to "article", "detailId" to "102")
        // The "gcm.n." keys are the ones RemoteMessage reads as its notification part, giving the
        // title "Új hír".
        val shown = push("gcm.n.e" to "1", "gcm.n.title" to "Új hír", "gcm.n.body" to "Megújul a park",
            "type" to "article", "detailType" to "article", "detailId" to "101")!!
        // An article push uses the news channel, and that channel must exist in the
        // NotificationManager.
        assertEquals(app.getString(R.string.notification_news), shown.channelId)
        assertTrue(app.getSystemService(NotificationManager::class.java).getNotificationChannel(shown.channelId) != null)
        assertEquals("Új hír", shown.extras.getString("android.title"))
        // The PendingIntent's saved intent carries "detailId" 101. Launching MainActivity with it
        // opens the articles screen.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("101", tap.getStringExtra("detailId"))
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        assertTrue(idleUntil { main.currentFragment is ArticlesFragment })
    }

    @Test
    fun pushOfAnUnknownTypeUsesTheNormalChannelAndOpensTheList() {
        main()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With no "gcm.n." keys, the title and text fall back to the app name and the new-message
        // string, on the normal channel.
        val shown = push("type" to "lottery", "detailType" to "lottery", "detailId" to "12")!!
        assertEquals(app.getString(R.string.notification_normal_channel), shown.channelId)
        assertEquals(app.getString(R.string.app_name), shown.extras.getString("android.title"))
        assertEquals(app.getString(R.string.new_message), shown.extras.getString("android.text"))
        val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        val main = screen.get()
        // the fallback opens the list on the notification the id names ("general": its detail)
        assertTrue(idleUntil { main.currentFragment is NotificationDetailFragment })
        // back on the list, a recreated screen does not open that detail again
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { main.currentFragment is NotificationsFragment })
        val again = screen.recreate().get()
        // Within 1 000, the recreated screen stays on the list, so the condition is never met and
        // the call returns false.
        assertFalse(idleUntil(1_000) { again.currentFragment !is NotificationsFragment })

        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission denied, nothing is posted and push() returns null.
        assertNull(push("type" to "article"))
    }

    @Test
    fun newPushTokenReachesTheBackendForAStoredUser() {
        val email = "szavazo.lakos@ujbuda.example"
        signIn(email)
        // The new token is sent for the signed-in user and ends up stored in the backend's user
        // record.
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onNewToken("push-token-20")
        assertTrue(idleUntil { user(email)["pushToken"]?.asString == "push-token-20" })
    }

    @Test
    fun moduleVoteIsSentOnceThenAlreadyVoted() {
        val email = "szavazo.lakos@ujbuda.example"
        signIn(email)
        val main = main()
        // The e-card tile is not built yet, so tapping it shows a toast and a VoteModuleDialog.
        // Confirming the dialog reveals its feedback area.
        fun vote(): VoteModuleDialog {
            main.tapTile(MenuModule.ECARD.type)
            assertEquals(app.getString(R.string.dashboard_under_development), ShadowToast.getTextOfLatestToast())
            val dialog = ShadowDialog.getLatestDialog() as VoteModuleDialog
            dialog.findViewById<View>(R.id.positive).performClick()
            assertTrue(idleUntil { dialog.findViewById<View>(R.id.feedback_container).visibility == View.VISIBLE })
            return dialog
        }
        vote()
        // The backend records the vote under key "29" in the user's moduleVotes.
        assertTrue(user(email).getAsJsonObject("moduleVotes")["29"].asBoolean)
        val again = vote()
        // A second vote is not recorded again. The feedback shows the already-voted text instead.
        assertEquals(app.getString(R.string.vote_module_you_already_voted), again.findViewById<TextView>(R.id.feedback).text.toString())
    }
}
