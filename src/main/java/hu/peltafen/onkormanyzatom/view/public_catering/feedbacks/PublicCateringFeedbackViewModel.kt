/*
 * Loads public catering feedback page by page for the UI and exposes it as LiveData of ResultInfo.
 * The first read of feedbacks creates the LiveData and starts the first fetch. Each fetch asks for
 * the page given by pagingConfig's key and limit, posts either the merged list or an error, and
 * then hands the page to pagingConfig. A single item is loaded by id and returned through a
 * callback.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.feedbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.PublicCatering
import hu.peltafen.onkormanyzatom.data.model.ResultInfo
import hu.peltafen.onkormanyzatom.data.model.continueWith
import hu.peltafen.onkormanyzatom.data.model.continueWithError
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.Stat
import hu.peltafen.onkormanyzatom.util.DatePagingConfig
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.HttpException

class PublicCateringFeedbackViewModel : ViewModel() {

    /**
     * Pages are keyed on each item's modified value.
     */
    private val pagingConfig = DatePagingConfig<PublicCatering> { it.modified }
    private val data: MutableLiveData<ResultInfo<List<PublicCatering>>> by lazy {
        MutableLiveData<ResultInfo<List<PublicCatering>>>().also {
            fetchPublicCaterings()
        }
    }

    val hasMoreItems: Boolean
        get() = pagingConfig.hasMoreItems

    val feedbacks: LiveData<ResultInfo<List<PublicCatering>>>
        get() = data

    /**
     * Clearing the paging state before fetching with reset=true makes the new first page replace
     * the current list instead of being appended to it.
     */
    fun reset() {
        pagingConfig.reset()
        fetchPublicCaterings(true)
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchPublicCaterings(reset: Boolean = false) {
        // execute() is a blocking call, so it runs inside onDefault.
        onDefault {
            val call = Executor.publicCateringService
                    .getPublicCatering(pagingConfig.key, pagingConfig.limit)
            // An unsuccessful HTTP response is treated as a failure too
            val result: Result<List<PublicCatering>> = runCatching { call.execute() }
                    .fold(
                            onSuccess = {
                                if (!it.isSuccessful) Result.failure(HttpException(it))
                                else Result.success(it.body()) as Result<List<PublicCatering>>
                            },
                            onFailure = { Result.failure(it) }
                    )
            // On failure the current value is carried forward with the error attached, and
            // pagingConfig is not updated.
            result
                    .onFailure { data.postValue(data.value.continueWithError(it)) }
                    .onSuccess { list ->
                        // On reset the page replaces the loaded items, otherwise it is appended to them
                        data.postValue(
                                if (reset) ResultInfo(result = list)
                                else data.value.continueWith { prev -> (prev ?: emptyList()).plus(list).distinct() }
                        )
                        // Only successful pages reach pagingConfig.
                        pagingConfig.onUpdate(list)
                    }
        }
    }

    /**
     * The listener gets the feedback or the failure (an empty body too), on the UI thread.
     */
    fun getFeedbackById(id: Int, listener: (Result<PublicCatering>) -> Unit) {
        onDefault {
            val call = Executor.publicCateringService
                    .getPublicCateringBy(id)
            val result: Result<PublicCatering?> = runCatching { call.execute() }
                    .fold(
                            onSuccess = {
                                if (!it.isSuccessful) Result.failure(HttpException(it))
                                else Result.success(it.body())
                            },
                            onFailure = { Result.failure(it) }
                    )
            onUI {
                // A null body makes !! throw inside mapCatching, so the listener receives a
                // failure.
                listener.invoke(result.mapCatching { it!! })
            }
        }
    }

    /**
     * Runs inside onDefault and records a PUBLICATION stat for the given id.
     */
    fun sendDetailStat(id: Long) {
        onDefault {
            Stat.sendStat(Stat.Type.PUBLICATION, id)
        }
    }
}
