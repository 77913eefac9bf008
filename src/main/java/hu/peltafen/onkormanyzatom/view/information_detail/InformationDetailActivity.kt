/*
 * Shows one InformationDetail taken from the launching Intent: a bound article whose WebView
 * handles its own links, an optional list of link rows, an optional YouTube video and a tappable
 * gallery. onCreate binds the detail and then runs setupLinks before setupVideo. The embedded
 * player's fullscreen request is turned into a separate activity, launched through
 * VideoStateContract with the tracked position and play state. The result from that activity seeks
 * the embedded player and plays or pauses it. youtubePlayer is shared by the ready callback and
 * that result handler, and it is assigned only once the player is ready.
 */
package hu.peltafen.onkormanyzatom.view.information_detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.InformationDetail
import hu.peltafen.onkormanyzatom.data.model.youtube.VideoState
import hu.peltafen.onkormanyzatom.data.model.youtube.getVideoState
import hu.peltafen.onkormanyzatom.databinding.ActivityInformationDetailBinding
import hu.peltafen.onkormanyzatom.databinding.ListItemInformationLinkBinding
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getIdFromYoutubeUrl
import hu.peltafen.onkormanyzatom.util.getInflater
import hu.peltafen.onkormanyzatom.util.getYouTubePlayerWhenReady
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.image_fullscreen.MultiImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.video_fullscreen.VideoStateContract

class InformationDetailActivity : BaseActivity<ActivityInformationDetailBinding>(),
    OnItemPositionClickListener<String>, YouTubePlayerFullScreenListener {
    companion object {
        const val INFORMATION_DETAIL = "information_detail"
    }

    /**
     * Throws if the activity is started without this extra; SubInformationFragment supplies it
     * when an item has a detail.
     */
    val detail by lazy { intent.getParcelableExtra<InformationDetail>(INFORMATION_DETAIL)!! }
    /**
     * setupVideo adds this as a player listener, so it holds the position and state that are
     * handed to the fullscreen screen.
     */
    val youtubeTracker by lazy { YouTubePlayerTracker() }
    /**
     * Stays unassigned when there is no usable video url or before the player is ready.
     */
    lateinit var youtubePlayer: YouTubePlayer
    /**
     * A null result changes nothing, nor does one that comes before setupVideo has assigned
     * youtubePlayer.
     */
    private val youtubeFullScreenContract: ActivityResultLauncher<VideoState> = registerForActivityResult(VideoStateContract()) {
        // Restores the position and the play or pause state that the fullscreen screen reported.
        it?.takeIf { ::youtubePlayer.isInitialized }?.let {
            youtubePlayer.seekTo(it.currentPosition)
            if (it.isPlaying) youtubePlayer.play()
            else youtubePlayer.pause()
        }
    }

    override fun getLayoutResId() = R.layout.activity_information_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.detail = detail
        binding.back.setOnClickListener { onBackPressed() }
        setupLinks()
        setupVideo()
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        // Pads by the system bar's bottom inset when it is non-zero; with a zero inset the current
        // padding is kept. For example, an inset of 48 gives a padding of 48.
        val bottomInset =
            if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom == 0) binding.scrollContent.paddingBottom
            else insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

        binding.scrollContent.updatePadding(
            top = 0,
            bottom = bottomInset
        )

        // The back button's top margin becomes the top inset plus getDp16(), for example 24 +
        // getDp16(). With a zero top inset the margin is left unchanged.
        if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + this@InformationDetailActivity.getDp16()
            }
        }
    }

    fun setupLinks() {
        // With no links this returns before the WebViewClient below is installed, so the article's
        // own links then keep the WebView's default handling.
        if (detail.links.isNullOrEmpty()) return
        binding.linksContainer.isVisible = true
        val inflater = binding.linksItemContainer.getInflater()
        detail.links?.forEach {
            // Attaching to the container adds the rows in list order.
            val listItemInformationLinkBinding = ListItemInformationLinkBinding.inflate(inflater, binding.linksItemContainer, true)
            listItemInformationLinkBinding.informationLink = it
            listItemInformationLinkBinding.root.setOnClickListener { _ -> openUrl(it.link) }
        }

        binding.article.webViewClient = object : WebViewClient() {
            // mailto opens a mail app and tel opens the dialer without placing a call. Any other
            // URL loads inside this same WebView. Returning true marks the request as handled by
            // the app.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                try {
                    when {
                        url.startsWith("mailto:") -> {
                            val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                            startActivity(mailIntent)
                        }
                        url.startsWith("tel:") -> {
                            val telIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            startActivity(telIntent)
                        }
                        else -> {
                            view.loadUrl(url)
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so the tap does nothing.
                }
                return true
            }
        }
    }

    private fun setupVideo() {
        if (detail.youtubeUrl.isNullOrEmpty()) return
        // If no id can be extracted, the video container stays hidden.
        val youtubeId = getIdFromYoutubeUrl(detail.youtubeUrl) ?: return
        binding.youtubeContainer.isVisible = true
        // Observing the lifecycle lets the player view react to the activity's lifecycle events.
        lifecycle.addObserver(binding.youtubePlayer)
        binding.youtubePlayer.addFullScreenListener(this)
        binding.youtubePlayer.getYouTubePlayerWhenReady {
            youtubePlayer = it
            it.addListener(youtubeTracker)
            // Cueing loads the video at 0 seconds without starting playback.
            it.cueVideo(youtubeId, 0f)
        }
    }

    /**
     * A null url is ignored.
     */
    private fun openUrl(url: String?) {
        url?.let {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            try {
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
                // No installed app can open this link, so the tap does nothing.
            }
        }
    }

    override fun onItemClick(position: Int, item: String) {
        if (detail.gallery.isNullOrEmpty()) return
        // A one-image gallery opens the single viewer with that URL. Otherwise the multi viewer
        // opens at the tapped position; for example, three images and a tap at 2 start it at index
        // 2.
        val imageFullscreenIntent = if (detail.gallery?.size == 1) {
            Intent(this, ImageFullscreenActivity::class.java)
                .putExtra("image_url", detail.gallery!!.first())
        } else {
            Intent(this, MultiImageFullscreenActivity::class.java)
                .putExtra("image_urls", ArrayList(detail.gallery!!))
                .putExtra("selected_position", position)
        }
        startActivity(imageFullscreenIntent)
    }

    override fun onYouTubePlayerEnterFullScreen() {
        // Leaves the built-in fullscreen at once, so fullscreen is shown only by the separate
        // activity.
        binding.youtubePlayer.exitFullScreen()
        youtubeFullScreenContract.launch(youtubeTracker.getVideoState())
    }

    /**
     * Empty because the enter callback already exits the built-in fullscreen.
     */
    override fun onYouTubePlayerExitFullScreen() {}
}
