/*
 * Lists article categories so the user can pick a filter, using the ArticlesViewModel scoped to
 * the host activity. Categories come from the view model's categories LiveData into observeData,
 * which puts an ALL entry first and passes the list to the adapter. Pull-to-refresh asks the view
 * model to fetch again. A tap stores the chosen category in the view model and then goes back.
 */
package hu.peltafen.onkormanyzatom.view.article_category_filter

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.databinding.FragmentArticleCategoryFilterBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.systemBottom
import hu.peltafen.onkormanyzatom.view.articles.ArticlesViewModel
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import java.io.IOException
import hu.peltafen.onkormanyzatom.R

class ArticleCategoryFilterFragment :
    BaseFragment<FragmentArticleCategoryFilterBinding>(),
    OnItemClickListener<Article.Category> {

    companion object {
        const val TAG = "ArticleCategoryFilterFragment"

        fun newInstance() = ArticleCategoryFilterFragment()
    }

    /**
     * Built on first access in onViewCreated, so selectedCategory must already hold a value by
     * then, or the !! throws; its id is read only once, here.
     */
    private val adapter: ArticleCategoryAdapter by lazy {
        ArticleCategoryAdapter(
            viewModel.selectedCategory.value!!.id,
            this
        )
    }

    /**
     * Scoped to the activity, so a selection made here is seen by other fragments of the same
     * activity that use this view model.
     */
    private val viewModel: ArticlesViewModel by activityViewModels()

    override fun getLayoutResId(): Int
        = R.layout.fragment_article_category_filter

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        // Pads the bottom by the system bottom inset so the end of the list is not drawn under the
        // system bar.
        binding.root.updatePadding(bottom = insets.systemBottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = SpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.dp_20))
        setupViews()
        observeData()
    }

    private fun setupViews() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchCategories()
        }
    }

    private fun observeData() {
        viewModel.categories.observe(viewLifecycleOwner, Observer {
            // Every emission, success or failure, stops the spinner started by pull-to-refresh.
            binding.swipeRefresh.isRefreshing = false
            val categories = ArrayList<Article.Category>()
            // ALL always comes first; a null result gives a one-item list holding only ALL.
            categories.add(Article.Category.ALL)
            categories.addAll(it.result.orEmpty())
            adapter.submitList(categories)

            it.error.let {
                // Only IOException is reported, as a connection error; other errors are not shown,
                // and the list still shows ALL plus whatever result held.
                if (it is IOException) {
                    Toast.makeText(requireContext(), R.string.error_no_connection, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override fun onItemClick(item: Article.Category) {
        viewModel.setSelectedCategory(item)
        // The selection is stored in the view model before going back.
        onBackPressed()
    }

}
