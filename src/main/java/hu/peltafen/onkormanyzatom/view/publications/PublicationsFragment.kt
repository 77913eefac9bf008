/*
 * Shows a paged list of publications from an activity-scoped view model built over the app's
 * publications directory. Scrolling calls onNextPage, which marks the paging listener and the
 * refresh spinner as loading and asks the view model for more. The LiveData observer clears both
 * flags, submits the list and handles connection errors. Swipe-to-refresh resets the listener and
 * the view model together. A publication id passed in the arguments is fetched once and opened as
 * if tapped.
 */
package hu.peltafen.onkormanyzatom.view.publications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.databinding.FragmentPublicationsBinding
import hu.peltafen.onkormanyzatom.util.applyFasterImageLoading
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.util.publicationsDirectory
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.publication.PublicationFragment
import java.io.IOException

class PublicationsFragment : BaseFragment<FragmentPublicationsBinding>(), OnItemClickListener<Publication> {

    val adapter by lazy { PublicationsAdapter(this) }
    val itemDecoration by lazy { SpaceItemDecoration(getDp16()) }

    /**
     * Scoped to the activity, so the loaded list is shared with the activity and outlives this
     * fragment's view.
     */
    private val viewModel by activityViewModels<PublicationsViewModel> {
        PublicationsViewModel.Factory(requireContext().publicationsDirectory())
    }

    /**
     * isLoading is set in onNextPage and cleared in the observer, pairing each fetch with one
     * result.
     */
    private val pagingListener by lazy { PagingScrollListener(5) { onNextPage() } }

    private fun addMoreItem(items: List<Publication>?): List<Publication> {
        val newItems = mutableListOf<Publication>()
        newItems.addAll(items ?: emptyList())
        newItems.add(Publication.MORE)
        return newItems
    }

    companion object {
        const val TAG = "PublicationsFragment"
        private const val PUBLICATION_ID = "publication_id"
        fun newInstance(): PublicationsFragment {
            return PublicationsFragment()
        }
        /**
         * The stored id makes onViewCreated open that publication right after setup.
         */
        fun newInstance(id: Long): PublicationsFragment {
            return PublicationsFragment().apply {
                arguments = bundleOf(PUBLICATION_ID to id)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_publications

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.adapter = adapter
        binding.itemDecoration = itemDecoration

        setupViews()
        observeData()

        if(arguments?.containsKey(PUBLICATION_ID) == true) {
            getDetailById(requireArguments().getLong(PUBLICATION_ID))
            // Removing the key stops the same detail from opening again when the view is
            // recreated, for example on returning from the detail screen.
            requireArguments().remove(PUBLICATION_ID)
        }
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        // Bottom padding matches the system bar inset so the last items are not hidden under it.
        binding.root.updatePadding(bottom = insets.getSystemBottom())
    }

    private fun setupViews() {
        binding.recyclerView.applyFasterImageLoading(10)
        binding.recyclerView.addOnScrollListener(pagingListener)
        binding.swipeRefresh.setOnRefreshListener {
            // Resetting the listener with the view model lets scrolling request pages again after
            // an earlier noMoreItems.
            pagingListener.reset()
            viewModel.reset()
        }
    }

    private fun observeData() {
        // Every emission ends any pending load or refresh before the new list is shown.
        viewModel.publications.observe(viewLifecycleOwner) { result ->
            pagingListener.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            adapter.submitList(result.result)
            // The empty message shows for both a null and an empty list.
            binding.emptyText.isVisible = result.result.isNullOrEmpty()
            // Only an IOException stops paging and shows the toast; the list is still submitted
            // first.
            if(result.error is IOException) {
                pagingListener.noMoreItems()
                Toast.makeText(requireContext(), R.string.error_no_connection, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onNextPage() {
        // With nothing left to load, the listener is told to stop instead of starting a fetch.
        if(viewModel.hasMoreItems.not()) {
            pagingListener.noMoreItems()
        } else {
            pagingListener.isLoading = true
            binding.swipeRefresh.isRefreshing = true
            viewModel.fetchPublications()
        }
    }

    override fun onItemClick(item: Publication) {
        // Only items with a pdf open the detail screen and send a detail stat; the rest get a
        // dialog.
        if(item.pdf != null) {
            this.replaceFragment(
                    fragment = PublicationFragment.newInstance(item),
                    tag = "PublicationFragment"
            )
            viewModel.sendDetailStat(item.id)
        } else {
            showMessageDialog(requireContext(), message = R.string.publications_empty_pdf)
        }
    }

    fun getDetailById(id: Long) {
        binding.swipeRefresh.isRefreshing = true
        // A failure goes to resolveNetworkError; a success reuses onItemClick, so the pdf check
        // and the stat apply as for a tap.
        viewModel.getPublicationById(id) {
            binding.swipeRefresh.isRefreshing = false
            it.exceptionOrNull()?.let { resolveNetworkError(it) }
            it.getOrNull()?.let { onItemClick(it) }
        }
    }

    private fun openUrl(url: String?) {
        url?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

}
