package hu.peltafen.onkormanyzatom.util

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.data.service.RpcResponse
import retrofit2.Call
import retrofit2.HttpException

/**
 * Stores the new access token and user data only when the refresh succeeded with a body; otherwise
 * the stored values stay as they were.
 */
private fun refreshTokenAction(resultParam: Result<BearerAuthData?>) {
    resultParam.getOrNull()?.let {
        UserDBHelper.setAccessToken(it.accessToken)
        UserDBHelper.setUserData(it.userData)
    }
}

// Runs the RPC call; when the server reports one of the token-related RPC errors,
// refreshes the token and retries the call once, then passes the outcome to the callback.
private suspend inline fun <T> ViewModel.executeUserRpcRequest(call: Call<RpcResponse<T>>, crossinline result: (Result<T>) -> Unit) {
    runCatching { call.execute() }.let {
        it.fold(
            onSuccess = { call ->
                if (!call.isSuccessful) Result.failure(HttpException(call))
                else {
                    val rpcResponse = call.body()!!
                    if (!rpcResponse.isSuccessful) Result.failure(RpcException(rpcResponse))
                    else Result.success(rpcResponse.result!!)
                }
            },
            onFailure = { Result.failure(it) }
        )
    }.let {
        // Only an RpcException with one of these two codes triggers a refresh; HTTP and network
        // failures reach the callback unchanged.
        if (it.isFailure && it.exceptionOrNull() is RpcException && listOf(-32013, -32004).contains((it.exceptionOrNull() as RpcException).code)) {
            val refreshTokenParams = RefreshTokenParams(getDeviceId(), UserDBHelper.getRefreshToken() ?: "")
            // If the refresh fails, the callback receives the refresh error rather than the
            // original RPC error.
            runCatching {
                Executor.authService.refreshToken(refreshTokenParams).execute()
            }
                .fold(
                    onSuccess = { requestResult ->
                        if (!requestResult.isSuccessful) Result.failure(HttpException(requestResult))
                        else Result.success(requestResult.body())
                    },
                    onFailure = { throwable -> Result.failure(throwable) }
                ).let { resultParam ->
                    if (resultParam.isFailure) result(Result.failure(resultParam.exceptionOrNull()!!))
                    else {
                        // A refresh that returns no body still counts as success, so nothing is
                        // stored but the call is still retried.
                        onUI { refreshTokenAction(resultParam) }
                        // Retried at most once: a second token error goes to the callback without
                        // another refresh.
                        runCatching { call.execute() }
                            .fold(
                                onSuccess = { requestResult ->
                                    if (!requestResult.isSuccessful) result(Result.failure(HttpException(requestResult)))
                                    else {
                                        val rpcResponse = requestResult.body()!!
                                        if (!rpcResponse.isSuccessful) result(Result.failure(RpcException(rpcResponse)))
                                        else result(Result.success(rpcResponse.result!!))
                                    }
                                },
                                onFailure = { throwable -> result(Result.failure(throwable)) }
                            )
                    }
                }
        } else result(it)
    }
}
