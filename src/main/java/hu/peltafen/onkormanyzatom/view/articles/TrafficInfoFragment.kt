/*
 * Shows a paged list of traffic-info articles from an activity-scoped view model and opens a
 * detail screen for a tapped article or for an id passed in the arguments. Scrolling drives
 * onNextPage, which asks the view model for more. Each emission of the articles data clears the
 * loading state, submits the list, and shows the empty text or a connection toast.
 * Swipe-to-refresh and category changes reset the paging listener. The view model calls back
 * through its listener field, which is set when the view is created and cleared on destroy.
 */
package hu.peltafen.onkormanyzatom.view.articles

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.databinding.FragmentArticlesBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.util.applyFasterImageLoading
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleDetailActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import java.io.IOException

class TrafficInfoFragment : BaseFragment<FragmentArticlesBinding>(), OnItemClickListener<Article>,
    TrafficInfoViewModel.CategoryListener {
    private val adapter: ArticlesAdapter by lazy { ArticlesAdapter(this) }

    private val itemDecoration: SpaceItemDecoration by lazy { SpaceItemDecoration() }

    private val viewModel: TrafficInfoViewModel by activityViewModels()

    /**
     * Checked after each list submit: when true, the list jumps to the top and the flag is
     * cleared.
     */
    private var scrollToStart = false

    /**
     * Calls onNextPage as the user scrolls; the fragment steers it through reset, noMoreItems and
     * isLoading.
     */
    private val pagingListener: PagingScrollListener by lazy { PagingScrollListener(5) { onNextPage() } }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        binding.root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_articles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives this fragment, so each new fragment starts from the ALL category
        // rather than an earlier choice.
        viewModel.selectedCategory = Article.Category.ALL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.adapter = adapter
        binding.itemDecoration = itemDecoration

        // Both sides are reset before observing, so a recreated view starts paging again instead
        // of keeping the old paging state.
        pagingListener.reset()
        viewModel.reset()

        setupViews()
        observeData()

        viewModel.listener = this

        // The id is removed after use, so a recreated view does not reopen the same detail screen.
        arguments?.apply {
            if (containsKey(ARTICLE_ID)) {
                getDetailById(requireArguments().getLong(ARTICLE_ID))
                requireArguments().remove(ARTICLE_ID)
            }
        }
    }

    override fun onCategorySelect() {
        pagingListener.reset()
    }

    override fun onDestroy() {
        // The activity-scoped view model must not keep this fragment once it is gone.
        if (viewModel.listener === this) viewModel.listener = null
        super.onDestroy()
    }

    private fun setupViews() {
        binding.emptyText.text = getString(R.string.traffic_info_empty)
        binding.recyclerView.applyFasterImageLoading()
        binding.recyclerView.addOnScrollListener(pagingListener)
        binding.swipeRefresh.setOnRefreshListener {
            pagingListener.reset()
            viewModel.reset()
        }
    }

    private fun observeData() {
        viewModel.articles.observe(viewLifecycleOwner) {
            // Any emission, whether success or error, ends the loading state started in
            // onNextPage.
            pagingListener.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            adapter.submitList(it.result) {
                if (scrollToStart) {
                    // The submit callback runs once the new list is applied; the scroll is then
                    // posted with a 300 ms delay.
                    binding.recyclerView.postDelayed(
                        {
                            binding.recyclerView.scrollToPosition(0)
                        }, 300
                    )
                    scrollToStart = false
                }
            }
            // A null or empty result shows the empty text.
            binding.emptyText.isVisible = it.result.isNullOrEmpty()
            // After a connection error, paging stops so further scrolling does not keep fetching;
            // a swipe refresh resets it.
            if (it.error is IOException) {
                pagingListener.noMoreItems()
                Toast.makeText(requireContext(), R.string.error_no_connection, Toast.LENGTH_LONG).show()
            }
        }
    }

    internal fun onNextPage() {
        // When the view model reports no more items, the listener is told to stop, and no fetch or
        // spinner starts.
        if (!viewModel.hasMoreItems) {
            pagingListener.noMoreItems()
        } else {
            pagingListener.isLoading = true
            binding.swipeRefresh.isRefreshing = true
            viewModel.fetchArticles()
        }
    }

    override fun onItemClick(item: Article) {
        context ?: return

        val i = Intent(requireContext(), ArticleDetailActivity::class.java)
            .putExtra("article", item)
        startActivity(i)
    }

    /**
     * Does the same as onItemClick; getDetailById uses it once the article has loaded.
     */
    fun openDetail(
        item: Article,
    ) {
        context ?: return

        val i = Intent(requireContext(), ArticleDetailActivity::class.java)
            .putExtra("article", item)
        startActivity(i)
    }

    fun getDetailById(id: Long) {
        binding.swipeRefresh.isRefreshing = true
        // The callback gets a Result: on failure the exception goes to resolveNetworkError, and
        // only on success is the detail opened.
        viewModel.getArticleById(id) {
            binding.swipeRefresh.isRefreshing = false
            it.exceptionOrNull()?.let { e -> resolveNetworkError(e) }
            if (it.isSuccess) {
                openDetail(it.getOrThrow())
            }
        }
    }

    companion object {
        const val TAG = "TrafficFragment"

        fun newInstance() = TrafficInfoFragment()

        private const val ARTICLE_ID = "article_id"

        /**
         * Stores the id in the arguments; onViewCreated then loads that article and opens its
         * detail screen.
         */
        fun newInstance(id: Long): TrafficInfoFragment {
            val fragment = TrafficInfoFragment()
            fragment.arguments = bundleOf(ARTICLE_ID to id)
            return fragment
        }
    }
}
