package hu.peltafen.onkormanyzatom.view.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.Gallery
import hu.peltafen.onkormanyzatom.data.model.Image
import hu.peltafen.onkormanyzatom.data.model.ResultInfo
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.DatePagingConfig
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * The gallery images, newest first, paged by date (each page holds the images older than the last
 * one loaded), filtered by the selected gallery ([Gallery.ALL]: every gallery). Scoped to the
 * activity, so the images screen and the gallery filter share the selection. An answer that
 * arrives after a reset is dropped.
 */
class GalleriesViewModel : ViewModel() {

    interface CategoryListener {
        fun onCategorySelect()
    }

    private var listener: CategoryListener? = null

    private val data = MutableLiveData<ResultInfo<List<Image>>>()
    val galleries: LiveData<ResultInfo<List<Image>>> get() = data

    private val selected = MutableLiveData(Gallery.ALL)
    val selectedCategory: LiveData<Gallery> get() = selected

    private val categoryData = MutableLiveData<ResultInfo<List<Gallery>>>()
    val categories: LiveData<ResultInfo<List<Gallery>>> get() = categoryData

    private val paging = DatePagingConfig<Image>(PAGE_SIZE) { it.date }

    val hasMoreItems: Boolean
        get() = paging.hasMoreItems

    private var items: List<Image> = emptyList()
    private var fetching = false
    private var generation = 0

    init {
        reset()
        fetchCategories()
    }

    fun setListener(listener: CategoryListener) {
        this.listener = listener
    }

    /** Another gallery reloads the images from the first page. */
    fun setSelectedCategory(category: Gallery) {
        if (category == selected.value) return
        selected.value = category
        listener?.onCategorySelect()
        reset()
    }

    fun reset() {
        generation++
        paging.reset()
        fetching = false
        items = emptyList()
        fetchGalleries()
    }

    fun fetchGalleries() {
        if (fetching || !hasMoreItems) return
        fetching = true
        val gen = generation
        val galleryId = selected.value?.takeIf { it !== Gallery.ALL }?.id
        // The first page is asked without a date, so it starts from the newest image.
        val from = paging.key.takeIf { items.isNotEmpty() }
        val call = Executor.galleryService.getImages(paging.limit, from, galleryId)
        onDefault {
            var result: Result<List<Image>?> = Result.failure(IllegalStateException())
            executeUserRequest(call) { result = it }
            onUI {
                if (gen != generation) return@onUI
                fetching = false
                result.onSuccess {
                    val page = it.orEmpty()
                    paging.onUpdate(page)
                    items = items + page
                    data.value = ResultInfo(items)
                }.onFailure { data.value = ResultInfo(items, false, it) }
            }
        }
    }

    fun fetchCategories() {
        onDefault {
            executeUserRequest(Executor.galleryService.getGalleries()) { result ->
                categoryData.postValue(result.fold({ ResultInfo(it.orEmpty()) }, { ResultInfo(null, false, it) }))
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
