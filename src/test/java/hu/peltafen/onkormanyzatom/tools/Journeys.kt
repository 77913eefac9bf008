package hu.peltafen.onkormanyzatom.tools

import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.StreetsDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.provider.ImageProvider
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.EmailSignupParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.tools.Screens.idleUntil
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.splash.SplashViewModel
import java.net.URL
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Set-up steps the tests share, against the backend stand-in. */
object Journeys {
    /** A new verified e-mail account ("$emailPrefix<nanos>@teszt.hu", password Jelszo123), signed in; returns its e-mail. */
    fun signUpAndIn(emailPrefix: String, fullName: String, birthDate: Long? = null): String {
        // The server is built once, lazily, and its system properties are set before the first
        // Executor call below.
        val backend = TestBackend.start()
        val email = "$emailPrefix${System.nanoTime()}@teszt.hu"
        // The sign-up response is discarded; if sign-up fails, the sign-in below is refused and
        // its null body makes the !! throw.
        Executor.authService.emailSignup(EmailSignupParams(fullName, email, "Jelszo123", birthDate)).execute()
        // A plain GET of the verification link marks the address verified; without it, sign-in
        // would get 403 EMAIL_NOT_VERIFIED.
        URL("${backend.baseUrl()}api/v2.4/auth/verify-email?email=$email").readBytes()
        // body() is null for an error status, so !! turns a refused sign-in into an exception
        // before onLoggedIn is reached.
        UserDBHelper.onLoggedIn(Executor.authService.emailSignin(EmailSigninParams("teszt", email, "Jelszo123")).execute().body()!!)
        return email
    }

    /** Loads the config into the directories SplashFragment gives, and asserts that it succeeded. */
    fun loadConfig() {
        val app = RuntimeEnvironment.getApplication()
        TestBackend.start()
        // The callback may run on a later loop turn, so the flag is polled rather than read at
        // once.
        var loaded = false
        SplashViewModel().getConfig(ImageProvider.getParentDir(app), StreetsDBHelper.getParentDir(app)) { loaded = it.isSuccess }
        // A failed load leaves the flag false, so the assertion fails once the 20_000 wait ends.
        assertTrue(idleUntil(20_000) { loaded })
    }

    /** Taps the dashboard's tile of the module [type], as the user does. */
    fun MainActivity.tapTile(type: String) {
        val tiles = findViewById<RecyclerView>(R.id.pinned_modules)
        // Waits until the adapter has at least one item; a null adapter counts as zero.
        assertTrue(idleUntil { (tiles.adapter?.itemCount ?: 0) > 0 })
        // firstNotNullOf throws if no position binds a module of this type, and the cast throws if
        // no view holder exists for the position.
        val tile = (0 until tiles.adapter!!.itemCount).firstNotNullOf { i ->
            tiles.scrollToPosition(i)
            // Each forced measure and layout binds the holder at the scrolled position, so it can
            // then be found by adapter position.
            tiles.measure(0, 0); tiles.layout(0, 0, 1080, 4000)
            (tiles.findViewHolderForAdapterPosition(i) as ModulesAdapter.ModuleViewHolder).binding.takeIf { it.module?.type == type }
        }
        tile.moduleView.performClick()
    }

    /** MainActivity with the dashboard's tile of module [id] tapped. */
    fun openModule(id: Int): MainActivity {
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dashboard's openModule is called directly instead of a tap, and getModuleBy(id)!!
        // throws for an id the config does not hold.
        assertTrue(idleUntil { act.currentFragment is DashboardFragment })
        (act.currentFragment as DashboardFragment).openModule(ConfigDBHelper.getModuleBy(id)!!)
        return act
    }
}
