package hu.peltafen.onkormanyzatom.util

import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import hu.peltafen.onkormanyzatom.R

/**
 * Signs in with the Facebook SDK for the fragment; the host forwards its activity results to
 * [onActivityResult]. The backend needs the user's e-mail, so a log-in without the "email"
 * permission fails.
 */
class FacebookLoginHelper(private val fragment: Fragment) {

    /** [code]: [CONNECTION] (the SDK failed), [MISSING_EMAIL], or [CANCELLED] by the user. */
    class FacebookLoginException(val code: Int, message: String? = null) : Exception(message)

    private val callbackManager = CallbackManager.Factory.create()

    fun startLogin(listener: (Result<AccessToken>) -> Unit) {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = listener(
                if ("email" in result.accessToken.declinedPermissions) Result.failure(FacebookLoginException(MISSING_EMAIL))
                else Result.success(result.accessToken)
            )

            override fun onCancel() = listener(Result.failure(FacebookLoginException(CANCELLED)))

            override fun onError(error: FacebookException) =
                listener(Result.failure(FacebookLoginException(CONNECTION, error.message)))
        })
        LoginManager.getInstance().logInWithReadPermissions(fragment, callbackManager, listOf("email", "public_profile"))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val CANCELLED = 0
        const val CONNECTION = 1
        const val MISSING_EMAIL = 2
    }
}

/**
 * Signs in with a Google account (ID token for the backend) through Google's sign-in screen, whose
 * result the host forwards to [onActivityResult]. Failures are ApiExceptions with the sign-in
 * status code.
 */
class GoogleLoginHelper(private val fragment: Fragment) {

    private var listener: ((Result<GoogleSignInAccount>) -> Unit)? = null

    fun startLogin(listener: (Result<GoogleSignInAccount>) -> Unit) {
        this.listener = listener
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(fragment.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(GoogleSignIn.getClient(fragment.requireContext(), options).signInIntent, REQUEST_SIGN_IN)
    }

    /** The answer goes to the listener once; results of other requests are left alone. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_SIGN_IN) return
        val listener = listener ?: return
        this.listener = null
        listener(runCatching { GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)!! })
    }

    private companion object {
        const val REQUEST_SIGN_IN = 9001
    }
}
