package hu.peltafen.onkormanyzatom.view.accept_statements

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.service.FacebookAuthParams
import hu.peltafen.onkormanyzatom.data.service.GoogleAuthParams
import hu.peltafen.onkormanyzatom.data.service.LoginResponse
import hu.peltafen.onkormanyzatom.util.authService
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call

/**
 * The social sign-up once the statements are accepted: the same sign-in call with termsAccepted,
 * on which the backend creates the account. The listener runs once, on the UI thread.
 */
class AcceptStatementsViewModel : ViewModel() {

    fun signupWithFacebook(params: FacebookAuthParams, listener: (Result<LoginResponse>) -> Unit) =
        signup(authService.facebookSignin(params.copy(termsAccepted = true)), listener)

    fun signupWithGoogle(params: GoogleAuthParams, listener: (Result<LoginResponse>) -> Unit) =
        signup(authService.googleSignin(params.copy(termsAccepted = true)), listener)

    private fun signup(call: Call<LoginResponse>, listener: (Result<LoginResponse>) -> Unit) = onDefault {
        executeRequest(call) { onUI { listener(it) } }
    }
}
