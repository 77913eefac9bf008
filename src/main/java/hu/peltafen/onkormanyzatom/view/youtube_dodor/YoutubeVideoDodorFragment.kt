/*
 * Shows the activity-scoped view model's video list in a paged RecyclerView and switches it
 * between free and subscriber content with a switch. When the switch is checked it shows free
 * content, and an unchecked switch is kept only for subscribers. Every reset or page request sets
 * the scroll listener's loading flag and the refresh spinner, and the `videos` observer clears
 * both when a list arrives. A video id in the arguments opens that video once, for subscribers
 * only.
 */
package hu.peltafen.onkormanyzatom.view.youtube_dodor

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.billing.IabHelper
import hu.peltafen.onkormanyzatom.data.model.youtube.VideoState
import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.databinding.FragmentYoutubeVideoDodorBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.util.applyFasterImageLoading
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.video_fullscreen.YoutubeFullscreenActivity
import hu.peltafen.onkormanyzatom.view.youtube_video.YoutubeVideoAdapter

class YoutubeVideoDodorFragment : BaseFragment<FragmentYoutubeVideoDodorBinding>(),
    OnItemClickListener<YoutubeVideo> {

    /**
     * Scoped to the activity, so the loaded list and paging state outlive this fragment's view.
     */
    private val viewModel: YoutubeVideoDodorViewModel by activityViewModels()

    private val adapter by lazy { YoutubeVideoAdapter(this) }

    /**
     * Calls onNext when scrolling nears the end, unless its loading flag is set or noMoreItems was
     * called.
     */
    private val scrollListener by lazy {
        PagingScrollListener {
            onNext()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_youtube_video_dodor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.applyFasterImageLoading(10)
        binding.adapter = adapter
        binding.itemDecoration = SpaceItemDecoration()
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.swipeRefresh.setOnRefreshListener {
            // `reset` gets true only when the switch is off, that is, subscriber content.
            viewModel.reset(!binding.premiumSwitch.isChecked)
            scrollListener.reset()
            // Blocks further page requests until the videos observer delivers the reset list.
            scrollListener.isLoading = true
        }
        // Checked means free content, so users without a subscription start on it.
        binding.premiumSwitch.isChecked = !DashboardPreferences.getSubscription(requireContext())
        binding.premiumSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.reset(false)
                scrollListener.reset()
                scrollListener.isLoading = true
            } else if (DashboardPreferences.getSubscription(requireContext())) {
                viewModel.reset(true)
                scrollListener.reset()
                scrollListener.isLoading = true
            } else {
                // Without a subscription the switch falls back to the free content
                binding.premiumSwitch.isChecked = true
                val token = DashboardPreferences.getPurchaseToken(requireContext())
                // An empty token starts a purchase query, while a stored token on an unsubscribed
                // user shows a mismatch warning.
                if (token.isNullOrEmpty()) {
                    IabHelper.queryPurchases(requireActivity())
                } else {
                    showMessageDialog(
                        requireContext(),
                        getString(R.string.warning),
                        getString(R.string.warning_purchase_token_not_match)
                    )
                }
            }
        }
        observeData()
        // A view made again (back from another screen) starts a new list, so paging starts over too.
        scrollListener.reset()
        // Loads the first page for the switch's current state.
        viewModel.reset(!binding.premiumSwitch.isChecked)

        if (DashboardPreferences.getSubscription(requireContext()) && arguments?.containsKey(VIDEO_ID) == true) {
            getDetailById(requireArguments().getLong(VIDEO_ID))
            // Removed so that building the view again does not open the same video a second time.
            requireArguments().remove(VIDEO_ID)
        }
    }

    /**
     * Opens the fullscreen player without checking the video id, unlike onItemClick.
     */
    fun openDetail(item: YoutubeVideo) {
        // The lookup callback can arrive after the fragment has detached, and requireContext would
        // then throw.
        if (context == null) return
        val intent = Intent(
            requireContext(),
            YoutubeFullscreenActivity::class.java
        ).apply {
            putExtra(
                "video_state",
                VideoState(item.videoId)
            )
        }
        startActivity(intent)
    }

    fun getDetailById(id: Long) {
        // Covers the by-id lookup with the refresh spinner, and the callback hides it whether the
        // lookup succeeds or fails.
        binding.swipeRefresh.isRefreshing = true
        viewModel.getVideoById(
            id,
            onResponse = { result ->
                binding.swipeRefresh.isRefreshing = false
                result.onFailure(this@YoutubeVideoDodorFragment::resolveNetworkError)
                result.onSuccess {
                    openDetail(it)
                }
            }
        )
    }

    private fun observeData() {
        viewModel.videos.observe(viewLifecycleOwner) {
            // Any emission ends loading, including the first page after a reset.
            scrollListener.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            adapter.submitList(it)
            // A null or empty list shows the empty text.
            binding.emptyText.isVisible = it.isNullOrEmpty()
        }
    }

    private fun onNext() {
        // Once the view model reports no more pages, the listener is told to stop calling this.
        if (!viewModel.hasMoreItems) {
            scrollListener.noMoreItems()
            return
        }
        scrollListener.isLoading = true
        binding.swipeRefresh.isRefreshing = true
        viewModel.fetchVideos()
    }

    override fun onItemClick(item: YoutubeVideo) {
        // A null or empty id cannot be played, so a message appears instead of the player.
        if (item.videoId.isNullOrEmpty()) {
            showMessageDialog(requireContext(), message = R.string.youtube_cannot_play_video)
        } else {
            val intent = Intent(
                requireContext(),
                YoutubeFullscreenActivity::class.java
            ).apply {
                putExtra(
                    "video_state",
                    VideoState(item.videoId)
                )
            }
            startActivity(intent)
        }
    }

    companion object {
        const val TAG: String = "YoutubeVideoDodorFragment"
        const val VIDEO_ID = "videoId"

        fun newInstance(): YoutubeVideoDodorFragment {
            return YoutubeVideoDodorFragment()
        }

        /**
         * Stores the id under VIDEO_ID, which onViewCreated reads to open that video.
         */
        fun newInstance(id: Long): YoutubeVideoDodorFragment {
            val fragment = YoutubeVideoDodorFragment()
            val bundle = bundleOf(VIDEO_ID to id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
