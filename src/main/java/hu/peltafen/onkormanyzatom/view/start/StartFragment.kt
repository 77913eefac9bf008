/*
 * Runs the start screen, which offers email login, email registration, Facebook and Google
 * sign-in, and anonymous entry. A social sign-in goes from the helper's startLogin result to
 * deviceId. Then a callback passes the token and device id to the view model. On success,
 * onSocialSignin stores the user, registers messaging and opens MainActivity. A 404 answer routes
 * to the statements sign-up instead. The binding's progressVisible flag is shared along this path.
 * It is set before a login starts and cleared on each failure. onActivityResult must forward
 * results to both helpers, or their startLogin callbacks never fire.
 */
package hu.peltafen.onkormanyzatom.view.start

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.push.FirebaseMessagingService
import hu.peltafen.onkormanyzatom.data.push.MessagingManager
import hu.peltafen.onkormanyzatom.data.service.FacebookAuthParams
import hu.peltafen.onkormanyzatom.data.service.GoogleAuthParams
import hu.peltafen.onkormanyzatom.data.service.LoginResponse
import hu.peltafen.onkormanyzatom.databinding.FragmentStartBinding
import hu.peltafen.onkormanyzatom.util.FacebookLoginHelper
import hu.peltafen.onkormanyzatom.util.GoogleLoginHelper
import hu.peltafen.onkormanyzatom.util.deviceId
import hu.peltafen.onkormanyzatom.util.systemBottom
import hu.peltafen.onkormanyzatom.util.systemTop
import hu.peltafen.onkormanyzatom.view.accept_statements.AcceptStatementsFragment
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.login.LoginFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.notification_settings.NotificationSettingsFragment
import retrofit2.HttpException

class StartFragment : BaseFragment<FragmentStartBinding>() {

    // ***************************************************************** Template
    override fun getLayoutResId() = R.layout.fragment_start
    /**
     * Pads the root by the bottom system inset and the top container by the top inset, so the
     * content clears the system bars.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        with(binding) {
            root.updatePadding(bottom = insets.systemBottom)
            topContainer.updatePadding(top = insets.systemTop)
        }
    }

    // ***************************************************************** ViewModel
    internal val viewModel: StartViewModel by viewModels()

    /**
     * Reads and writes the binding variable directly, so this property and the layout's progress
     * state always hold the same value.
     */
    private var progressVisible: Boolean?
        get() = binding.progressVisible
        set(value) {
            binding.progressVisible = value
        }

    // ***************************************************************** Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any stored session is cleared whenever this view is created, so the start screen always
        // begins logged out.
        UserDBHelper.logOut()
        // Exposes the view model to the layout's binding expressions.
        binding.viewModel = viewModel

        binding.login.setOnClickListener {
            replaceFragment(LoginFragment.newInstance(), "LoginFragment")
        }

        binding.registration.setOnClickListener {
            replaceFragment(AcceptStatementsFragment.newEmailInstance(), "StatementsFragment")
        }

        binding.loginWithFacebook.setOnClickListener { startFacebookLogin() }
        binding.loginWithGoogle.setOnClickListener { startGoogleLogin() }

        binding.loginAnonymous.setOnClickListener {
            // Sets both the screen-wide progress flag and, if the clicked view is a
            // ProgressButton, its own loading state. Neither is reset here, because the activity
            // is finished right after.
            progressVisible = true
            (it as? ProgressButton)?.isLoading = true
            signinAnonymous()
        }
    }

    // ***************************************************************** Facebook login
    private val facebookLoginHelper by lazy { FacebookLoginHelper(this) }
    private fun startFacebookLogin() {
        // Progress is shown before the helper starts. On success it stays on until onSocialSignin
        // either clears it or the main screen replaces this one.
        progressVisible = true
        facebookLoginHelper.startLogin { result ->
            result.onSuccess { facebookSignin(it) }

            result.exceptionOrNull()?.let {
                progressVisible = false
                // Failures are cast to FacebookLoginException. Only CONNECTION and MISSING_EMAIL show a
                // dialog; any other code just hides the progress.
                when ((it as FacebookLoginHelper.FacebookLoginException).code) {
                    FacebookLoginHelper.CONNECTION -> {
                        // Only connection failures are logged to Crashlytics. A missing e-mail
                        // shows its dialog without a log.
                        FirebaseCrashlytics.getInstance().log("Facebook login error: ${it.message}")
                        showMessageDialog(requireContext(), message = R.string.error_no_connection)
                    }
                    FacebookLoginHelper.MISSING_EMAIL -> showMessageDialog(requireContext(), message = R.string.login_facebook_missing_email)
                }
            }
        }
    }

    private fun facebookSignin(accessToken: AccessToken) {
        // Sign-in waits until the device id is known. The callback then builds the auth params and
        // calls the view model.
        deviceId(facebookSigninCallback(accessToken, this))
    }

    /**
     * Opens the statements fragment first. If the public utility reports module is configured, it
     * then opens the notification settings fragment in REGISTER mode with a second replace.
     */
    internal fun startFacebookSignup(params: FacebookAuthParams) {
        replaceFragment(AcceptStatementsFragment.newFacebookInstance(params), "StatementsFragment")

        if (ConfigDBHelper.getModuleBy(MenuModule.PUBLIC_UTILITY_REPORTS.id) != null) {
            replaceFragment(NotificationSettingsFragment.newInstance(
                    NotificationSettingsFragment.Type.REGISTER.value),
                "NotificationSettingsFragment"
            )
        }
    }

    // ***************************************************************** Google login
    private val googleLoginHelper = GoogleLoginHelper(this)
    private fun startGoogleLogin() {
        progressVisible = true
        googleLoginHelper.startLogin { result ->
            result.exceptionOrNull()?.let {
                progressVisible = false
                // Failures are cast to ApiException. Any status not listed, for example
                // SIGN_IN_CANCELLED, falls into the else branch, which only hides the progress.
                when ((it as ApiException).statusCode) {
                    CommonStatusCodes.SIGN_IN_REQUIRED -> showMessageDialog(requireContext(), message = R.string.login_google_error_not_signed_in)
                    CommonStatusCodes.INVALID_ACCOUNT -> showMessageDialog(requireContext(), message = R.string.login_google_error_invalid_account)
                    CommonStatusCodes.NETWORK_ERROR,
                    CommonStatusCodes.INTERNAL_ERROR,
                    CommonStatusCodes.ERROR,
                    CommonStatusCodes.INTERRUPTED,
                    CommonStatusCodes.TIMEOUT -> showMessageDialog(requireContext(), message = R.string.login_google_error_connection)
                    // Developer errors are recorded as exceptions in Crashlytics, while the user
                    // sees the same connection message as network errors.
                    CommonStatusCodes.DEVELOPER_ERROR -> {
                        FirebaseCrashlytics.getInstance().recordException(it)
                        showMessageDialog(requireContext(), message = R.string.login_google_error_connection)
                    }
                    CommonStatusCodes.API_NOT_CONNECTED -> showMessageDialog(
                        requireContext(),
                        message = R.string.login_google_error_api_not_connected
                    )
                    GoogleSignInStatusCodes.SIGN_IN_FAILED -> showMessageDialog(requireContext(), message = R.string.login_google_error_sign_in_failed)
                    else -> { }
                }
            }

            // A Result holds either a value or an exception, so only one of the two blocks runs,
            // whatever their order.
            result.onSuccess { googleSignin(it) }
        }
    }

    /**
     * Like facebookSignin, this defers to the device id lookup before contacting the backend.
     */
    private fun googleSignin(account: GoogleSignInAccount) {
        deviceId(googleSigninCallback(account, this))
    }

    /**
     * Mirrors startFacebookSignup with Google params, including the conditional notification
     * settings step.
     */
    internal fun startGoogleSignup(params: GoogleAuthParams) {
        replaceFragment(AcceptStatementsFragment.newGoogleInstance(params), "StatementsFragment")

        if (ConfigDBHelper.getModuleBy(MenuModule.PUBLIC_UTILITY_REPORTS.id) != null) {
            replaceFragment(NotificationSettingsFragment.newInstance(
                    NotificationSettingsFragment.Type.REGISTER.value),
                "NotificationSettingsFragment"
            )
        }
    }

    // ***************************************************************** Anonymous login
    internal fun saveUserAndStartMain(response: LoginResponse) {
        // The user is stored before messaging registration, so the registration and the main
        // screen both see the logged-in state.
        UserDBHelper.onLoggedIn(response)
        // A failure to start the messaging service is only recorded. The flow still continues to
        // registration.
        runCatching { requireContext().startService(Intent(requireContext(), FirebaseMessagingService::class.java)) }.exceptionOrNull()
            ?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        // The main screen opens only from the registration callback, not right after storing the
        // user.
        MessagingManager.registration(requireContext(), saveUserAndStartMainCallback(this))
    }

    /**
     * Enters without any backend call. It signs out of Facebook, clears the stored user and
     * removes notification subscriptions, then opens the main screen.
     */
    private fun signinAnonymous() {
        // Clean up Facebook sign in
        LoginManager.getInstance().logOut()

        UserDBHelper.logOut()
        MessagingManager.runNotificationUnSubscriptions(requireContext())
        startMain()
    }

    // ***************************************************************** Main screen
    internal fun startMain() {
        // Finishing the host activity removes the start screen, so Back from the main screen does
        // not return here.
        startActivity(Intent(requireContext(), MainActivity::class.java))
        activity?.finish()
    }

    // ***************************************************************** Activity result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to both helpers unconditionally, in this order.
        facebookLoginHelper.onActivityResult(requestCode, resultCode, data)
        googleLoginHelper.onActivityResult(requestCode, resultCode, data)
    }

    // ***************************************************************** Other
    companion object {
        /**
         * Exposed for callers that tag this fragment.
         */
        const val TAG = "StartFragment"
        fun newInstance() = StartFragment()
    }
}

// The continuations of StartFragment's social sign-ins, called with the device id once it is known.

internal fun facebookSigninCallback(accessToken: AccessToken, fragment: StartFragment): (String) -> Unit = { deviceId ->
    val params = FacebookAuthParams(deviceId, accessToken.token)
    fragment.viewModel.signinWithFacebook(params) { onSocialSignin(fragment, it) { fragment.startFacebookSignup(params) } }
}

/**
 * A null idToken becomes an empty string, so the params are always built.
 */
internal fun googleSigninCallback(account: GoogleSignInAccount, fragment: StartFragment): (String) -> Unit = { deviceId ->
    val params = GoogleAuthParams(deviceId, account.idToken.orEmpty())
    fragment.viewModel.signinWithGoogle(params) { onSocialSignin(fragment, it) { fragment.startGoogleSignup(params) } }
}

/**
 * A known account is stored and the main screen opens; the backend answers an account it does not
 * know with 404, and then the sign-up (statements) follows with the same params.
 */
private fun onSocialSignin(fragment: StartFragment, result: Result<LoginResponse>, signup: () -> Unit) {
    // Only one branch runs. A stored login leads through messaging registration to the main
    // screen.
    result.onSuccess { fragment.saveUserAndStartMain(it) }
    result.exceptionOrNull()?.let {
        // Progress is hidden before branching, so it is off both when the sign-up opens and when
        // the error is shown.
        fragment.binding.progressVisible = false
        // For example, an HttpException with code 404 opens the sign-up, while 500 or a non-HTTP
        // exception such as a timeout goes to resolveNetworkError.
        if ((it as? HttpException)?.code() == 404) signup() else fragment.resolveNetworkError(it)
    }
}

/** MessagingManager.registration calls back on a background thread, so the main screen is started on the UI thread. */
internal fun saveUserAndStartMainCallback(fragment: StartFragment): () -> Unit = {
    fragment.activity?.runOnUiThread { if (fragment.isAdded) fragment.startMain() }
}
