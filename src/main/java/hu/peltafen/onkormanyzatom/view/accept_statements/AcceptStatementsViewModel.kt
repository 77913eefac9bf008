package hu.peltafen.onkormanyzatom.view.accept_statements

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.service.EmailSignupParams
import hu.peltafen.onkormanyzatom.data.service.FacebookAuthParams
import hu.peltafen.onkormanyzatom.data.service.GoogleAuthParams
import hu.peltafen.onkormanyzatom.data.service.LoginResponse
import hu.peltafen.onkormanyzatom.util.authService
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call

/**
 * The sign-up once the statements are accepted: the e-mail sign-up of a filled form, or the same
 * social sign-in call with termsAccepted, on which the backend creates the account. The listener
 * runs once, on the UI thread.
 */
class AcceptStatementsViewModel : ViewModel() {

    fun signupWithEmail(params: EmailSignupParams, listener: (Result<Unit>) -> Unit) =
        signup(authService.emailSignup(params), listener)

    fun signupWithFacebook(params: FacebookAuthParams, listener: (Result<LoginResponse>) -> Unit) =
        signup(authService.facebookSignin(params.copy(termsAccepted = true)), listener)

    fun signupWithGoogle(params: GoogleAuthParams, listener: (Result<LoginResponse>) -> Unit) =
        signup(authService.googleSignin(params.copy(termsAccepted = true)), listener)

    private fun <T> signup(call: Call<T>, listener: (Result<T>) -> Unit) = onDefault {
        executeRequest(call) { onUI { listener(it) } }
    }
}
