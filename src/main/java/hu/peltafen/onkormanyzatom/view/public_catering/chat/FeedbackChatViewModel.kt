/*
 * Sends one chat message to the public catering service and hands the outcome to a listener as a
 * Result. The call runs inside onDefault, and the listener is invoked through onUI.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.chat

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.PublicCatering
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.FeedbackChatParam
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.HttpException

class FeedbackChatViewModel: ViewModel() {

    fun sendChatMessages(param: FeedbackChatParam, listener: (Result<PublicCatering?>) -> Unit) {
        onDefault {
            val result = runCatching { Executor.publicCateringService.sendChatMessage(param).execute() }
            // A thrown exception, such as a network error, leads to a failure carrying that
            // exception, and onSuccess below is skipped.
            result.exceptionOrNull()?.let { error ->
                val failure = Result.failure<PublicCatering>(error)
                onUI { listener(failure) }
            }
            result.onSuccess { response ->
                if (!response.isSuccessful) {
                    val failure = Result.failure<PublicCatering>(HttpException(response))
                    onUI { listener(failure) }
                } else {
                    val success = Result.success(response.body())
                    onUI { listener(success) }
                }
            }
        }
    }

}
