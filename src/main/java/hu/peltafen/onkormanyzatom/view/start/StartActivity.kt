/*
 * Decides where the app goes at start. Once the activity is started, it runs the stored-data
 * migration on the IO dispatcher and waits for it, and starts push re-registration in the
 * background. Then, sometimes after a benchmark dialog, it either forwards to MainActivity (when
 * the launch intent has a "type" extra or a stored user exists) or shows the splash or start
 * fragments. Each fragment reported through onNewFragmentOnTop sets the toolbar title, the
 * status-bar style and whether the toolbar opens to toolbarHeight or collapses to zero.
 */
package hu.peltafen.onkormanyzatom.view.start

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.login.LoginManager
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.push.MessagingManager
import hu.peltafen.onkormanyzatom.databinding.ActivityStartFlatBinding
import hu.peltafen.onkormanyzatom.util.animateText
import hu.peltafen.onkormanyzatom.util.animateHeight
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.util.Migration
import hu.peltafen.onkormanyzatom.util.remove
import hu.peltafen.onkormanyzatom.view.accept_statements.AcceptStatementsFragment
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.SplashContainer
import hu.peltafen.onkormanyzatom.view.dialog.showBenchmarkDialog
import hu.peltafen.onkormanyzatom.view.forgot_password.ForgotPasswordFragment
import hu.peltafen.onkormanyzatom.view.login.LoginFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.notification_place.NotificationPlaceFragment
import hu.peltafen.onkormanyzatom.view.notification_settings.NotificationSettingsFragment
import hu.peltafen.onkormanyzatom.view.registration.RegistrationPage1Fragment
import hu.peltafen.onkormanyzatom.view.splash.SplashFragment
import hu.peltafen.onkormanyzatom.view.statement_detail.StatementDetailFragment
import hu.peltafen.onkormanyzatom.view.validate_email.ValidateEmailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

open class StartActivity : BaseActivity<ActivityStartFlatBinding>(), SplashContainer {

  companion object {
    /**
     * Intent extra key. When it is true, the splash is skipped and StartFragment is shown at once.
     */
    const val SKIP_SPLASH = "skip_splash"
  }

  override fun getLayoutResId(): Int = R.layout.activity_start_flat
  override val fragmentContainerId: Int = R.id.fragment_container

  override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
    // The full toolbar height is the dp_64 dimension plus the status-bar inset. For example, 192px
    // plus a 72px inset gives 264px, which animateToolbar opens the toolbar to.
    toolbarHeight = resources.getDimensionPixelSize(R.dimen.dp_64) + insets.getSystemTop()
    // Top padding keeps the toolbar content below the status bar while its height includes the
    // inset.
    binding.toolbar.updatePadding(top = insets.getSystemTop())
  }

  /**
   * Lazy, so the extra is read from the launch intent once, on first use in addStarterFragments.
   */
  protected val skipSplash: Boolean by lazy { intent.getBooleanExtra(SKIP_SPLASH, false) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // launchWhenStarted runs this block only while the activity is at least STARTED. It suspends
    // while stopped, so routing and the dialog never run on a stopped activity.
    lifecycleScope.launchWhenStarted {
      // join suspends the routing until the migration finishes on the IO dispatcher.
      async(Dispatchers.IO) { migrate() }.join()

      // Not awaited, so this runs alongside the routing below and may still be running when this
      // activity finishes.
      async(Dispatchers.Default) { prepare() }

      // A null premium setting means it was never stored. The benchmark dialog is shown first, and
      // routing is put off until it is dismissed. Both branches then route the same way.
      if (DashboardPreferences.getIsPremiumEnabled(this@StartActivity) == null) {
        showBenchmarkDialog(this@StartActivity).apply {
          setOnDismissListener {
            // Short-circuit order: handleUser is only checked if handleIntent did not forward.
            // Starter fragments are added only when neither one forwarded.
            if (!(handleIntent() || handleUser())) addStarterFragments()
            setupViews()
          }
        }.show()
      } else {
        if (!(handleIntent() || handleUser())) addStarterFragments()
        setupViews()
      }
    }
  }

  // The data migration of an update: it must end before the routing reads the stored user.
  private fun migrate() = Migration.migrate(this)

  // Start-up work the routing does not wait for: a stored user's push token and topics are handed
  // to the backend and to FCM again.
  private fun prepare() {
    if (UserDBHelper.hasUserData) {
      MessagingManager.registration(this)
      MessagingManager.runNotificationSubscriptions(this)
    }
  }

  private fun setupViews() {
    // With an empty back stack, only NotificationSettingsFragment still passes the press to the
    // dispatcher. On any other fragment the button then does nothing.
    binding.back.setOnClickListener {
      if(currentFragment is NotificationSettingsFragment)
        onBackPressedDispatcher.onBackPressed()
      else if (supportFragmentManager.backStackEntryCount > 0)
        onBackPressedDispatcher.onBackPressed()
    }
  }

  /**
   * Clears both the Facebook login session and the stored user, then opens MainActivity.
   */
  private fun signinAnonymous() {
    LoginManager.getInstance().logOut()
    UserDBHelper.logOut()

    startMain()
  }

  private fun startMain() {
    startActivity(Intent(this, MainActivity::class.java))
    // finish takes this activity off the task, so going back from MainActivity does not return
    // here.
    finish()
  }

  private fun handleIntent(): Boolean =
    when {
      // Any launch intent with a "type" extra is forwarded with all of its extras, plus
      // start_splash.
      intent != null && intent.hasExtra("type") -> {
        startActivity(
          Intent(this, MainActivity::class.java)
            .putExtra("start_splash", true)
            .putExtras(intent)
        )
        finish()
        true
      }
      else -> false
    }

  private fun handleUser(): Boolean =
    when {
      // A stored user skips the login flow entirely.
      UserDBHelper.hasUserData -> {
        startActivity(
          Intent(this, MainActivity::class.java)
            .putExtra("start_splash", true)
        )
        finish()
        true
      }
      else -> false
    }

  /**
   * Open, so a subclass can choose its own first screen.
   */
  protected open fun addStarterFragments() {
    when {
      skipSplash -> {
        replaceFragment(StartFragment.newInstance(), "StartFragment", false)
        // With no splash, its container is removed from the layout.
        binding.splashContainer.remove()
      }
      else -> {
        // The splash goes into its own container. addUnderlyingFragment and removeSplashContainer
        // below are the SplashContainer hooks that place StartFragment under it and then drop the
        // container.
        supportFragmentManager.beginTransaction()
          .add(R.id.splash_container, SplashFragment.newInstance(), "SplashFragment")
          .disallowAddToBackStack()
          .commit()
      }
    }
  }

  override fun addUnderlyingFragment() {
    replaceFragment(StartFragment.newInstance(), "StartFragment", false)
  }

  override fun removeSplashContainer() {
    binding.splashContainer.visibility = View.GONE
    binding.splashContainer.remove()
  }

  /**
   * Stays -1 until onWindowInsetChanged sets it.
   */
  private var toolbarHeight = -1

  override fun onNewFragmentOnTop(fragment: BaseFragment<*>) {
    // Only StartFragment gets dark status-bar icons. Any other fragment sets 0, which clears every
    // systemUiVisibility flag.
    window.decorView.apply {
      systemUiVisibility = when (fragment) {
        is StartFragment -> View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else -> 0
      }
    }
    // StartFragment collapses the toolbar to height 0. A fragment type not listed here leaves the
    // title and height as they were.
    when (fragment) {
      is StartFragment -> animateToolbar(getString(R.string.login_title), false)
      is LoginFragment -> animateToolbar(getString(R.string.login_title))
      is ForgotPasswordFragment -> animateToolbar(getString(R.string.forgot_pass_title))
      is RegistrationPage1Fragment -> animateToolbar(getString(R.string.registration_title_2))
      is NotificationSettingsFragment -> animateToolbar(getString(R.string.registration_title_3))
      is AcceptStatementsFragment -> {
        // The "email" mode gets the registration title. Any other mode gets the Facebook
        // registration title.
        when (fragment.registrationMode) {
          "email" -> {
            if (ConfigDBHelper.getModuleBy(MenuModule.PUBLIC_UTILITY_REPORTS.id) == null) {
              animateToolbar(getString(R.string.registration_title_1))
            } else {
              animateToolbar(getString(R.string.registration_title_1))
            }
          }
          else -> animateToolbar(getString(R.string.statements_facebook_reg_title))
        }
      }
      is ValidateEmailFragment -> animateToolbar(getString(R.string.validate_email_title))
      is StatementDetailFragment -> {
        // An unmatched statementType leaves the previous title in place.
        when (fragment.statementType) {
          "privacy" -> animateToolbar(getString(R.string.statement_detail_privacy_title))
          "accessibility" -> animateToolbar(getString(R.string.statement_detail_accessibility_title))
          "terms" -> animateToolbar(getString(R.string.statement_detail_terms_title))
          "ecardpolicy" -> animateToolbar(getString(R.string.statement_detail_ecary_privacy_title))
        }
      }
      is NotificationPlaceFragment -> animateToolbar(getString(R.string.notification_settings_add_addresses))
    }
  }

  private fun animateToolbar(title: String, showBack: Boolean = true) {
    binding.title.animateText(title)
    // Height 0 hides the whole toolbar, back button included.
    binding.toolbar.animateHeight(if (showBack) toolbarHeight else 0)
  }

  override fun replaceFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean) {
    // Only SplashFragment and StartFragment are swapped with a fade in this activity. All other
    // fragments use the base activity's replace.
    when (fragment) {
      is SplashFragment, is StartFragment -> {
        supportFragmentManager.beginTransaction().apply {
          setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
          replace(fragmentContainerId, fragment, tag)
          when {
            addToBackStack -> addToBackStack(tag)
            else -> disallowAddToBackStack()
          }
          commit()
        }
      }
      else -> super.replaceFragment(fragment, tag, addToBackStack)
    }
  }
}
