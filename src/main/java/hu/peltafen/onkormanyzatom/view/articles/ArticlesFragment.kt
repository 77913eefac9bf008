/*
 * Shows a paged list of articles in one of two modes, news or traffic information, chosen by the
 * fragment arguments, with data held in an activity-scoped ArticlesViewModel. On view creation the
 * mode goes to the shared view model, then both the view model and the paging listener are reset
 * and the article and category LiveData are observed. Scrolling near the end calls onNextPage for
 * more items, and swipe-to-refresh restarts from the first page. Tapping an item opens
 * ArticleDetailActivity, and an article id passed in the arguments is fetched and opened once. The
 * toolbar gets a filter icon that shows whether a category filter is active.
 */
package hu.peltafen.onkormanyzatom.view.articles

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.databinding.FragmentArticlesBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.util.applyFasterImageLoading
import hu.peltafen.onkormanyzatom.view.article_category_filter.ArticleCategoryFilterFragment
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleDetailActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraProvider
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import java.io.IOException

class ArticlesFragment : BaseFragment<FragmentArticlesBinding>(), OnItemClickListener<Article>,
                         ToolbarExtraProvider, ArticlesViewModel.CategoryListener {

    companion object {
        const val TAG = "ArticlesFragment"
        const val TAG_TRAFFIC = "TrafficFragment"

        private const val FRAGMENT_MODE = "fragment_type"
        private const val ARTICLE_ID = "article_id"

        fun newInstance() = ArticlesFragment()

        /**
         * The id overloads differ only by type, so newInstance(1) sets traffic mode while
         * newInstance(1L) opens article 1 in news mode.
         */
        fun newInstance(id: Long) = ArticlesFragment().apply {
            arguments = bundleOf(ARTICLE_ID to id)
        }

        fun newInstance(id: Int) = ArticlesFragment().apply {
            arguments = bundleOf(FRAGMENT_MODE to id)
        }

        /**
         * @param mode - ArticlesFragment.Type
         * @param id - article id (Long)
         */
        fun newInstance(mode: Int, id: Long) = ArticlesFragment().apply {
            arguments = bundleOf(FRAGMENT_MODE to mode, ARTICLE_ID to id)
        }
    }

    private val itemDecoration: SpaceItemDecoration by lazy { SpaceItemDecoration() }
    private val viewModel: ArticlesViewModel by activityViewModels()
    private val adapter: ArticlesAdapter by lazy { ArticlesAdapter(this) }
    // Requests the next page when the list is scrolled near its end
    private val pagingListener: PagingScrollListener by lazy { PagingScrollListener(5) { onNextPage() } }
    /**
     * Set when the category changes, and cleared once the list has been scrolled back to the top
     * after the next result.
     */
    private var scrollToStart = false

    private var type: Type? = null

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.updatePadding(bottom = barInsets.bottom)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_articles
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives this fragment, so each new fragment instance puts the category
        // back to ALL.
        viewModel.setSelectedCategory(Article.Category.ALL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemDecoration

        // With no mode argument, getInt gives 0, which fromValue maps to NEWS.
        type = Type.fromValue(arguments?.getInt(FRAGMENT_MODE) ?: 0)
        viewModel.type = type
        // The type is set on the shared view model before reset, so the reload uses this
        // fragment's mode. The list restarts from its first page, and so does the paging.
        pagingListener.reset()
        viewModel.reset()
        setupViews()
        observeData()
        viewModel.setListener(this)

        // The id is removed after use because the arguments outlive the view, so a recreated view
        // does not open the same article again.
        if (arguments?.containsKey(ARTICLE_ID) == true) {
            getDetailById(requireArguments().getLong(ARTICLE_ID))
            requireArguments().remove(ARTICLE_ID)
        }
    }

    /**
     * Called by the view model when the category changes, so paging starts again from the first
     * page of the new category.
     */
    override fun onCategorySelect() {
        pagingListener.reset()
    }

    override fun onDestroy() {
        // Pairs with setListener in onViewCreated, so the shared view model stops calling back
        // into a destroyed fragment.
        viewModel.removeListener(this)
        super.onDestroy()
    }

    private fun setupViews() {
        binding.recyclerView.applyFasterImageLoading()
        binding.recyclerView.addOnScrollListener(pagingListener)

        binding.swipeRefresh.setOnRefreshListener {
            pagingListener.reset()
            viewModel.reset()
        }
    }

    private fun observeData() {
        viewModel.selectedCategory.observe(viewLifecycleOwner, Observer {
            // A category change starts a reload, so the spinner is shown until the articles
            // observer hides it.
            binding.swipeRefresh.isRefreshing = true
            scrollToStart = true
        })

        viewModel.articles.observe(viewLifecycleOwner, Observer {
            // Clearing the loading flag lets the scroll listener ask for the next page again.
            pagingListener.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            // The callback runs once the new list is in the adapter. The flag is checked here and
            // right after this call, and the first check that finds it set does the scroll and
            // clears it.
            adapter.submitList(it.result) {
                if (scrollToStart) {
                    binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 300)
                    scrollToStart = false
                }
            }
            if (scrollToStart) {
                binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 300)
                scrollToStart = false
            }

            // Shown when the result is null or empty, with a message that depends on the mode.
            binding.emptyText.isVisible = it.result.isNullOrEmpty()
            binding.emptyText.text = getString(
                if (type == Type.NEWS)
                    R.string.articles_empty
                else
                    R.string.traffic_info_empty
            )
            // A network failure stops further page requests, so scrolling does not keep retrying,
            // and a toast tells the user there is no connection.
            if (it.error is IOException) {
                pagingListener.noMoreItems()
                Toast.makeText(
                    requireContext(),
                    R.string.error_no_connection,
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    private fun addMoreBtn(items: List<Article>?): List<Article> {
        val newItems = mutableListOf<Article>()
        newItems.addAll(items ?: emptyList())
        newItems.add(Article.MORE)
        return newItems
    }

    internal fun onNextPage() {
        // When the view model reports no more items, the listener is told, so it stops calling
        // this method.
        if (viewModel.hasMoreItems) {
            pagingListener.isLoading = true
            binding.swipeRefresh.isRefreshing = true
            viewModel.fetchArticles()
        } else {
            pagingListener.noMoreItems()
        }
    }

    override fun onItemClick(item: Article) {
        // Nothing happens if the fragment is detached, and the viewed flag is updated only when
        // stored user data exists.
        context?.let {
            if (UserDBHelper.hasUserData) viewModel.updateViewedProperty(item)
            val i = Intent(requireContext(), ArticleDetailActivity::class.java).putExtra("article", item)
            startActivity(i)
        }
    }

    /**
     * Unlike onItemClick, this does not mark the article as viewed.
     */
    fun openDetail(item: Article) {
        context?.let {
            val i = Intent(requireContext(), ArticleDetailActivity::class.java).putExtra("article", item)
            startActivity(i)
        }
    }

    fun getDetailById(id: Long) {
        // The spinner stays until the callback, which hides it on success and on failure alike.
        binding.swipeRefresh.isRefreshing = true
        viewModel.getArticleById(id) { result ->
            binding.swipeRefresh.isRefreshing = false
            result.onFailure { resolveNetworkError(it) }
            result.onSuccess { openDetail(it) }
        }
    }

    private fun openUrl(url: String?) {
        url?.let {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(it)
            startActivity(i)
        }
    }

    override fun getExtraIcon(): Drawable? {
        // Traffic mode has no filter icon. Otherwise the inactive icon means the category is ALL,
        // and any other category shows the active icon.
        return if (type == Type.TRAFFIC_INFORMATION) {
            null
        } else {
            val iconId = if (viewModel.selectedCategory.value == Article.Category.ALL)
                R.drawable.ic_ic_filter_inactive
            else
                R.drawable.ic_filter
            ContextCompat.getDrawable(requireContext(), iconId)
        }
    }

    override fun onExtraClick() {
        // Opens the category picker, whose choice then reaches this fragment through the shared
        // view model.
        replaceFragment(ArticleCategoryFilterFragment.newInstance(), "ArticleCategoryFilterFragment")
    }

    enum class Type(val value: Int) {
        NEWS(0),
        TRAFFIC_INFORMATION(1);

        companion object {
            /**
             * Only 1 maps to TRAFFIC_INFORMATION. Any other value, such as 0 or 7, gives NEWS.
             */
            fun fromValue(value: Int): Type {
                return when (value) {
                    1 -> TRAFFIC_INFORMATION
                    else -> NEWS
                }
            }
        }
    }
}
