/*
 * Loads the help page once on a background thread and posts it, with any error, as a ResultInfo.
 * When sendMessage is called, the message form's four observable fields are read into params. The
 * outcome of sending reaches the listener on the UI thread.
 */
package hu.peltafen.onkormanyzatom.view.help_you

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.HelpYou
import hu.peltafen.onkormanyzatom.data.model.ResultInfo
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.HelpYouMessageParams
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.invoke
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * The help page (loaded once, when the view model is created) and the message form, whose fields
 * the layout binds both ways.
 */
class HelpYouViewModel : ViewModel() {

    val name = ObservableField<String>()
    val email = ObservableField<String>()
    val phone = ObservableField<String>()
    val message = ObservableField<String>()

    private val data = MutableLiveData<ResultInfo<HelpYou>>()

    val helpYou: LiveData<ResultInfo<HelpYou>>
        get() = data

    init {
        onDefault {
            // On failure the ResultInfo holds a null page and the exception; on success it holds
            // the page and a null error.
            executeRequest(Executor.helpYouService.getHelpYou()) { result ->
                data.postValue(ResultInfo(result.getOrNull(), result.exceptionOrNull()))
            }
        }
    }

    /** The fragment has validated the four fields before this is called. */
    fun sendMessage(listener: (Result<Any?>) -> Unit) {
        // The fields are read on the calling thread before the request starts, so calling
        // clearMessageData afterwards cannot change what is sent. An unset field goes out as an
        // empty string.
        val params = HelpYouMessageParams(name().orEmpty(), email().orEmpty(), phone().orEmpty(), message().orEmpty())
        onDefault {
            executeRequest(Executor.helpYouService.sendMessage(params)) { result ->
                onUI { listener(result) }
            }
        }
    }

    fun clearMessageData() {
        name(null)
        email(null)
        phone(null)
        message(null)
    }
}
