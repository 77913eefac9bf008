package hu.peltafen.onkormanyzatom.view.youtube_video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.YoutubeVideoService
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call

/**
 * The paging of the municipality's video lists: [reset] starts again from the first page,
 * [fetchVideos] appends the next one ([PAGE_SIZE] items from the offset of those loaded). Every
 * answer emits the list, a failed one the items loaded so far, and ends the paging until the next
 * reset. An answer that arrives after a reset is dropped.
 */
abstract class VideoPagingViewModel : ViewModel() {

    private val data = MutableLiveData<List<YoutubeVideo>?>()

    val videos: LiveData<List<YoutubeVideo>?> get() = data

    var hasMoreItems = true
        private set

    private var items: List<YoutubeVideo> = emptyList()
    private var fetching = false
    private var generation = 0

    protected val service: YoutubeVideoService get() = Executor.youtubeVideoService

    protected abstract fun page(limit: Int, from: Long): Call<List<YoutubeVideo>>

    fun reset() {
        generation++
        hasMoreItems = true
        fetching = false
        items = emptyList()
        fetchVideos()
    }

    fun fetchVideos() {
        if (fetching || !hasMoreItems) return
        fetching = true
        val gen = generation
        val call = page(PAGE_SIZE, items.size.toLong())
        onDefault {
            var result: Result<List<YoutubeVideo>?> = Result.failure(IllegalStateException())
            executeUserRequest(call) { result = it }
            onUI {
                if (gen != generation) return@onUI
                fetching = false
                val page = result.getOrNull().orEmpty()
                hasMoreItems = result.isSuccess && page.size == PAGE_SIZE
                items = items + page
                data.value = items
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
