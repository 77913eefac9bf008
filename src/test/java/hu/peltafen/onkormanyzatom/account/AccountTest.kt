/*
 * Runs the account screens end to end under Robolectric against TestBackend. It covers e-mail,
 * Facebook and Google sign-in, registration with e-mail validation, password reset and change,
 * profile editing, logout, deletion and token refresh. Helpers open a signed-out StartActivity or
 * a signed-in MainActivity already on the profile. They then tap views by id, fill fields, and
 * wait with idleUntil for the expected fragment, dialog text or toast. Each account gets an e-mail
 * built from System.nanoTime, so tests do not reuse each other's users on the shared backend.
 */
package hu.peltafen.onkormanyzatom.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper as User
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.EmailSignupParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.Executor.authService
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.tools.Journeys.loadConfig
import hu.peltafen.onkormanyzatom.tools.Journeys.tapTile
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.tools.TestBackend
import hu.peltafen.onkormanyzatom.view.address_validation.AddressValidationActivity
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.edit_profile.EditProfileFragment
import hu.peltafen.onkormanyzatom.view.login.LoginFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.notification_settings.NotificationSettingsFragment
import hu.peltafen.onkormanyzatom.view.profile.ProfileFragment
import hu.peltafen.onkormanyzatom.view.start.StartActivity
import hu.peltafen.onkormanyzatom.view.start.StartFragment
import hu.peltafen.onkormanyzatom.view.statement_detail.StatementDetailFragment
import hu.peltafen.onkormanyzatom.view.validate_email.ValidateEmailFragment
import java.net.URL
import java.text.SimpleDateFormat
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast

/** The account jobs from the start screen or the settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests read this backend's mails and users, and add path patterns to its down list to
     * make requests fail.
     */
    private val backend = TestBackend.start()
    private val pw = "Jelszo123"

    @Before
    fun config() {
        // Premium is switched off before the config loads, for every test.
        DashboardPreferences.setIsPremiumEnabled(app, false)
        loadConfig()
    }

    /** A new verified e-mail account. */
    private fun account(birthDate: Long? = 631152000) = "fiok${System.nanoTime()}@teszt.hu".also {
        // Sign-up is followed right away by a GET on the backend's verify-email path, so the
        // returned address can sign in. Neither response is checked here.
        authService.emailSignup(EmailSignupParams("Fiók Ferenc", it, pw, birthDate)).execute()
        URL("${backend.baseUrl()}api/v2.4/auth/verify-email?email=$it").readBytes()
    }

    /**
     * Calls the auth API directly, not through the screens. The caller gets the raw Response and
     * decides whether it must succeed.
     */
    private fun signIn(email: String, password: String = pw) = authService.emailSignin(EmailSigninParams("teszt", email, password)).execute()

    /** The start screen of a signed-out device. */
    private fun start() = User.logOut().let {
        // User.logOut runs first so the screen starts signed out. skip_splash lets StartActivity
        // go straight to StartFragment.
        Robolectric.buildActivity(StartActivity::class.java, Intent(app, StartActivity::class.java).putExtra("skip_splash", true)).setup().get()
    }.also { assertTrue(idleUntil { it.currentFragment is StartFragment }) }

    /** A signed-in user's profile, through the dashboard's settings tile. */
    private fun profile(email: String) = User.onLoggedIn(signIn(email).body()!!).let { Robolectric.buildActivity(MainActivity::class.java).setup().get() }.apply {
        tapTile(MenuModule.SETTINGS.type)
        // The wait condition never holds, so this simply lets the settings screen settle for its
        // full 300 ms before the profile row is tapped.
        idleUntil(300) { false }
        click(R.id.profile)
        assertTrue(idleUntil { currentFragment is ProfileFragment })
    }

    /**
     * Every click is followed by the same fixed wait, so the screen it triggers can settle before
     * the next step.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idleUntil(300) { false } }

    private fun Activity.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<TextView>(id).text = text }

    /**
     * Fails the test unless the current fragment matches within idleUntil's limit.
     */
    private fun BaseActivity<*>.on(screen: (Fragment?) -> Boolean) = assertTrue(idleUntil { screen(currentFragment) })

    /** The message dialog shows [message]; it is closed. */
    private fun says(message: Int) = assertTrue(idleUntil {
        // Only a dialog that is still showing counts, so a closed dialog with the same text cannot
        // satisfy the wait. The positive button then closes it.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message)?.text == app.getString(message)
    }).also { ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick() }

    private fun StartActivity.acceptStatements() {
        // If the notification settings screen appears within one second, its register button moves
        // past it. Otherwise the statements screen is taken to be showing already.
        if (idleUntil(1_000) { currentFragment is NotificationSettingsFragment }) click(R.id.register)
        // All three statement boxes must be ticked before register lets the sign-up go on.
        listOf(R.id.accept_cb, R.id.contribute_cb, R.id.age_restriction_cb).forEach { findViewById<CheckBox>(it).isChecked = true }
        click(R.id.register)
    }

    /**
     * Entering main means this activity finishes and the next activity it started is MainActivity.
     */
    private fun Activity.entersMain() =
        assertTrue(idleUntil { isFinishing } && shadowOf(this).nextStartedActivity.component!!.className == MainActivity::class.java.name)

    @Test
    fun logInWithEmail() = with(start()) {
        val email = account()
        click(R.id.login)
        click(R.id.login_btn)
        // An empty form, then a wrong password, then the right one. Each step expects its own
        // message before the next.
        says(R.string.login_missing_email)
        type(R.id.email to email, R.id.password to "rossz-jelszo")
        click(R.id.login_btn)
        says(R.string.error_code_20004)
        type(R.id.password to pw)
        click(R.id.login_btn)
        entersMain()
        assertEquals(email, User.userData.email)
    }

    @Test
    fun signUpThenInWithFacebookAndGoogle() {
        // A fresh id and e-mail make the first Facebook sign-in a new user, who has to accept the
        // statements.
        LoginManager.userId = "${System.nanoTime()}"
        LoginManager.userEmail = "fb${LoginManager.userId}@teszt.hu"
        with(start()) { click(R.id.login_with_facebook); acceptStatements(); entersMain() }
        assertEquals(LoginManager.userEmail to "facebook", User.userData.run { email to loginType })
        with(start()) { click(R.id.login_with_facebook); entersMain() } // known now: no statements

        GoogleSignIn.accountId = "${System.nanoTime()}"
        GoogleSignIn.accountEmail = "g${GoogleSignIn.accountId}@teszt.hu"
        with(start()) {
            click(R.id.login_with_google)
            // The Google sign-in request intent is sent back as its own result data with
            // RESULT_OK, which completes the sign-in.
            val signIn = shadowOf(this).nextStartedActivityForResult.intent
            shadowOf(this).receiveResult(signIn, Activity.RESULT_OK, signIn)
            acceptStatements()
            entersMain()
        }
        assertEquals(GoogleSignIn.accountEmail to "google", User.userData.run { email to loginType })
    }

    @Test
    fun registerWithEmailThenValidate() = with(start()) {
        val email = "uj${System.nanoTime()}@teszt.hu"
        click(R.id.registration)
        // The accessibility statement opens from the registration screen, and back returns to the
        // form.
        click(R.id.accessibility_text)
        on { (it as? StatementDetailFragment)?.statementType == "accessibility" }
        onBackPressedDispatcher.onBackPressed()
        acceptStatements()
        // The e-mail has no "@", so the malformed message comes first. Then one field is fixed at
        // a time: the e-mail, then the repeated password.
        type(R.id.name to "Új Ügyfél", R.id.email to "uj.teszt.hu", R.id.password to "Jelszo1234", R.id.password_again to "Jelszo1234")
        click(R.id.register)
        says(R.string.registration_email_malformed)
        type(R.id.email to email, R.id.password_again to "Jelszo12345")
        click(R.id.register)
        says(R.string.registration_passwords_do_not_match)
        type(R.id.password_again to "Jelszo1234")
        click(R.id.register)
        on { it is ValidateEmailFragment }
        assertEquals(email, findViewById<TextView>(R.id.email).text.toString())

        // the mail app, the login screen (not verified yet), resending the mail
        val mailApp = ComponentName("mail", "Mail")
        // Registers an activity that handles mailto views and has a launcher entry, so check_mail
        // finds an app and starts a chooser.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        click(R.id.check_mail)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(this).nextStartedActivity.action)
        click(R.id.login_btn)
        on { it is LoginFragment }
        type(R.id.email to email, R.id.password to "Jelszo1234")
        click(R.id.login_btn)
        // The address is not verified yet, so the login is refused with this error code.
        says(R.string.error_code_20012)
        onBackPressedDispatcher.onBackPressed()
        click(R.id.resend)
        says(R.string.validate_email_sent)
        on { it is StartFragment }
        // Two verification mails: one from the registration and one from the resend.
        assertEquals(listOf("verification:$email", "verification:$email"), backend.mails().filter { it.endsWith(email) })
    }

    @Test
    fun forgotPassword() = with(start()) {
        val email = account()
        click(R.id.login)
        click(R.id.forgotten_password)
        click(R.id.send)
        says(R.string.forgot_pass_type_email)
        // An address with no account gets the error code. The real account's address gets the
        // success message and a reset mail.
        type(R.id.email to "nincs.ilyen@teszt.hu")
        click(R.id.send)
        says(R.string.error_code_20011)
        type(R.id.email to email)
        click(R.id.send)
        says(R.string.forgot_pass_success)
        assertTrue("password-reset:$email" in backend.mails())
    }

    @Test
    fun statementsProfileAndLogout() = with(profile(account())) {
        assertEquals(User.userData.email, findViewById<TextView>(R.id.email).text.toString())
        click(R.id.verify_address)
        val scan = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(AddressValidationActivity::class.java.name, scan.component!!.className)
        // The scanner activity's result is fed back with SCANNING_RESULT true. Both the icon and
        // the stored user must then show the address as verified.
        shadowOf(this).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(AddressValidationActivity.SCANNING_RESULT, true))
        assertTrue(idleUntil { findViewById<View>(R.id.verified_icon).isShown && User.userData.verified })
        onBackPressedDispatcher.onBackPressed()
        click(R.id.terms_of_use)
        on { (it as? StatementDetailFragment)?.statementType == "terms" }
        assertTrue(idleUntil { shadowOf(findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL?.data?.contains("Felhasználási feltételek") == true })
        onBackPressedDispatcher.onBackPressed()
        click(R.id.profile)
        // Kept before logout so the test can check afterwards that the backend refuses this token.
        val refreshToken = User.refreshToken!!
        click(R.id.logout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        // The next activity gets skip_splash, so the start screen opens without the splash.
        assertTrue(idleUntil { isFinishing } && shadowOf(this).nextStartedActivity.getBooleanExtra("skip_splash", false))
        assertFalse(User.hasUserData)
        assertFalse(authService.refreshToken(RefreshTokenParams("teszt", refreshToken)).execute().isSuccessful)
    }

    @Test
    fun deleteAccount() = with(profile(account())) {
        val email = User.userData.email
        click(R.id.toolbar_extra)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        assertTrue(idleUntil { isFinishing })
        assertFalse(User.hasUserData)
        // The backend's user list no longer holds this e-mail.
        assertTrue(backend.users().none { it["email"].asString == email })
    }

    @Test
    fun editProfileOfAUserWithoutBirthDate() = with(profile(account(birthDate = null))) {
        click(R.id.modify_data)
        on { it is EditProfileFragment }
        type(R.id.name to "")
        click(R.id.save)
        says(R.string.edit_profile_error_name_empty)
        type(R.id.name to "Módosított Mária", R.id.phone_number to "+36 30 123 4567")
        findViewById<View>(R.id.birth_date).requestFocus()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 15) }.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idleUntil(300) { false }
        // a failed save leaves the form usable: the progress overlay goes away with the error
        backend.down += ".*/users/me"
        // The save request fails because of the pattern added to down, and the error dialog is
        // expected.
        click(R.id.save)
        says(R.string.error_failed_request)
        backend.down.clear()
        // The last child of the save button's parent is taken as the progress overlay. It must be
        // GONE after the error, or the form would stay blocked.
        assertEquals(View.GONE, (findViewById<View>(R.id.save).parent as ViewGroup).run { getChildAt(childCount - 1) }.visibility)
        click(R.id.save)
        on { it is ProfileFragment }
        assertEquals(app.getString(R.string.edit_profile_success), ShadowToast.getTextOfLatestToast())
        assertEquals("Módosított Mária", findViewById<TextView>(R.id.name).text.toString())
        // birthDate is in seconds. Times 1000 gives the milliseconds SimpleDateFormat expects:
        // 1990-05-15.
        assertEquals("1990-05-15", SimpleDateFormat("yyyy-MM-dd").format(User.userData.birthDate!! * 1000))
    }

    @Test
    fun changePassword() = with(profile(account())) {
        click(R.id.change_password)
        type(R.id.current_password to pw, R.id.password to "UjJelszo1", R.id.password_again to "UjJelszo2")
        click(R.id.save)
        // Mismatched new passwords are refused with a toast, not a dialog.
        assertEquals(app.getString(R.string.change_pass_new_pw_no_match), ShadowToast.getTextOfLatestToast())
        type(R.id.current_password to "rossz-jelszo", R.id.password_again to "UjJelszo1")
        click(R.id.save)
        says(R.string.error_code_20015)
        // A second session opened through the API. Its refresh token must be refused once the
        // change is saved with logout of all sessions ticked, while this device's own token must
        // keep working.
        val otherDevice = signIn(User.userData.email).body()!!.bearerAuthData.refreshToken
        type(R.id.current_password to pw)
        findViewById<CheckBox>(R.id.logout_all_user_cb).isChecked = true
        click(R.id.save)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.change_pass_new_pw_saved) })
        assertTrue(signIn(User.userData.email, "UjJelszo1").isSuccessful)
        assertFalse(authService.refreshToken(RefreshTokenParams("teszt", otherDevice)).execute().isSuccessful)
        assertTrue(authService.refreshToken(RefreshTokenParams("teszt", User.refreshToken!!)).execute().isSuccessful)
    }

    @Test
    fun theUsersTokenGoesToTheBackendsHostAlone() {
        User.onLoggedIn(signIn(account()).body()!!)
        // Sends a request through the app's OkHttp client and returns the Authorization header of
        // the request carried by the response.
        fun sentToken(url: String) = Executor.client.newCall(Request.Builder().url(url).build()).execute().use { it.request.header("Authorization") }
        assertNotNull(sentToken(backend.baseUrl() + "files/sample.pdf"))
        // The same file from another host, whose path names the municipality, goes without it.
        assertNull(sentToken(backend.outsideUrl("osm").replace("osm/", "ujbuda/files/sample.pdf")))
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndARefusedRefreshEndsTheSession() = with(profile(account())) {
        val token = User.accessToken
        // With the access tokens expired, the save must refresh and retry. A different access
        // token afterwards shows a refresh happened.
        backend.expireAccessTokens()
        click(R.id.modify_data)
        click(R.id.save)
        on { it is ProfileFragment }
        assertTrue(token != User.accessToken)
        // the session was ended elsewhere: the refresh is refused
        backend.expireAccessTokens()
        // Logging out through the API ends the session outside the app, so the app's next refresh
        // is refused. The user then sees the session-ended message and is signed out.
        authService.logout(RefreshTokenParams("teszt", User.refreshToken!!)).execute()
        click(R.id.modify_data)
        click(R.id.save)
        says(R.string.session_ended_message)
        assertTrue(idleUntil { isFinishing })
        assertFalse(User.hasUserData)
    }
}
