package hu.peltafen.onkormanyzatom.view.discounts

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import hu.peltafen.onkormanyzatom.data.service.ActivateCouponCodeParam
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.data.service.ServiceError
import hu.peltafen.onkormanyzatom.util.deviceId
import hu.peltafen.onkormanyzatom.util.getError
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.HttpException

class DiscountsViewModel : ViewModel() {

    // Activates a promo code; when the session has expired the token is refreshed
    // and the request is sent once more. The outcome is reported on the UI thread.
    fun activatePromoCode(promoCode: String, listener: (result: Result<Void?>) -> Unit) {
        onDefault {
            val call = Executor.discountService.activatePromoCode(ActivateCouponCodeParam(promoCode))
            val result = kotlin.runCatching { call.execute() }
            val success = result.getOrNull()

            if (result.isSuccess && success != null && success.isSuccessful) {
                onUI { listener(Result.success(success.body())) }
                return@onDefault
            }
            // An unsuccessful response is treated as an HttpException
            val failure: Throwable = result.exceptionOrNull() ?: HttpException(result.getOrThrow())
            val error: ServiceError? = (failure as? HttpException)?.getError()
            if (error != null && (error.code == 20006 || error.code == 401)) {
                val refreshCall = Executor.authService.refreshToken(RefreshTokenParams(deviceId, UserDBHelper.refreshToken ?: ""))
                val refreshResult = kotlin.runCatching { refreshCall.execute() }
                val refreshResponse = refreshResult.getOrNull()
                // If the refresh fails, the original error is reported, not the refresh error.
                if (refreshResult.isSuccess && refreshResponse != null && refreshResponse.isSuccessful) {
                    // Stores the new tokens before repeating the request
                    val authData: BearerAuthData? = refreshResponse.body()
                    onUI { UserDBHelper.saveAuthData(authData) }

                    // clone() is needed because a Retrofit Call can be executed only once, and the
                    // first attempt already used it.
                    val retryResult = kotlin.runCatching { call.clone().execute() }
                    // Only one retry is made; a second auth failure goes straight to the listener.
                    val retry: Result<Void?> = retryResult.fold(
                        onSuccess = { if (it.isSuccessful) Result.success(it.body()) else Result.failure(HttpException(it)) },
                        onFailure = { Result.failure(it) }
                    )
                    onUI { listener(retry) }
                    return@onDefault
                }
            }

            // Falls back to the raw throwable when no ServiceError could be read.
            onUI { listener(Result.failure(error ?: failure)) }
        }
    }
}
