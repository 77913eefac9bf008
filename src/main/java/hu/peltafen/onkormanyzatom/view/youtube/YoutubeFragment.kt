/*
 * Shows a paged, pull-to-refresh list of YouTube videos and opens a tapped video in a fullscreen
 * activity. Scrolling reaches onNext through the paging listener, and onNext asks the view model
 * for another page. The view model's videos data flows back through observeData into the adapter.
 * The listener's isLoading flag is set before each fetch or reset, and is cleared only when a new
 * list arrives.
 */
package hu.peltafen.onkormanyzatom.view.youtube

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.youtube.SnippetWithId
import hu.peltafen.onkormanyzatom.data.model.youtube.VideoState
import hu.peltafen.onkormanyzatom.databinding.FragmentYoutubeBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.util.applyFasterImageLoading
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.video_fullscreen.YoutubeFullscreenActivity

class YoutubeFragment : BaseFragment<FragmentYoutubeBinding>(),
    OnItemClickListener<SnippetWithId> {

    /**
     * Read lazily from the config database, so the value is fixed on first access, which is when
     * the view model factory first needs it.
     */
    val isChannel: Boolean by lazy { ConfigDBHelper.youtubeIsChannel }

    val youtubeId: String by lazy { ConfigDBHelper.youtubeId }

    /**
     * Scoped to the activity, so the factory runs only if the activity has no such view model yet.
     * Later fragments reuse its channel, id and key.
     */
    private val viewModel: YoutubeViewModel by activityViewModels {
        YoutubeViewModel.Factory(
            isChannel,
            youtubeId,
            getString(R.string.google_credential_key)
        )
    }

    private val adapter: YoutubeAdapter by lazy {
        YoutubeAdapter(this)
    }

    private val scrollListener: PagingScrollListener by lazy {
        PagingScrollListener { onNext() }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_youtube

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.applyFasterImageLoading(10)
        binding.adapter = adapter
        binding.itemDecoration = SpaceItemDecoration()

        binding.recyclerView.addOnScrollListener(scrollListener)

        // A refresh restarts paging and marks it as loading before the view model reloads.
        binding.swipeRefresh.setOnRefreshListener {
            scrollListener.reset()
            scrollListener.isLoading = true
            viewModel.reset()
        }

        observeData()
    }

    private fun observeData() {
        // Each emission ends the loading state and the spinner. A null or empty list shows the
        // empty text.
        viewModel.videos.observe(viewLifecycleOwner) {
            scrollListener.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            adapter.submitList(it)

            binding.emptyText.isVisible = it.isNullOrEmpty()

        }
    }

    fun onNext() {
        // With no more pages, the listener is told to stop and no fetch is made.
        if (!viewModel.hasMoreItems) {
            scrollListener.noMoreItems()
            return
        }

        scrollListener.isLoading = true
        binding.swipeRefresh.isRefreshing = true
        viewModel.fetchVideos()
    }

    override fun onItemClick(item: SnippetWithId) {
        // A null or empty videoId gets a message dialog. Otherwise the id is wrapped in VideoState
        // and passed under "video_state".
        if (item.videoId.isNullOrEmpty())
            showMessageDialog(requireContext(), null, R.string.youtube_cannot_play_video)
        else requireContext().apply {
            this@YoutubeFragment.startActivity(Intent(this, YoutubeFullscreenActivity::class.java).putExtra("video_state", VideoState(item.videoId!!)))
        }
    }

    companion object {
        const val TAG = "YoutubeFragment"

        fun newInstance() = YoutubeFragment()
    }
}
