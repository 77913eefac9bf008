package hu.peltafen.onkormanyzatom.data.radio

import android.app.Activity
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData

/**
 * Starts and stops the radio's playback service. The playback goes on in the service when the
 * screen is left; [state] tells any screen how it stands.
 */
class RadioHandler(private val activity: Activity) {

    val state: LiveData<PlaybackStateCompat> get() = RadioService.state

    val isPlaying: Boolean
        get() = state.value?.state.let {
            it == PlaybackStateCompat.STATE_PLAYING || it == PlaybackStateCompat.STATE_BUFFERING
        }

    fun play() {
        // A foreground service may be started from the background as well; it shows its
        // notification at once.
        ContextCompat.startForegroundService(activity, intent(RadioService.ACTION_PLAY))
    }

    fun stop() {
        if (isPlaying) activity.startService(intent(RadioService.ACTION_STOP))
    }

    fun toggle() = if (isPlaying) stop() else play()

    private fun intent(action: String) = Intent(activity, RadioService::class.java).setAction(action)
}
