package hu.peltafen.onkormanyzatom.util

import androidx.lifecycle.ViewModel
import retrofit2.Call
import retrofit2.HttpException

/**
 * Hibakód (20006 vagy 401), vagyis ha Refresh Token szükséges, akkor végrehajtja ezt.
 * Ha ez a művelet sikeres, akkor újra elküldi az eredeti kérést, addig várva rá, majd
 * továbbadja a sikeres vagy sikertelen eredményt.
 */
suspend fun <T> ViewModel.executeUserRequest(call: Call<T>, function: (Result<T?>) -> Unit) {
    // Network exceptions and non-2xx responses both become failures; only an HttpException can
    // trigger a token refresh.
    val originalCallResult: Result<T?> = runCatching { call.execute() }.fold(
        onSuccess = {
            if (it.isSuccessful) Result.success(it.body())
            else Result.failure(HttpException(it))
        },
        onFailure = { Result.failure(it) }
    )

    (originalCallResult.exceptionOrNull() as? HttpException)?.let { getError(it) }?.let { error ->
        if (error.code == 20006 || error.code == 401) {
            // A failed refresh reports the original error, not the refresh failure.
            refreshToken { refreshTokenResult ->
                if (refreshTokenResult.isFailure) function(Result.failure(error))
                else {
                    // A Retrofit Call can only be executed once, so the retry runs on a copy
                    runCatching { call.clone().execute() }.onFailure {
                        function(Result.failure(it))
                    }.onSuccess {
                        // The retry is not refreshed again, so a second 401 or 20006 reaches the
                        // caller as an HttpException.
                        if (!it.isSuccessful) function(Result.failure(HttpException(it)))
                        else function(Result.success(it.body()))
                    }
                }
            }
        } else function(Result.failure(error))
    } ?: function(originalCallResult)
}
