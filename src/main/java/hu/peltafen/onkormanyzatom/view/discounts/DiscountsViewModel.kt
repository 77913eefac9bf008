package hu.peltafen.onkormanyzatom.view.discounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import hu.peltafen.onkormanyzatom.data.model.Discount
import hu.peltafen.onkormanyzatom.data.service.ActivateCouponCodeParam
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.data.service.ServiceError
import hu.peltafen.onkormanyzatom.util.deviceId
import hu.peltafen.onkormanyzatom.util.getError
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.HttpException
import retrofit2.Response

class DiscountsViewModel : ViewModel() {
    var needRefresh = true

    // The first access starts loading the discounts.
    private val discounts: MutableLiveData<Result<List<Discount>?>> by lazy {
        MutableLiveData<Result<List<Discount>?>>().apply {
            fetchDiscounts()
        }
    }

    fun getDiscounts(): LiveData<Result<List<Discount>?>> = discounts

    fun reset() {
        needRefresh = true
        // If the discounts were never read, the fetch below reaches them and triggers the lazy
        // initialiser, which starts a second fetch.
        fetchDiscounts()
    }

    // Posts the failure for network errors and unsuccessful responses, otherwise the body.
    private fun fetchDiscounts() {
        onDefault {
            val call = Executor.discountService.getDiscounts()
            // Any exception thrown by the blocking call is posted as a failure instead of
            // escaping.
            runCatching { call.execute() }
                .onFailure { this@DiscountsViewModel.discounts.postValue(Result.failure(it)) }
                .onSuccess { response ->
                    if (!response.isSuccessful) {
                        this@DiscountsViewModel.discounts.postValue(Result.failure(HttpException(response)))
                    } else {
                        // A successful response can still carry a null body, so the posted list
                        // may be null.
                        this@DiscountsViewModel.discounts.postValue(Result.success(response.body()))
                    }
                }
        }
    }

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
                        // reports as a failure.
                        Result.success(response.body())
                    } else {
                        Result.failure(HttpException(response))
                    }
                },
                onFailure = { Result.failure(it) }
            )

            // Failures reach the listener too, so the caller's spinner stops and the error shows.
            val onResult: suspend (Result<Discount?>) -> Unit = { result ->
                onUI {
                    listener(result.mapCatching { discount -> checkNotNull(discount) })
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

            // The retry sends the same id again, and its outcome is the last one for this call. A
            // Retrofit Call runs only once, so the retry runs on a copy.
            onResult(
                runCatching {
                    call.clone().execute()
                }.toBodyResult()
            )
        }
    }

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
