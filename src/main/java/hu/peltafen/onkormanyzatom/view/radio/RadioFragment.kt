package hu.peltafen.onkormanyzatom.view.radio

import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.core.view.isVisible
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.radio.RadioOwner
import hu.peltafen.onkormanyzatom.databinding.FragmentRadioBinding
import hu.peltafen.onkormanyzatom.util.load
import hu.peltafen.onkormanyzatom.view.base.BaseFragment

/**
 * The municipality's radio: the config's image and message, and a button that starts or stops the
 * live stream. The playback belongs to the host's [RadioOwner], so it goes on when the screen is
 * left.
 */
class RadioFragment : BaseFragment<FragmentRadioBinding>() {

    private val radio get() = (requireActivity() as RadioOwner).getRadioHandler()

    override fun getLayoutResId(): Int = R.layout.fragment_radio

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ConfigDBHelper.radio?.let { config ->
            if (!config.imageUrl.isNullOrEmpty()) binding.image.load(config.imageUrl)
            if (!config.message.isNullOrEmpty()) binding.message.text = config.message
        }
        // The pause icon is drawn dark; on the coloured button both icons show white.
        binding.play.setColorFilter(Color.WHITE)
        binding.play.setOnClickListener { radio.toggle() }
        radio.state.observe(viewLifecycleOwner, ::showState)
    }

    private fun showState(playback: PlaybackStateCompat) {
        val state = playback.state
        binding.progressBar.isVisible = state == PlaybackStateCompat.STATE_BUFFERING
        binding.play.setImageResource(
            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) R.drawable.ic_pause
            else R.drawable.ic_play_white
        )
        // After an error the button starts the stream again.
        binding.error.isVisible = state == PlaybackStateCompat.STATE_ERROR
        binding.error.text = playback.errorMessage
        binding.play.contentDescription = getString(if (state == PlaybackStateCompat.STATE_ERROR) R.string.radio_retry else R.string.radio_title)
    }

    companion object {
        const val TAG = "RadioFragment"

        fun newInstance() = RadioFragment()
    }
}
