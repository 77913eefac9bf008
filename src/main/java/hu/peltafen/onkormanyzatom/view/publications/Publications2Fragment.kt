/*
 * Shows a paged list of publications from an activity-scoped view model, asking for the next page
 * while the user scrolls and starting again from the first page on swipe-to-refresh. Each emission
 * of the view model's publications stream fills the adapter, toggles the empty-state text and
 * stops the refresh spinner. An IOException in that stream also stops further paging and shows a
 * no-connection toast. Tapping an item opens its PDF detail screen and reports a view statistic,
 * or shows a dialog when there is no PDF. When created with an id, the fragment looks that
 * publication up once and opens it as if it had been tapped.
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
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.util.applyFasterImageLoading
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.publicationsDirectory
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.publication.PublicationFragment
import java.io.IOException

class Publications2Fragment : BaseFragment<FragmentPublicationsBinding>(),
    OnItemClickListener<Publication> {
    val adapter by lazy { PublicationsAdapter(this) }

    /**
     * Scoped to the activity, so loaded pages outlive this fragment's view and are shared with
     * other fragments of the same activity.
     */
    private val viewModel by activityViewModels<Publications2ViewModel> {
        PublicationsViewModel.Factory(
            requireContext().publicationsDirectory()
        )
    }

    val itemDecoration by lazy {
        SpaceItemDecoration(
            getDp16()
        )
    }

    /**
     * A single listener instance holds the paging state, so the loading flag, reset and
     * noMoreItems calls below all act on the same object.
     */
    private val pagingListener by lazy { PagingScrollListener(5, ::onNextPage) }

    override fun getLayoutResId() = R.layout.fragment_publications

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            this.adapter = this@Publications2Fragment.adapter
            this.itemDecoration = this@Publications2Fragment.itemDecoration
        }
        setupViews()
        observeData()
        // The id is removed after use because the arguments bundle persists, and recreating the
        // view would otherwise fetch and open the same publication again.
        if (arguments?.containsKey(PUBLICATION_ID) == true) {
            getDetailById(requireArguments().getLong(PUBLICATION_ID))
            requireArguments().remove(PUBLICATION_ID)
        }
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        binding.root.updatePadding(
            bottom = getSystemBottom(insets)
        )
    }

    private fun setupViews() {
        binding.recyclerView.applyFasterImageLoading(10)
        binding.recyclerView.addOnScrollListener(pagingListener)
        // The listener is reset before the view model, so paging is re-enabled before the first
        // page of fresh data arrives.
        binding.swipeRefresh.setOnRefreshListener {
            pagingListener.reset()
            viewModel.reset()
        }
    }

    private fun observeData() {
        viewModel.publications.observe(viewLifecycleOwner) {
            // Any emission, success or failure, ends the pending load so the listener may request
            // another page.
            pagingListener.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            adapter.submitList(it.result)
            // A null result counts as empty and shows the empty text.
            binding.emptyText.isVisible = it.result.isNullOrEmpty()

            // Only an IOException stops paging. Other errors leave paging enabled and show no
            // message.
            if (it.error is IOException) {
                pagingListener.noMoreItems()
                Toast.makeText(
                    requireContext(),
                    R.string.error_no_connection,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun addMoreItem(items: List<Publication>?) = mutableListOf<Publication>().apply {
        addAll(items ?: emptyList())
        add(Publication.MORE)
    }

    // Paging action

    internal fun onNextPage() {
        // When the view model reports no further pages, paging is switched off rather than issuing
        // a fetch.
        if (!viewModel.hasMoreItems) {
            pagingListener.noMoreItems()
        } else {
            pagingListener.isLoading = true
            binding.swipeRefresh.isRefreshing = true
            viewModel.fetchPublications()
        }
    }

    override fun onItemClick(item: Publication) {
        // The view statistic is sent only when a PDF exists and the detail screen is opened.
        if (item.pdf != null) {
            item.pdf?.let {
                replaceFragment(PublicationFragment.newInstance(item), "PublicationFragment")
            }
            viewModel.sendDetailStat(item.id)
        } else {
            showMessageDialog(requireContext(), message = R.string.publications_empty_pdf)
        }
    }

    fun getDetailById(id: Long) {
        binding.swipeRefresh.isRefreshing = true
        viewModel.getPublicationById(id) {
            binding.swipeRefresh.isRefreshing = false
            // Failures go to the shared network error handling. Success reuses onItemClick, so a
            // publication without a PDF shows the same dialog as a tap.
            it.exceptionOrNull()?.let { throwable ->
                resolveNetworkError(throwable)
            }
            it.onSuccess { publication ->
                onItemClick(publication)
            }
        }
    }

    private fun openUrl(url: String?) = url?.let {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    companion object {
        fun newInstance() = Publications2Fragment()

        /**
         * The id placed here is read once, and then removed, in onViewCreated.
         */
        fun newInstance(id: Long) = Publications2Fragment().apply {
            arguments = bundleOf(PUBLICATION_ID to id)
        }

        private const val PUBLICATION_ID = "publication_id"
        const val TAG = "PublicationsFragment2"
    }
}
