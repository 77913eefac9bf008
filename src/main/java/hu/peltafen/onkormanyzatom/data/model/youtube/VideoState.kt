package hu.peltafen.onkormanyzatom.data.model.youtube

import android.os.Parcelable
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import kotlinx.parcelize.Parcelize

/**
 * Where a video stands, handed between the inline and the fullscreen player. currentPosition is
 * in seconds.
 */
@Parcelize
data class VideoState(
    val videoId: String,
    val currentPosition: Float = 0f,
    val isPlaying: Boolean = false
) : Parcelable

fun YouTubePlayerTracker.getVideoState(): VideoState =
    VideoState(videoId.orEmpty(), currentSecond, state == PlayerConstants.PlayerState.PLAYING)
