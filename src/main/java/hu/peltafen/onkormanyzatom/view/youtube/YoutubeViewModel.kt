/*
 * Pages the channel or playlist videos, choosing the API call by isChannel and building the
 * ViewModel through Factory. fetchVideos is guarded by fetching and hasMoreItems, and each page is
 * appended to items before the whole list is emitted. reset clears the paging state and bumps
 * generation, so answers requested before the reset are discarded when they arrive.
 */
package hu.peltafen.onkormanyzatom.view.youtube

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hu.peltafen.onkormanyzatom.data.model.youtube.SnippetWithId
import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeListResponse
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call
import retrofit2.HttpException

/**
 * The videos of the municipality's channel or playlist through the video-data API, paged by the
 * API's page tokens. A failed page emits the items loaded so far and ends the paging until the next
 * reset.
 */
class YoutubeViewModel(
    private val isChannel: Boolean,
    private val id: String,
    private val apiKey: String
) : ViewModel() {

    private val data = MutableLiveData<List<SnippetWithId>?>()

    val videos: LiveData<List<SnippetWithId>?> get() = data

    var hasMoreItems = true
        private set

    private var items: List<SnippetWithId> = emptyList()
    private var nextPageToken: String? = null
    private var fetching = false
    /**
     * Each reset increments this. A response captured under an older value is dropped in onUI, so
     * a late page cannot join the new list.
     */
    private var generation = 0

    init {
        reset()
    }

    fun reset() {
        generation++
        hasMoreItems = true
        // Cleared so the new first page can start even while an earlier request is still pending.
        fetching = false
        items = emptyList()
        nextPageToken = null
        fetchVideos()
    }

    fun fetchVideos() {
        // Repeated calls, such as from scrolling, are ignored while a page is in flight or after
        // the last page.
        if (fetching || !hasMoreItems) return
        fetching = true
        val gen = generation
        val service = Executor.googleApisService
        // The call is built here, so it uses the nextPageToken current at the time of the request.
        val call: Call<out YoutubeListResponse<out SnippetWithId>> =
            if (isChannel) service.getChannelVideos(id, apiKey, PAGE_SIZE, nextPageToken)
            else service.getPlaylistVideos(id, apiKey, PAGE_SIZE, nextPageToken)
        onDefault {
            val result = runCatching { call.execute() }
                .mapCatching { if (it.isSuccessful) it.body() else throw HttpException(it) }
            onUI {
                if (gen != generation) return@onUI
                fetching = false
                val page = result.getOrNull()
                nextPageToken = page?.nextPageToken
                // A failure or a null page leaves the token null, which ends the paging. A page
                // with token "A" keeps paging, and a page without a token stops it.
                hasMoreItems = nextPageToken != null
                // For example, a first page of 20 plus a second page of 20 emits 40 items.
                items = items + page?.items.orEmpty()
                data.value = items
            }
        }
    }

    class Factory(
        private val isChannel: Boolean,
        private val id: String,
        private val apiKey: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = YoutubeViewModel(isChannel, id, apiKey) as T
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
