package hu.peltafen.onkormanyzatom.view.discounts

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.Discount
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.util.deviceId
import hu.peltafen.onkormanyzatom.util.getError
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.HttpException
import retrofit2.Response

class DiscountsViewModel : ViewModel() {

    // Loads one discount by its id, retries once after a token refresh when the
    // service rejects the session, and passes a loaded discount to the listener
    // on the UI thread.
    fun getDiscountById(
        id: Long,
        listener: (Result<Discount>) -> Unit
    ) {
        onDefault {
            // A successful response yields its body, any other one an HttpException.
            fun <T> Result<Response<T>>.toBodyResult(): Result<T?> = fold(
                onSuccess = { response ->
                    if (response.isSuccessful) {
                        // A successful response with no body becomes success(null), which onResult
                        // drops.
                        Result.success(response.body())
                    } else {
                        Result.failure(HttpException(response))
                    }
                },
                onFailure = { Result.failure(it) }
            )

            // Only a loaded discount reaches the listener.
            val onResult: suspend (Result<Discount?>) -> Unit = { result ->
                result.getOrNull()?.let { discount ->
                    onUI {
                        listener(Result.success(discount))
                    }
                }
            }

            val call = Executor.discountService.getDiscountBy(id = id)
            val result = runCatching {
                call.execute()
            }.toBodyResult()

            // Only an HttpException yields an error here, so I/O and other failures take this path
            // just like a success.
            val error = (result.exceptionOrNull() as? HttpException)?.getError()

            if (error == null) {
                onResult(result)
                return@onDefault
            }

            // Only error code 20006 or 401 leads to a token refresh; any other error ends the
            // request.
            if (error.code != 20006 && error.code != 401) {
                onResult(Result.failure(error))
                return@onDefault
            }

            val refreshTokenResult = runCatching {
                Executor.authService
                    .refreshToken(
                        RefreshTokenParams(
                            deviceId = deviceId,
                            refreshToken = UserDBHelper.refreshToken.orEmpty()
                        )
                    )
                    .execute()
            }.toBodyResult()

            // A successful refresh with a null body saves nothing but still goes on to the retry.
            if (refreshTokenResult.isSuccess) {
                // Stores the refreshed tokens.
                onUI {
                    refreshTokenResult.getOrNull()?.let { authData ->
                        UserDBHelper.saveAuthData(authData)
                    }
                }
            }

            // The original error is passed on, not the refresh failure.
            if (refreshTokenResult.isFailure) {
                onResult(Result.failure(error))
                return@onDefault
            }

            // The retry sends the same id again, and its outcome is the last one for this call.
            onResult(
                runCatching {
                    call.execute()
                }.toBodyResult()
            )
        }
    }

}
