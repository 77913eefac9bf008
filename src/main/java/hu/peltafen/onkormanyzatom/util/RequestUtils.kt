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
import hu.peltafen.onkormanyzatom.data.service.UserService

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
            UserDBHelper.getRefreshToken() ?: ""
        ).also {
            Executor.authService.refreshToken(it).also { call ->
                executeRequest(call) { tokenResult ->
                    // Successful token results are handled on the UI thread before the callback runs
                    if (tokenResult.isSuccess) {
                        onUI {
                            refreshTokenBlock(tokenResult)
                        }
                    }
                    // Also runs for failures, so callers must check the result themselves.
                    result(tokenResult)
                }
            }
        }
    }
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
