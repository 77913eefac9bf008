package hu.peltafen.onkormanyzatom.util

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.data.service.RpcResponse
import retrofit2.Call
import retrofit2.HttpException

/**
 * Runs the call synchronously; result receives exactly one Result, retrying once after a token
 * refresh when the server reports a token error.
 */
private suspend inline fun <reified T> ViewModel.executeUserRequest(
    call: Call<T>,
    crossinline result: (Result<T>) -> Unit
) {
    // The labelled returns leave the whole function, so the trailing map/also never reports a
    // second result once an error was handled.
    runCatching { call.execute() }.onFailure { throwable ->
        return@executeUserRequest handleUserRequestError(
            call,
            throwable,
            result
        )
    }.onSuccess { response ->
        if (!response.isSuccessful) {
            return@executeUserRequest handleUserRequestError(
                call,
                HttpException(response),
                result
            )
        }
    }.map { response ->
        response.body() as T
    }.also { onSuccess ->
        result(onSuccess)
    }
}

private suspend inline fun <reified T> ViewModel.handleUserRequestError(
    call: Call<T>,
    originalThrowable: Throwable,
    crossinline result: (Result<T>) -> Unit
) {
    // Non-HTTP failures, and HTTP errors from which no error can be read, are reported unchanged
    // without a refresh.
    val errorResponse = (originalThrowable as? HttpException)?.getError()
        ?: return result(Result.failure(originalThrowable))
    // Only token errors lead to a token refresh and a retry of the call
    when (errorResponse.code) {
        20006, 401 -> Unit
        else -> return result(Result.failure(errorResponse))
    }
    // A missing stored refresh token is sent as an empty string.
    val refreshTokenParams = RefreshTokenParams(
        fcmToken = deviceId,
        refreshToken = UserDBHelper.refreshToken ?: ""
    )
    val refreshRequestCall = Executor.authService.refreshToken(refreshTokenParams)
    runCatching {
        val response = refreshRequestCall.execute()
        if (response.isSuccessful.not()) {
            throw HttpException(response)
        }
        response.body()
    }.apply {
        onSuccess { confirmResponse ->
            onUI { refreshTokenAction(confirmResponse) }
        }
        onFailure {
            // A failed refresh reports the original token error, not the refresh failure.
            return@handleUserRequestError result(Result.failure(errorResponse))
        }
    }
    runCatching { call.execute() }.onFailure { throwable ->
        return@handleUserRequestError result(Result.failure(throwable))
    }.onSuccess { response ->
        if (response.isSuccessful.not()) {
            return@handleUserRequestError result(Result.failure(HttpException(response)))
        }
    }.map { response ->
        response.body() as T
    }.also { onSuccess ->
        result(onSuccess)
    }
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
        if (rpcResponse.isSuccessful().not()) {
            return@executeRpcRequest result(Result.failure(RpcException(rpcResponse)))
        }
        result(Result.success(rpcResponse.result!!))

    }
}
