package hu.peltafen.onkormanyzatom.util

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.data.service.RpcResponse
import kotlinx.coroutines.Job
import retrofit2.Call
import retrofit2.HttpException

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
