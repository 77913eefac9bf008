package hu.peltafen.onkormanyzatom.util

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

// Helpers of the embedded YouTube player, in the two call forms the screens use.

private val YOUTUBE_ID = Regex("""(?:youtu\.be/|[?&]v=|/embed/|/shorts/|/live/|/v/)([\w-]{11})""")

/**
 * The 11-character video id of a YouTube link (watch?v=, youtu.be/, embed/, shorts/, live/), or
 * null when the link has none.
 */
fun String?.getIdFromYoutubeUrl(): String? = this?.let { YOUTUBE_ID.find(it)?.groupValues?.get(1) }

@JvmName("idFromYoutubeUrl")
fun getIdFromYoutubeUrl(url: String?): String? = url.getIdFromYoutubeUrl()

/** Calls [callback] with the player once it is ready (at once when it already is). */
fun YouTubePlayerView.getYouTubePlayerWhenReady(callback: (YouTubePlayer) -> Unit) =
    getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = callback(youTubePlayer)
    })
