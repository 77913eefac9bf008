/*
 * Subclasses supply the page and single-article calls; this base keeps the accumulated items and
 * publishes the whole list after each page. The offset of the next page is the count of items
 * already held. A generation counter lets reset() make late answers of earlier fetches harmless.
 */
package hu.peltafen.onkormanyzatom.view.articles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.model.ResultInfo
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call

/**
 * The paging shared by the news and the traffic information lists: [reset] starts again from the
 * first page, [fetchArticles] appends the next one. The list state changes on the main thread only;
 * an answer that arrives after a reset is dropped.
 */
abstract class ArticlePagingViewModel : ViewModel() {

    protected val data = MutableLiveData<ResultInfo<List<Article>>>()

    var hasMoreItems = true
        private set

    private var items: List<Article> = emptyList()
    private var fetching = false
    /**
     * Bumped by each reset; a fetch keeps the value it started with and drops its answer on a
     * mismatch.
     */
    private var generation = 0

    protected abstract fun page(limit: Int, from: Long): Call<List<Article>>

    protected abstract fun byId(id: Long): Call<Article>

    fun reset() {
        generation++
        hasMoreItems = true
        fetching = false
        items = emptyList()
        fetchArticles()
    }

    fun fetchArticles() {
        // At most one fetch runs at a time, and none after a short page.
        if (fetching || !hasMoreItems) return
        fetching = true
        val gen = generation
        // The offset is the count loaded so far; after two full pages it is 20.
        val call = page(PAGE_SIZE, items.size.toLong())
        onDefault {
            // This placeholder failure is what is delivered when the callback is not invoked.
            var result: Result<List<Article>?> = Result.failure(IllegalStateException())
            executeUserRequest(call) { result = it }
            onUI {
                if (gen != generation) return@onUI
                fetching = false
                result.onSuccess {
                    val page = it.orEmpty()
                    // A short page ends paging: 7 of 10 means no more, while exactly 10 allows
                    // another fetch, which may come back empty.
                    hasMoreItems = page.size == PAGE_SIZE
                    items = items + page
                    data.value = ResultInfo(items)
                }.onFailure { data.value = ResultInfo(items, false, it) }
            }
        }
    }

    fun getArticleById(id: Long, listener: (Result<Article>) -> Unit) {
        onDefault {
            var result: Result<Article?> = Result.failure(IllegalStateException())
            executeUserRequest(byId(id)) { result = it }
            // A null body turns into a failure through the NullPointerException inside
            // mapCatching.
            onUI { listener(result.mapCatching { it!! }) }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
