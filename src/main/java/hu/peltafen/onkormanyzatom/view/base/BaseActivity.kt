package hu.peltafen.onkormanyzatom.view.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.service.WsError
import hu.peltafen.onkormanyzatom.util.getError
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.showNetworkErrorDialog
import retrofit2.HttpException

/**
 * The base of every activity: a data-bound layout drawn behind the system bars, window insets
 * handed to the screen and its fragments, fragment changes in one container, and the handling of
 * network errors and of an ended session.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: B

    abstract fun getLayoutResId(): Int

    /**
     * The container that replaceFragment and addFragment fill and currentFragment is read from.
     */
    open val fragmentContainerId: Int = R.id.fragment_container

    /**
     * The last insets the root received; a fragment applies them when its view is created.
     */
    var insets: WindowInsetsCompat? = null
        private set

    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(fragmentContainerId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layouts draw behind the system bars and pad themselves in onWindowInsetChanged.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        binding.lifecycleOwner = this
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            this.insets = insets
            onWindowInsetChanged(insets)
            // Returned unconsumed, so the fragments' roots receive them as well.
            insets
        }
    }

    // Subclasses override this to react to window inset changes.
    open fun onWindowInsetChanged(insets: WindowInsetsCompat) {

    }

    /**
     * Called by each BaseFragment when it resumes, so the activity can adapt its toolbar.
     */
    open fun onNewFragmentOnTop(fragment: BaseFragment<*>) {

    }

    open fun replaceFragment(fragment: Fragment, tag: String? = null, addToBackStack: Boolean = true) =
        commit(fragment, tag, addToBackStack) { replace(fragmentContainerId, fragment, tag) }

    open fun addFragment(fragment: Fragment, tag: String? = null, addToBackStack: Boolean = true) =
        commit(fragment, tag, addToBackStack) { add(fragmentContainerId, fragment, tag) }

    private fun commit(fragment: Fragment, tag: String?, addToBackStack: Boolean, change: FragmentTransaction.() -> Unit) {
        supportFragmentManager.beginTransaction().apply {
            addTransactionExtras(fragment, this)
            change()
            if (addToBackStack) addToBackStack(tag)
        }.commit()
    }

    /**
     * The transitions of a fragment change: by default the new screen slides in from the right
     * and slides back out to the right on back.
     */
    open fun addTransactionExtras(fragment: Fragment, transaction: FragmentTransaction): FragmentTransaction =
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )

    override fun onBackPressed() = onBackPressed(false)

    /**
     * The top fragment may consume back through canGoBack (web history, select mode). From the
     * toolbar a web page is left at once (isWeb), without stepping back through its history.
     */
    fun onBackPressed(isWeb: Boolean) {
        if (!isWeb && (currentFragment as? BaseFragment<*>)?.canGoBack() == false) return
        super.onBackPressed()
    }

    fun hideSystemUI() = WindowCompat.getInsetsController(window, window.decorView).run {
        // The bars come back for a moment on a swipe from the edge.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }

    fun showSystemUI() =
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())

    /**
     * Tells the user that the session ended; once the dialog closes, the local user data is
     * deleted and the launcher (StartActivity) opens the start screen without the splash.
     */
    fun showSessionEndedDialog() {
        showMessageDialog(
            this,
            R.string.session_ended_title,
            R.string.session_ended_message,
            onPositiveClick = {
                deleteLocalUserData()
                packageManager.getLaunchIntentForPackage(packageName)?.let {
                    startActivity(it.putExtra("skip_splash", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }
                finish()
            })
    }

    /**
     * Shows a network error; an error that means the session has ended signs the user out
     * instead. [listener] runs when the error dialog closes.
     */
    fun resolveNetworkError(t: Throwable, listener: (() -> Unit)? = null) {
        when {
            t is WsError && t.code in SESSION_ENDED_CODES -> showSessionEndedDialog()
            t is HttpException -> {
                val wsError = t.getError()
                when {
                    // A body that cannot be parsed falls back to the raw exception.
                    wsError == null -> showNetworkErrorDialog(this, t, listener)
                    wsError.code == 20006 || wsError.code == 20003 -> showSessionEndedDialog()
                    else -> showNetworkErrorDialog(this, wsError, listener)
                }
            }
            else -> showNetworkErrorDialog(this, t, listener)
        }
    }

    private fun deleteLocalUserData() {
        // The app's push service, the one answering Firebase's messaging event.
        runCatching { stopService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(packageName)) }
        LoginManager.getInstance().logOut()
        GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build())
            .signOut()
        UserDBHelper.logOut()
        DashboardPreferences.logout(this)
        NotificationPreferences.logout(this)
    }

    private companion object {
        /**
         * Backend (RPC and REST) error codes that mean the session has ended.
         */
        val SESSION_ENDED_CODES = listOf(-32013, -32004, 20003, 20006)
    }
}
