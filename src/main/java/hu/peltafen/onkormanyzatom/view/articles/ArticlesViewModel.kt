package hu.peltafen.onkormanyzatom.view.articles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.model.ResultInfo
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault

/**
 * The news list (or the traffic information, by [type]) with its category filter. Scoped to the
 * activity, so the articles screen and the category filter share the selection.
 */
class ArticlesViewModel : ArticlePagingViewModel() {

    interface CategoryListener {
        fun onCategorySelect()
    }

    var type: ArticlesFragment.Type? = null

    private var listener: CategoryListener? = null

    private val selected = MutableLiveData<Article.Category>()
    val selectedCategory: LiveData<Article.Category> get() = selected

    val articles: LiveData<ResultInfo<List<Article>>> get() = data

    private val categoryData = MutableLiveData<ResultInfo<List<Article.Category>>>()
    val categories: LiveData<ResultInfo<List<Article.Category>>> get() = categoryData

    init {
        fetchCategories()
    }

    fun setListener(listener: CategoryListener) {
        this.listener = listener
    }

    /** Forgets [listener] unless another has taken its place since. */
    fun removeListener(listener: CategoryListener) {
        if (this.listener === listener) this.listener = null
    }

    /** A new category restarts the paging; the list reloads when the articles screen shows again. */
    fun setSelectedCategory(category: Article.Category) {
        if (category == selected.value) return
        selected.value = category
        listener?.onCategorySelect()
    }

    override fun page(limit: Int, from: Long) =
        if (type == ArticlesFragment.Type.TRAFFIC_INFORMATION) Executor.articleService.getTrafficInfos(limit, from)
        else Executor.articleService.getArticles(limit, from, selected.value?.id?.takeIf { it >= 0 })

    override fun byId(id: Long) =
        if (type == ArticlesFragment.Type.TRAFFIC_INFORMATION) Executor.articleService.getTrafficInfoBy(id)
        else Executor.articleService.getArticleBy(id)

    fun fetchCategories() {
        onDefault {
            executeUserRequest(Executor.articleService.getArticleCategories()) { result ->
                categoryData.postValue(result.fold({ ResultInfo(it.orEmpty()) }, { ResultInfo(null, false, it) }))
            }
        }
    }

    /** Marks the article viewed, here and for the signed-in user on the backend. */
    fun updateViewedProperty(article: Article) {
        article.viewed = true
        onDefault { executeUserRequest(Executor.articleService.setViewed(article.id)) {} }
    }
}
