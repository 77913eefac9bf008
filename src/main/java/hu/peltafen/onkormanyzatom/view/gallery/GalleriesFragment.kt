/*
 * Displays the paged gallery image list with swipe-to-refresh, an empty-state text and error
 * toasts, backed by an activity-scoped view model. A paging scroll listener asks for the next
 * page. Its loading flag is raised before each request (next page, refresh or category change) and
 * cleared when the view model's galleries LiveData emits, which also submits the list to the
 * adapter. Tapping an image opens a fullscreen activity with the whole current list, and the list
 * scrolls to the position that activity returns. A toolbar extra icon shows whether a category
 * filter is active and opens the filter screen.
 */
package hu.peltafen.onkormanyzatom.view.gallery

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Gallery
import hu.peltafen.onkormanyzatom.data.model.Image
import hu.peltafen.onkormanyzatom.data.model.Images
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.databinding.FragmentGalleriesBinding
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraProvider
import hu.peltafen.onkormanyzatom.view.gallery_category_filter.GalleryCategoryFilterFragment
import hu.peltafen.onkormanyzatom.view.gallery_fullscreen.GalleryImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.gallery_fullscreen.GalleryImageFullscreenContract
import java.io.IOException

class GalleriesFragment : BaseFragment<FragmentGalleriesBinding>(), OnItemPositionClickListener<Image>, ToolbarExtraProvider,
    GalleriesViewModel.CategoryListener {
    companion object {
        const val TAG = "GalleriesFragment"

        fun newInstance() = GalleriesFragment()
    }

    override fun getLayoutResId() = R.layout.fragment_galleries

    private val adapter by lazy { GalleriesAdapter(this) }
    private val itemSpace by lazy { GalleryItemDecoration.createItemSpace() }
    private val viewModel by activityViewModels<GalleriesViewModel>()
    private val pagingListener by lazy {
        PagingScrollListener(5) { onNextPage() }
    }
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created; a null result is ignored.
     */
    private val fullscreenContract: ActivityResultLauncher<Intent> = registerForActivityResult(GalleryImageFullscreenContract()) {
        it?.let { position -> onPositionSelected(position) }
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        binding.swipeRefresh.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The bottom margin equals the system bars' bottom inset, so the list ends above the
            // navigation bar.
            bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.adapter = adapter
        binding.itemSpace = itemSpace
        setupViews()
        observeData()

        // Registers this fragment for category changes, which then reset paging through
        // onCategorySelect.
        viewModel.setListener(this)
    }

    private fun setupViews() {
        // Cached item views are reattached without rebinding, so scrolling back does not start a
        // new thumbnail load for them.
        binding.recyclerView.setItemViewCacheSize(10)
        binding.recyclerView.addOnScrollListener(pagingListener)
        binding.swipeRefresh.setOnRefreshListener {
            // Paging is reset and marked as loading so scrolling does not request a page while the
            // view model reloads; the next emission clears the flag.
            pagingListener.reset()
            pagingListener.isLoading = true
            viewModel.reset()
        }
    }

    private fun observeData() {
        // The value already held when the view is created was reported before, so its error is not shown again.
        val replayed = viewModel.galleries.value
        viewModel.galleries.observe(viewLifecycleOwner) {
            adapter.submitList(it.result)
            binding.emptyText.visibility = if (it.result.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Every emission, whether a success or an error, ends the loading state, which lets
            // the scroll listener request again and hides the refresh spinner.
            pagingListener.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            // Hiba kezelés
            if (it === replayed) return@observe
            // Network failures get a generic message, RPC errors show their own message, and other
            // errors are not shown.
            if (it.error is IOException) {
                Toast.makeText(requireContext(), R.string.error_no_connection, Toast.LENGTH_LONG).show()
            } else if (it.error is RpcException) {
                Toast.makeText(requireContext(), (it.error as RpcException).message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onPositionSelected(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        binding.recyclerView.smoothScrollToPosition(position)
    }

    internal fun onNextPage() {
        // When the view model reports no more items, the listener is told to stop paging instead
        // of a fetch being started.
        if (!viewModel.hasMoreItems) {
            pagingListener.noMoreItems()
        } else {
            pagingListener.isLoading = true
            binding.swipeRefresh.isRefreshing = true // Töltő jelző mutatása
            viewModel.fetchGalleries()
        }
    }

    override fun onItemClick(position: Int, item: Image) {
        // Nothing opens if no list has loaded yet; the full list is passed so the fullscreen view
        // can move through it from the tapped position.
        viewModel.galleries.value?.result?.let {
            val intent = Intent(requireContext(), GalleryImageFullscreenActivity::class.java)
                .putExtra("items", Images(it, false))
                .putExtra("selected_position", position)

            fullscreenContract.launch(intent)
        }
    }

    override fun getExtraIcon(): Drawable? {
        return ContextCompat.getDrawable(
            requireContext(),
            if (viewModel.selectedCategory.value === Gallery.ALL) R.drawable.ic_ic_filter_inactive else R.drawable.ic_filter
        )
    }

    override fun onExtraClick() {
        replaceFragment(GalleryCategoryFilterFragment.newInstance(), "GalleryCategoryFilterFragment")
    }

    override fun onCategorySelect() {
        pagingListener.reset()
        // Applies the same paging reset as a swipe refresh when the view model reports a new
        // category.
        pagingListener.isLoading = true
    }
}
