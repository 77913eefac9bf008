/*
 * Sends a public-catering feedback form as one multipart request: a JSON "data" part built from
 * the view model, plus one "image[]" part per selected file. If user data is stored, the
 * authenticated endpoint is used. There, an error code of 20006 or 401 triggers one token refresh
 * and then a single retry of a cloned call. Guests use the guest endpoint with no retry. Every
 * outcome reaches the listener through onUI, and all network calls use blocking execute() inside
 * suspend functions.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.send_feedback

import com.google.gson.Gson

import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.data.service.SendFeedbackParam
import hu.peltafen.onkormanyzatom.data.service.ServiceError
import hu.peltafen.onkormanyzatom.util.deviceId
import hu.peltafen.onkormanyzatom.util.getError
import hu.peltafen.onkormanyzatom.util.onUI

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

internal class SendFeedbackAction(
    private val feedbackType: Int,
    private val institutionId: Int,
    private val viewModel: PublicCateringSendFeedbackViewModel,
    private val listener: (result: Result<Void?>) -> Unit
) {

    suspend fun run() {
        val sendFeedbackParam = SendFeedbackParam(
            feedbackType,
            institutionId,
            viewModel.description.get()?.toString().orEmpty(),
            viewModel.email.get().toString()
        )
        val fileParts: ArrayList<MultipartBody.Part> = ArrayList()

        val json: String = Gson().toJson(sendFeedbackParam)
        val jsonPart: MultipartBody.Part = MultipartBody.Part.createFormData("data", json)
        // When images is null or empty, only the JSON part is sent.
        viewModel.images.value?.forEach { file ->
            val requestFile: RequestBody =
                file.asRequestBody("application/octet-stream".toMediaType())
            val part: MultipartBody.Part =
                MultipartBody.Part.createFormData("image[]", file.name, requestFile)
            fileParts.add(part)
        }

        // Stored user data decides which endpoint is used, and only the user path can refresh and
        // retry.
        if (UserDBHelper.hasUserData) {
            executeUserRequest(Executor.publicCateringService.sendFeedback(jsonPart, fileParts))
        } else {
            executeRequest(Executor.publicCateringService.sendGuestFeedback(jsonPart, fileParts)) {
                onUI {
                    listener.invoke(it)
                }
            }

        }

    }

    private suspend fun executeUserRequest(call: Call<Void>) {
        executeRequest(call) { originalResult ->
            val error: ServiceError? =
                (originalResult.exceptionOrNull() as? HttpException)?.let { it.getError() }
            // Only HttpException failures are parsed into a ServiceError. Network and other
            // exceptions leave error null, so they reach the listener unchanged here, as does a
            // successful result.
            if (error == null) {
                onUI {
                    listener.invoke(originalResult)
                }
            } else if (error.code != 20006 && error.code != 401) {
                onUI {
                    listener.invoke(Result.failure(error))
                }
            } else {
                // Refresh the token, then send the request once more
                refreshToken { tokenResult ->
                    if (tokenResult.isFailure) {
                        // A failed refresh reports the original service error, not the refresh
                        // failure.
                        onUI {
                            listener.invoke(Result.failure(error))
                        }
                    } else {
                        // A Retrofit Call can be executed only once, so the retry needs a clone.
                        // Its result is reported as is, with no second refresh, so a repeated 401
                        // ends as a failure.
                        executeRequest(call.clone()) { retryResult ->
                            onUI {
                                listener.invoke(retryResult)
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun refreshToken(
        onResult: suspend (Result<BearerAuthData?>) -> Unit
    ) {
        val currentDeviceId: String = deviceId
        val refreshToken = UserDBHelper.refreshToken ?: ""
        val refreshParams = RefreshTokenParams(
            currentDeviceId, refreshToken
        )
        val authService = Executor.authService
        val call = authService.refreshToken(refreshParams)

        // The refresh result is passed to onResult whether it succeeds or fails, and new auth data
        // is saved only on success.
        executeRequest(call) { tokenResult ->
            if (tokenResult.isSuccess) {
                onUI {
                    UserDBHelper.saveAuthData(tokenResult.getOrNull())
                }
            }
            onResult(tokenResult)
        }
    }

    // Runs the call and reports the body, or the failure, with unsuccessful responses as HttpException
    private suspend fun <T> executeRequest(
        call: Call<T>,
        onResult: suspend (Result<T?>) -> Unit
    ) {
        // Exceptions thrown by execute() become failures. A successful response may still carry a
        // null body, as with Void.
        runCatching { call.execute() }
            .onFailure {
                onResult(Result.failure(it))
            }
            .onSuccess { response: Response<T> ->
                if (response.isSuccessful) {
                    onResult(Result.success(response.body()))
                } else {
                    onResult(Result.failure(HttpException(response)))
                }
            }
    }
}
