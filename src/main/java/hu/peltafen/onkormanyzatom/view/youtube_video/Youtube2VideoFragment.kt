/*
 * Shows a paged list of videos in a RecyclerView that loads more as the user scrolls and reloads
 * on pull-to-refresh. Scrolling calls onNext, which sets the scroll listener's loading flag and
 * starts a fetch on the view model. The view model's videos LiveData is the single place where
 * that flag and the refresh spinner are cleared and the adapter gets the new list. Tapping a video
 * opens a fullscreen player activity.
 */
package hu.peltafen.onkormanyzatom.view.youtube_video

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.youtube.VideoState
import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo
import hu.peltafen.onkormanyzatom.databinding.FragmentYoutubeVideoBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.util.applyFasterImageLoading
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.video_fullscreen.YoutubeFullscreenActivity

open class Youtube2VideoFragment : BaseFragment<FragmentYoutubeVideoBinding>(), OnItemClickListener<YoutubeVideo> {

    override fun getLayoutResId(): Int = R.layout.fragment_youtube_video

    /**
     * Activity scope shares this view model with the host activity, so it outlives a recreated
     * view; the open property typed as VideoPagingViewModel lets subclasses supply another
     * implementation.
     */
    protected open val viewModel: VideoPagingViewModel by activityViewModels<Youtube2VideoViewModel>()

    private val adapter by lazy { YoutubeVideoAdapter(this) }

    private val scrollListener by lazy {
        PagingScrollListener(
            listener = ::onNext
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            applyFasterImageLoading(recyclerView, 10)
            setAdapter(this@Youtube2VideoFragment.adapter)
            setItemDecoration(SpaceItemDecoration())
            recyclerView.addOnScrollListener(scrollListener)
            swipeRefresh.setOnRefreshListener {
                // The listener's paging state is reset and marked loading before the view model
                // reloads; the observer clears the flag when the new list arrives.
                scrollListener.reset()
                scrollListener.isLoading = true
                viewModel.reset()
            }
        }
        observeData()
    }

    private fun observeData() {
        viewModel.videos.observe(viewLifecycleOwner) { videos ->
            scrollListener.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            adapter.submitList(videos)
            // Shows the empty text for both a null and an empty list.
            binding.emptyText.visibility = if (videos.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun onNext() {
        // Once the view model reports no more items, the listener is told so and no fetch starts.
        if (!viewModel.hasMoreItems) {
            scrollListener.noMoreItems()
            return
        }

        scrollListener.isLoading = true
        binding.swipeRefresh.isRefreshing = true
        viewModel.fetchVideos()
    }

    override fun onItemClick(item: YoutubeVideo) {
        val videoId = item.videoId
        // A null or empty id shows a message dialog instead of opening the player.
        if (videoId.isNullOrEmpty()) {
            showMessageDialog(requireContext(), message = R.string.youtube_cannot_play_video)
            return
        }
        val videoState = VideoState(
            videoId = item.videoId
        )
        // The fullscreen activity receives the VideoState under the "video_state" extra key.
        startActivity(Intent(requireContext(), YoutubeFullscreenActivity::class.java)
            .putExtra("video_state", videoState))
    }

    companion object {
        const val TAG = "Youtube2VideoFragment"

        fun newInstance(): Youtube2VideoFragment = Youtube2VideoFragment()
    }
}
