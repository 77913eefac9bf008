package hu.peltafen.onkormanyzatom.util

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.data.service.RpcResponse
import retrofit2.Call
import retrofit2.HttpException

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
                else if (!it.body()!!.isSuccessful())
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
                    call.runCatching { execute() }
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
                            else if (!it.body()!!.isSuccessful())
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
