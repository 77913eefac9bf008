/*
 * Serves the traffic information list through ArticlePagingViewModel's paging: page and byId both
 * call the traffic-info endpoints, and articles republishes the inherited data.
 */
package hu.peltafen.onkormanyzatom.view.articles

import androidx.lifecycle.LiveData
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.model.ResultInfo
import hu.peltafen.onkormanyzatom.data.service.Executor

/** The traffic information list; it has no category filter, so the selection stays ALL. */
class TrafficInfoViewModel : ArticlePagingViewModel() {

    interface CategoryListener {
        fun onCategorySelect()
    }

    var selectedCategory: Article.Category = Article.Category.ALL

    var listener: CategoryListener? = null

    val articles: LiveData<ResultInfo<List<Article>>> get() = data

    /**
     * Passes limit and from through unchanged; unlike ArticlesViewModel.page, no category id is
     * sent.
     */
    override fun page(limit: Int, from: Long) = Executor.articleService.getTrafficInfos(limit, from)

    override fun byId(id: Long) = Executor.articleService.getTrafficInfoBy(id)
}
