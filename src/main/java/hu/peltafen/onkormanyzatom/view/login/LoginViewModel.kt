/*
 * Handles e-mail sign-in for a login screen whose email and password fields are ObservableFields.
 * login reads them, runs the Retrofit call synchronously inside onDefault and turns every outcome
 * into a Result that it hands to the listener inside onUI.
 */
package hu.peltafen.onkormanyzatom.view.login

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.service.EmailSigninParams
import hu.peltafen.onkormanyzatom.data.service.LoginResponse
import hu.peltafen.onkormanyzatom.util.authService
import hu.peltafen.onkormanyzatom.util.deviceId
import hu.peltafen.onkormanyzatom.util.invoke
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.HttpException

class LoginViewModel : ViewModel() {
    val email = ObservableField("")
    val password = ObservableField("")

    /**
     * The Result holds a nullable LoginResponse because a successful HTTP response can carry an
     * empty body.
     */
    fun login(listener: (Result<LoginResponse?>) -> Unit) {
        onDefault {
            val loginResponse =
                runCatching {
                    authService
                        .emailSignin(
                            EmailSigninParams(
                                deviceId,
                                email()!!,
                                password()!!
                            )
                        )
                        .execute()

                }
            loginResponse.fold(
                onSuccess = {
                    if (it.isSuccessful) {
                        onUI { listener(Result.success(it.body())) }
                    } else {
                        onUI { listener(Result.failure(HttpException(it))) }
                    }
                },
                onFailure = {
                    onUI { listener(Result.failure(it)) }
                }
            )
        }
    }
}
