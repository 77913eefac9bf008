package hu.peltafen.onkormanyzatom.view.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.Information
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import retrofit2.Call

/**
 * The tree of information pages, loaded when the view model is created and again on refresh. The
 * two module variants differ only in the list they request.
 */
open class InformationViewModel(
    private val request: () -> Call<List<Information>> = { Executor.informationService.getInformation() }
) : ViewModel() {

    private val data = MutableLiveData<Result<List<Information>>>()

    val information: LiveData<Result<List<Information>>>
        get() = data

    init {
        fetchInformation()
    }

    fun fetchInformation() {
        onDefault { executeRequest(request(), data::postValue) }
    }
}

class Information2ViewModel : InformationViewModel({ Executor.informationService.getInformation2() })
