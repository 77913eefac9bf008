package hu.peltafen.onkormanyzatom.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations

import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import hu.peltafen.onkormanyzatom.data.service.ApiService
import hu.peltafen.onkormanyzatom.data.service.AuthService
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.NotificationService
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.data.service.RpcResponse
import hu.peltafen.onkormanyzatom.data.service.UserService

import kotlinx.coroutines.Job
import retrofit2.Call
import retrofit2.HttpException

/**
 * Tasks.await blocks until the installation ID is ready and throws if called on the main thread,
 * so callers must already be off it.
 */
fun getDeviceId(): String {
    val tasks = FirebaseInstallations.getInstance().id
    return Tasks.await(tasks)
}

fun ViewModel.getAuthService(): AuthService {
    return Executor.authService
}

fun ViewModel.getUserService(): UserService {
    return Executor.userService
}

fun ViewModel.getApiService(): ApiService {
    return Executor.apiService
}

fun ViewModel.getNotificationService(): NotificationService {
    return Executor.notificationService
}

/**
 * Content requests go through the same ApiService instance as getApiService.
 */
fun ViewModel.getContentService(): ApiService {
    return getApiService()
}

/**
 * Runs the call synchronously on the calling thread and reports exactly one result: the thrown
 * exception, an HttpException for a non-2xx status, or the body.
 */
inline fun <T> ViewModel.executeRequest(
    call: Call<T>,
    result: (Result<T>) -> Unit
) {
    val response = runCatching {
        call.execute()
    }.onFailure {
        // Network and conversion errors thrown by execute land here, and the success branch below
        // is skipped.
        result(Result.failure(it))
    }
    if (response.isSuccess) {
        response.getOrThrow().also {
            if (!it.isSuccessful) {
                result(Result.failure(HttpException(it)))
            } else {
                result(Result.success(it.body() as T))
            }
        }
    }
}

suspend inline fun ViewModel.refreshToken(
    result: (Result<BearerAuthData>) -> Unit
) {
    getDeviceId().also { deviceId ->
        RefreshTokenParams(
            deviceId,
            UserDBHelper.refreshToken ?: ""
        ).also {
            Executor.authService.refreshToken(it).also { call ->
                executeRequest(call) { tokenResult ->
                    // Successful token results are handled on the UI thread before the callback runs
                    if (tokenResult.isSuccess) {
                        onUI {
                            refreshTokenAction(tokenResult)
                        }
                    }
                    // Also runs for failures, so callers must check the result themselves.
                    result(tokenResult)
                }
            }
        }
    }
}

/**
 * The same refresh for callers that go on by its result.
 */
suspend fun ViewModel.refreshToken(): Result<BearerAuthData> {
    var refreshed: Result<BearerAuthData>? = null
    refreshToken { refreshed = it }
    return refreshed!!
}

fun ViewModel.deviceId(
    result: (String) -> Unit,
) {
    onDefault {
        getDeviceId().also {
            onUI {
                result(it)
            }
        }
    }
}

fun LifecycleOwner.deviceId(
    result: (String) -> Unit,
) {
    onDefault {
        getDeviceId().also {
            onUI {
                result(it)
            }
        }
    }
}

/**
 * Stores the new tokens, and the user data when the answer carries it, only when the refresh
 * succeeded with a body; otherwise the stored values stay as they were.
 */
@PublishedApi
internal fun refreshTokenAction(resultParam: Result<BearerAuthData?>) {
    resultParam.getOrNull()?.let {
        UserDBHelper.onTokenRefreshed(it)
        it.userData?.let { userData -> UserDBHelper.userData = userData }
    }
}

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

    (originalCallResult.exceptionOrNull() as? HttpException)?.let { it.getError() }?.let { error ->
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

/**
 * Transport failures, HTTP error statuses and RPC errors inside a successful response each become
 * a failure Result.
 */
inline fun <reified T> ViewModel.executeRpcRequest(
    call: Call<RpcResponse<T>>,
    crossinline result: (Result<T>) -> Unit
) {
    runCatching {
        call.execute()
    }.onFailure { throwable ->
        return@executeRpcRequest result(Result.failure(throwable))
    }.onSuccess { response ->
        if (response.isSuccessful.not()) {
            return@executeRpcRequest result(Result.failure(HttpException(response)))
        }

        val rpcResponse = response.body()!!
        if (rpcResponse.isSuccessful.not()) {
            return@executeRpcRequest result(Result.failure(RpcException(rpcResponse)))
        }
        result(Result.success(rpcResponse.result!!))

    }
}

// Executes a user RPC call; if it fails with one of the token error codes, the token is
// refreshed and the call is executed once more.
suspend inline fun <T> ViewModel.executeUserRpcRequest(
    call: Call<RpcResponse<T>>,
    noinline function: (Result<T>) -> Unit
) {
    val originalCallResult: Result<T> = call.runCatching { execute() }
        .fold(
            onSuccess = {
                if (!it.isSuccessful)
                    Result.failure<T>(HttpException(it))
                else if (!it.body()!!.isSuccessful)
                    Result.failure<T>(RpcException(it.body()!!))
                else
                    Result.success(it.body()!!.result!!)
            },
            onFailure = { Result.failure<T>(it) }
        )

    // Only an RPC-level error can trigger a token refresh. Network exceptions and non-2xx HTTP
    // responses go straight to the callback.
    if (originalCallResult.isFailure && originalCallResult.exceptionOrNull() is RpcException) {
        // Any other RPC error code is passed through unchanged.
        if (listOf(-32013, -32004).contains((originalCallResult.exceptionOrNull() as RpcException).code)) {
            refreshToken { tokenResult ->
                tokenResult.onFailure {
                    // If the refresh fails, its error is reported instead of the original RPC
                    // error.
                    function(Result.failure(it))
                }.onSuccess {
                    call.clone().runCatching { execute() }
                        .onFailure {
                            function(Result.failure(it))
                        }.onSuccess {
                            // The second response is reported as it is, even on a token error, so
                            // there is at most one retry.
                            if (!it.isSuccessful)
                                function(
                                    Result.failure(
                                        HttpException(it)
                                    )
                                )
                            else if (!it.body()!!.isSuccessful)
                                function(Result.failure(RpcException(it.body()!!)))
                            else
                                function(Result.success(it.body()!!.result!!))
                        }
                }
            }
        } else {
            function(originalCallResult)
        }
    } else {
        function(originalCallResult)
    }
}

// Runs an RPC call on the default dispatcher and delivers its outcome, success or failure,
// back on the UI side.
fun <T> ViewModel.executeRpcOnDefault(
    call: Call<RpcResponse<T>>,
    result: (Result<T>) -> Unit
): Job = onDefault {
    kotlin.runCatching { // let try to call it and get result
        // execute() blocks until the response arrives; any thrown error, such as a network
        // failure, becomes a failure result.
        call.execute()
    }.onFailure {
        onUI { // back to UI to avoid threading issues
            result(Result.failure(it))
        }
    }.onSuccess { response ->
        if (response.isSuccessful) {
            // A 2xx status can still carry an RPC-level error, so the body's own flag decides
            // success.
            if (response.body()!!.isSuccessful) {
                val resultValue = response.body()!!.result!!
                onUI { // back to UI to avoid threading issues
                    result(Result.success(resultValue))
                }
            } else {
                onUI { // back to UI to avoid threading issues
                    result(Result.failure(RpcException(response.body()!!)))
                }
            }
        } else {
            onUI { // back to UI to avoid threading issues
                // Non-2xx statuses become HttpException, kept apart from RpcException.
                result(Result.failure(HttpException(response)))
            }
        }
    }
}
