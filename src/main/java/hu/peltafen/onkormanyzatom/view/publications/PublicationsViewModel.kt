package hu.peltafen.onkormanyzatom.view.publications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hu.peltafen.onkormanyzatom.data.database.PublicationsDBHelper
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.data.model.ResultInfo
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.Stat
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call
import java.io.File

/**
 * The publications list: [reset] starts again from the first page, [fetchPublications] appends the
 * next one. Loaded pages go into the local cache of the newest 10 (PublicationsDBHelper); the PDFs
 * of publications that drop out of it are deleted from [dir]. When the first page cannot be
 * loaded, the cached list is shown with the error. An answer that arrives after a reset is dropped.
 */
open class PublicationsViewModel(private val dir: File) : ViewModel() {

    /** Builds any view model of this list with a (File) constructor, so Publications2ViewModel too. */
    class Factory(private val dir: File) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getConstructor(File::class.java).newInstance(dir)
    }

    private val data = MutableLiveData<ResultInfo<List<Publication>>>()
    val publications: LiveData<ResultInfo<List<Publication>>> get() = data

    var hasMoreItems = true
        private set

    private var items: List<Publication> = emptyList()
    private var fetching = false
    private var generation = 0

    /** Only the first list keeps the local cache. */
    protected open val cached: Boolean get() = true

    protected open fun page(limit: Int, from: Long): Call<List<Publication>> =
        Executor.publicationService.getPublications(limit, from)

    protected open fun byId(id: Long): Call<Publication> = Executor.publicationService.getPublicationBy(id)

    init {
        reset()
    }

    fun reset() {
        generation++
        hasMoreItems = true
        fetching = false
        items = emptyList()
        fetchPublications()
    }

    fun fetchPublications() {
        if (fetching || !hasMoreItems) return
        fetching = true
        val gen = generation
        val call = page(PAGE_SIZE, items.size.toLong())
        onDefault {
            var result: Result<List<Publication>?> = Result.failure(IllegalStateException())
            executeUserRequest(call) { result = it }
            val local = runCatching {
                if (!cached) null
                else if (result.isSuccess) {
                    PublicationsDBHelper.updatePublications(result.getOrNull().orEmpty()).forEach { File(dir, it).delete() }
                    null
                } else PublicationsDBHelper.getPublications().sortedDescending()
            }.getOrNull()
            onUI {
                if (gen != generation) return@onUI
                fetching = false
                result.onSuccess {
                    val page = it.orEmpty()
                    hasMoreItems = page.size == PAGE_SIZE
                    items = items + page
                    data.value = ResultInfo(items)
                }.onFailure {
                    data.value = ResultInfo(if (items.isEmpty() && local != null) local else items, false, it)
                }
            }
        }
    }

    fun getPublicationById(id: Long, listener: (Result<Publication>) -> Unit) {
        onDefault {
            var result: Result<Publication?> = Result.failure(IllegalStateException())
            executeUserRequest(byId(id)) { result = it }
            onUI { listener(result.mapCatching { it!! }) }
        }
    }

    fun sendDetailStat(id: Long) {
        onDefault { Stat.sendStat(Stat.Type.PUBLICATION, id) }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
