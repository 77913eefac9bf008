/*
 * Plays the stream URL passed as an intent extra in a full-screen ExoPlayer view, with a back
 * button that closes the screen. The URL, player and media source are built lazily, on first use
 * inside setupVideoView during onCreate. The player is prepared with play-when-ready set, paused
 * and resumed with the activity, and released in onDestroy. A playback error swaps the player view
 * for the error view. The controller's visibility also drives the back button and the system bars.
 */
package hu.peltafen.onkormanyzatom.view.video_fullscreen

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.ActivityStreamFullscreenBinding
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.view.base.BaseActivity

class StreamFullscreenActivity : BaseActivity<ActivityStreamFullscreenBinding>(), Player.Listener {

    companion object {
        const val URL = "stream_url"
    }

    /**
     * The extra is required: if it is missing, the !! throws the first time the media source is
     * built in setupVideoView.
     */
    private val url by lazy { intent.getStringExtra(URL)!! }
    private val player by lazy { SimpleExoPlayer.Builder(this).setUseLazyPreparation(true).build() }
    private val mediaSource by lazy {
        // The app name string is passed as the user agent for the data source's requests.
        ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this, getString(R.string.app_name))).createMediaSource(
            MediaItem.fromUri(Uri.parse(url))
        )
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        // The top padding is kept as it is, and only the bottom takes the system inset, so content
        // clears the navigation bar.
        binding.root.updatePadding(
            top = binding.root.paddingTop,
            bottom = insets.getSystemBottom()
        )

        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // This places the back button below the status bar inset, plus the getDp16() spacing.
            topMargin = insets.getSystemTop() + getDp16()
        }
    }

    override fun getLayoutResId(): Int
        = R.layout.activity_stream_fullscreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { finish() }

        setupVideoView()
    }

    private fun setupVideoView() {
        player.addListener(this)
        // A start position of 0 ms begins playback at the start of the media.
        player.setMediaSource(mediaSource, 0)
        binding.player.player = player
        // This is set before prepare, so playback starts on its own once enough media is buffered.
        player.playWhenReady = true
        player.prepare()

        binding.player.setControllerVisibilityListener { visibility ->
            binding.back.visibility = visibility
            if (visibility == View.VISIBLE) {
                showSystemUI()
            } else {
                hideSystemUI()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super<Player.Listener>.onPlayerError(error)

        // After an error the player view is hidden for good on this screen, and only the error
        // view stays.
        binding.player.visibility = View.GONE
        binding.error.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        binding.player.onResume()
        player.playWhenReady = true
    }

    override fun onPause() {
        // The player is paused before the view and the superclass handle onPause.
        player.pause()
        binding.player.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The player is released here, so it must not be used after onDestroy.
        player.release()
        super.onDestroy()
    }
}
