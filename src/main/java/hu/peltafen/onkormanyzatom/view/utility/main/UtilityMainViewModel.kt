/*
 * Keeps the latest provider result, success or failure, in one LiveData, so observers see an error
 * as a value rather than as an empty list.
 */
package hu.peltafen.onkormanyzatom.view.utility.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.UtilityMain
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.onDefault

/** The public utility providers with their pages, loaded when created and again on refresh. */
class UtilityMainViewModel : ViewModel() {

    private val data = MutableLiveData<Result<List<UtilityMain>>>()

    val utilities: LiveData<Result<List<UtilityMain>>>
        get() = data

    init {
        fetchUtilities()
    }

    fun fetchUtilities() {
        // postValue can be called from any thread. Each refresh replaces the previous result,
        // including an earlier error.
        onDefault { executeRequest(Executor.utilityService.getUtilities(), data::postValue) }
    }
}
