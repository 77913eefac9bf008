/*
 * Signs in with Facebook or Google by building the matching authService call and passing it to
 * signin. signin runs that call inside onDefault and hands each result to the caller's listener
 * through onUI. The view model keeps no state, so every sign-in is independent.
 */
package hu.peltafen.onkormanyzatom.view.start

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.service.FacebookAuthParams
import hu.peltafen.onkormanyzatom.data.service.GoogleAuthParams
import hu.peltafen.onkormanyzatom.data.service.LoginResponse
import hu.peltafen.onkormanyzatom.util.authService
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call

/** The start screen's social sign-ins; each listener gets exactly one result on the main thread. */
class StartViewModel : ViewModel() {

    fun signinWithFacebook(params: FacebookAuthParams, listener: (Result<LoginResponse>) -> Unit) =
        signin(authService.facebookSignin(params), listener)

    fun signinWithGoogle(params: GoogleAuthParams, listener: (Result<LoginResponse>) -> Unit) =
        signin(authService.googleSignin(params), listener)

    private fun signin(call: Call<LoginResponse>, listener: (Result<LoginResponse>) -> Unit) {
        // The listener receives the Result unchanged, failure included, so the caller decides how
        // to show errors.
        onDefault { executeRequest(call) { onUI { listener(it) } } }
    }
}
