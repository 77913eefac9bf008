/*
 * Keeps the state of a public-catering feedback form: a description, an email, attached image
 * files and the fetched config. fetchConfig runs the request inside onDefault, caches a successful
 * body in config and reports through onUI. sendFeedback passes this view model to
 * SendFeedbackAction.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.send_feedback

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.PublicCateringConfig
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.HttpException
import java.io.File

class PublicCateringSendFeedbackViewModel : ViewModel() {
    val description = ObservableField<String>()
    val email = ObservableField("")
    /**
     * Starts as an empty list; addImage and removeImage change this same instance.
     */
    private val imageList: MutableLiveData<ArrayList<File>> by lazy { MutableLiveData(ArrayList<File>()) }
    var config: PublicCateringConfig? = null
    var bottomMargin = 0

    fun fetchConfig(listener: (Result<PublicCateringConfig>) -> Unit) {
        onDefault {
            val response = try {
                Executor.publicCateringService.getPublicCateringConfig().execute()
            } catch (e: Throwable) {
                // Any throwable from the call reaches the listener as a failure, and the return
                // stops the block so there is no second callback.
                onUI { listener(Result.failure(e)) }
                return@onDefault
            }
            if (response.isSuccessful) {
                // The body is handed on as the service returned it, without a null check
                @Suppress("UNCHECKED_CAST")
                val result = Result.success(response.body()) as Result<PublicCateringConfig>
                // Set only on success; a failure leaves the earlier value in place.
                config = result.getOrNull()
                onUI { listener(result) }
            } else onUI { listener(Result.failure(HttpException(response))) }
        }
    }

    val images: LiveData<ArrayList<File>> get() = imageList

    val hasImage: Boolean
        get() = imageList.value?.isNotEmpty() == true

    fun addImage(image: File) {
        val images = imageList.value
        images?.add(image)
        // The list is already changed, so reads of value see the new image before the posted
        // update arrives.
        imageList.postValue(images)
    }

    fun removeImage(image: File) {
        val images = imageList.value
        // Removes only the first equal file, and observers are notified even when nothing was
        // removed.
        images?.remove(image)
        imageList.postValue(images)
    }

    fun sendFeedback(
        feedbackType: Int,
        institutionId: Int,
        listener: (Result<Void?>) -> Unit
    ) {
        // multipart: the logged-in user's endpoint with the token retry, or the guest endpoint
        onDefault { SendFeedbackAction(feedbackType, institutionId, this@PublicCateringSendFeedbackViewModel, listener).run() }
    }
}
