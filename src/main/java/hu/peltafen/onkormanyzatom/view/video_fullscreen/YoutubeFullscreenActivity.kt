/*
 * Shows a YouTube video full screen, starting from a VideoState, and returns the latest state as
 * the activity result. onCreate takes the start state from the saved bundle first, then from the
 * intent, and otherwise shows a dialog that finishes the activity. setupViews then enters full
 * screen and cues the video at the stored position once the player is ready, playing it if the
 * state says so. A YouTubePlayerTracker follows the player throughout, and its state is written
 * both to the saved bundle and to the result in finish.
 */
package hu.peltafen.onkormanyzatom.view.video_fullscreen

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.youtube.VideoState
import hu.peltafen.onkormanyzatom.data.model.youtube.getVideoState
import hu.peltafen.onkormanyzatom.util.getYouTubePlayerWhenReady
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.video_fullscreen.VideoStateContract.Companion.VIDEO_STATE

class YoutubeFullscreenActivity : AppCompatActivity(), YouTubePlayerFullScreenListener {

    var playerView: YouTubePlayerView? = null
    private val youtubeTracker by lazy { YouTubePlayerTracker() }
    lateinit var startState: VideoState
    private var youtubePlayer: YouTubePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_LAYOUT_NO_LIMITS lets the window layout extend past the screen edges, under the
        // system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setContentView(R.layout.activity_youtube_fullscreen)

        when {
            // Saved state is checked before the intent, so after recreation the video restarts
            // where the tracker last was, not at the launch position.
            savedInstanceState != null && savedInstanceState.containsKey(VIDEO_STATE) ->
                savedInstanceState.getParcelable<VideoState>(VIDEO_STATE)!!

            intent != null && intent.hasExtra(VIDEO_STATE) ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(VIDEO_STATE, VideoState::class.java)!!
                } else {
                    intent.getParcelableExtra<VideoState>(VIDEO_STATE)!!
                }

            else -> {
                showMessageDialog(
                    context = this,
                    message = R.string.youtube_cannot_play_video,
                    onPositiveClick = { finish() }
                )
                // Returning here skips setupViews, so the player is never set up and startState
                // stays uninitialized.
                return
            }
        }.let {
            startState = it
        }

        setupViews()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bars are hidden again on every focus gain, not just once at start.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    // The system bars, not the keyboard: the player fills the whole screen.
    private fun hideSystemUI() {
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun showSystemUI() {
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The tracker's current state is stored under the same key that onCreate checks first.
        outState.putParcelable(VIDEO_STATE, youtubeTracker.getVideoState())
    }

    private fun setupViews() {
        playerView = findViewById<YouTubePlayerView>(R.id.player)?.apply {
            enterFullScreen()
            addFullScreenListener(this@YoutubeFullscreenActivity)
            // The player view is registered as an observer of this activity's lifecycle.
            lifecycle.addObserver(this)

            getYouTubePlayerWhenReady { player ->
                youtubePlayer = player
                player.addListener(youtubeTracker)
                // cueVideo loads the video at the saved position without starting it, so play is
                // called only when the start state was playing.
                player.cueVideo(startState.videoId, startState.currentPosition)
                if (startState.isPlaying) {
                    player.play()
                }
            }
        }
    }

    override fun onYouTubePlayerEnterFullScreen() {

    }

    override fun onYouTubePlayerExitFullScreen() {
        // Leaving full screen from the player closes the activity through finish below, which also
        // sets the result.
        finish()
    }

    override fun finish() {
        // The result is set only once the tracker has seen a video. Otherwise no data comes back,
        // and the contract's parseResult yields null.
        if (youtubeTracker.videoId != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra(VIDEO_STATE, youtubeTracker.getVideoState()))
        }
        super.finish()
    }
}
