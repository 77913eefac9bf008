/*
 * Lists gallery categories held by the activity-scoped GalleriesViewModel, always headed by
 * Gallery.ALL. Pulling to refresh asks the view model to fetch categories again. Each result stops
 * the spinner, resubmits the list and shows a toast on IOException. Tapping a category stores it
 * in the shared view model and closes this screen, so other screens of the same activity can read
 * the choice.
 */
package hu.peltafen.onkormanyzatom.view.gallery_category_filter

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Gallery
import hu.peltafen.onkormanyzatom.databinding.FragmentGalleryCategoryFilterBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.gallery.GalleriesViewModel
import java.io.IOException

class GalleryCategoryFilterFragment : BaseFragment<FragmentGalleryCategoryFilterBinding>(), OnItemClickListener<Gallery> {


    companion object {
        const val TAG = "GalleryCategoryFilterFragment"

        fun newInstance(): GalleryCategoryFilterFragment {
            return GalleryCategoryFilterFragment()
        }
    }

    private val adapter by lazy {
        // The adapter is built on first use in onViewCreated. selectedCategory must hold a value
        // by then, or the !! throws.
        val selectedCategory = viewModel.selectedCategory.value!!.id
        GalleryCategoryAdapter(selectedCategory, this)
    }
    /**
     * Scoped to the host activity, so the categories and selection are shared with other fragments
     * there.
     */
    private val viewModel: GalleriesViewModel by activityViewModels()

    override fun getLayoutResId() = R.layout.fragment_gallery_category_filter

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        binding.root.apply {
            // Keeps the other padding and sets the bottom to the system inset, so the last rows
            // clear the system bar.
            setPadding(paddingLeft, paddingTop, paddingRight, insets.getSystemBottom())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            this.adapter = this@GalleryCategoryFilterFragment.adapter
            this.itemDecoration = SpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.dp_16))
        }

        setupViews()
        observeData()
    }

    private fun setupViews() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchCategories()
        }
    }

    private fun observeData() {
        viewModel.categories.observe(viewLifecycleOwner) { result ->
            binding.swipeRefresh.isRefreshing = false
            val categories = mutableListOf<Gallery>()
            // ALL is added even when result.result is null, so the list never becomes empty.
            categories.add(Gallery.ALL)
            categories.addAll(result.result ?: emptyList())
            adapter.submitList(categories)

            (result.error as? IOException)?.let {
                Toast.makeText(requireContext(), R.string.error_no_connection, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onItemClick(item: Gallery) {
        viewModel.setSelectedCategory(item)
        // Runs after the selection is stored, so the previous screen can read the new value.
        onBackPressed()
    }
}
