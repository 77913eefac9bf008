package hu.peltafen.onkormanyzatom.view.registration

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.service.EmailSignupParams
import hu.peltafen.onkormanyzatom.util.authService
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.invoke
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * The fields of the e-mail registration form (two-way bound) and its sign-up request.
 */
class RegistrationViewModel : ViewModel() {
    val name = ObservableField("")
    val email = ObservableField("")
    val password = ObservableField("")
    val passwordAgain = ObservableField("")

    /** The picked birth date in ms; it is sent only while the birth-data statement is accepted. */
    val birthDate = ObservableLong(System.currentTimeMillis())
    val birthEnabled = ObservableBoolean(false)

    fun createSignupParams() = EmailSignupParams(
        name()!!.trim(),
        email()!!.trim(),
        password()!!,
        // The backend takes epoch seconds
        if (birthEnabled()) birthDate.get() / 1000 else null
    )

    /** The listener gets exactly one result on the UI thread. */
    fun signupWithEmail(params: EmailSignupParams, listener: (Result<Unit>) -> Unit) {
        onDefault {
            executeRequest(authService.emailSignup(params)) { onUI { listener(it) } }
        }
    }
}
