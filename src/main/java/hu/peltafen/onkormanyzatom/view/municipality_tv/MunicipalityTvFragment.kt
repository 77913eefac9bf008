/*
 * Plays a live HLS stream, whose address comes from the stored config, in an ExoPlayer view, and
 * adapts the screen to the device's orientation. The url is read once. The player and media source
 * are built lazily, and they are first touched in setupVideoView, which runs only when the url is
 * non-empty. onPause, onResume and onDestroyView repeat that check, so no player is built without
 * a stream. Rotation is unlocked in onCreate and locked back to portrait in onDestroyView. In
 * between, the controller's visibility drives the back button and the system bars.
 */
package hu.peltafen.onkormanyzatom.view.municipality_tv

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.databinding.FragmentMunicipalityTvBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.view.base.BaseFragment

class MunicipalityTvFragment : BaseFragment<FragmentMunicipalityTvBinding>(), Player.Listener {

    companion object {
        const val TAG = "MunicipalityTvFragment"

        fun newInstance(): MunicipalityTvFragment {
            return MunicipalityTvFragment()
        }
    }

    /**
     * Evaluated on first access and then fixed for this fragment instance, so a config stored
     * later is not picked up until the fragment is recreated.
     */
    private val url: String? by lazy { computeUrl() }

    /** The config's live stream (streamTv.url); null when no config is stored. */
    private fun computeUrl(): String? =
        if (ConfigDBHelper.hasConfigData) ConfigDBHelper.configData.streamTv?.url else null

    /**
     * Built on first access, which happens in setupVideoView or in a lifecycle method, after the
     * url has been checked.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext())
            .setUseLazyPreparation(true)
            .build()
    }

    /**
     * Uri.parse needs a non-null url, which holds because this is only reached from setupVideoView
     * after the empty check. DefaultDataSource passes http(s) requests to the given HTTP factory
     * and handles local schemes itself.
     */
    private val mediaSource: HlsMediaSource by lazy {
        HlsMediaSource.Factory(
            DefaultDataSource.Factory(
                requireContext(),
                DefaultHttpDataSource.Factory()
            )
        )
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }

    override fun getLayoutResId(): Int = R.layout.fragment_municipality_tv

    /**
     * The bottom system inset becomes the root's bottom padding, so the player controls clear the
     * navigation bar. The back button's top margin is the status bar height plus getDp16().
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        binding.root.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                insets.getSystemBottom()
            )
        }

        binding.back.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.getSystemTop() + getDp16()
            layoutParams = params
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding.root.background = ColorDrawable(
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Color.BLACK
            } else {
                Color.TRANSPARENT
            }
        )

        // Three cases: in landscape with the controller shown, the bars and the back button are
        // shown. In landscape with the controller hidden, both are hidden, which gives full
        // screen. In portrait, the bars are shown and the back button is hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && binding.player.isControllerVisible) {
            showSystemUI()
            binding.back.visibility = View.VISIBLE
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUI()
            binding.back.visibility = View.GONE
        } else {
            showSystemUI()
            binding.back.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the screen follow the sensor while this fragment is alive; onDestroyView locks it
        // back to portrait.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is made even without a url, so that onViewCreated can leave the screen.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (url.isNullOrEmpty()) {
            // Not from inside the transaction that is showing this fragment.
            Toast.makeText(requireContext(), R.string.municipality_tv_play_error, Toast.LENGTH_SHORT).show()
            view.post { onBackPressed() }

            // Returning here skips setupVideoView, so neither the lazy player nor the media source
            // is ever built.
            return
        }

        if (url.isNullOrEmpty()) {
            return
        }

        setupVideoView()

        binding.back.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupVideoView() {
        player.addListener(this)
        // The stream starts at position 0. prepare runs after the view is attached, so the view
        // shows the player from its first frame.
        player.setMediaSource(mediaSource, 0L)
        binding.player.player = player
        player.prepare()
        // The back button follows the controller only in landscape. hideSystemUI itself does
        // nothing in portrait, so hiding the controller there keeps the bars.
        binding.player.setControllerVisibilityListener(
            PlayerControlView.VisibilityListener { visibility ->
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding.back.visibility = visibility
                }

                if (visibility == View.VISIBLE) {
                    showSystemUI()
                } else {
                    hideSystemUI()
                }
            }
        )
    }

    private fun showSystemUI() {
        parentActivity.showSystemUI()
    }

    private fun hideSystemUI() {
        // The bars are hidden only in landscape. In portrait they stay visible, whatever the
        // controller does.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            parentActivity.hideSystemUI()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        // Swaps the video surface for the error view. The player stays alive and is still released
        // in onDestroyView.
        binding.player.visibility = View.GONE
        binding.error.visibility = View.VISIBLE
    }

    override fun onPause() {
        if (!url.isNullOrEmpty()) {
            // Playback stops before super.onPause. onResume undoes this in the reverse order.
            player.playWhenReady = false
            binding.player.onPause()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (!url.isNullOrEmpty()) {
            binding.player.onResume()
            player.playWhenReady = true
        }
    }

    override fun onDestroyView() {
        // The portrait lock and visible bars are restored before the view goes, so the next screen
        // does not inherit landscape or hidden bars.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        showSystemUI()

        // Without a url no player was made; the lazy one would be built here only to be released.
        if (!url.isNullOrEmpty()) player.release()

        super.onDestroyView()
    }
}
