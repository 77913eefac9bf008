package hu.peltafen.onkormanyzatom.view.youtube_dodor

import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.view.youtube_video.VideoPagingViewModel

/**
 * The free list (the municipality's videos) or the premium one (the private videos, which the
 * backend gives to subscribers only); the screen decides which by the stored subscription.
 */
class YoutubeVideoDodorViewModel : VideoPagingViewModel() {

    private var isPremium = false

    fun reset(isPremium: Boolean) {
        this.isPremium = isPremium
        reset()
    }

    override fun page(limit: Int, from: Long) =
        if (isPremium) service.getYoutubePrivateVideos(limit, from) else service.getYoutubeVideos(limit, from)

    /** A premium video by its id (a push message names it). */
    fun getVideoById(id: Long, onResponse: (Result<YoutubeVideo>) -> Unit) {
        onDefault {
            var result: Result<YoutubeVideo?> = Result.failure(IllegalStateException())
            executeUserRequest(service.getYoutubeVideoBy(id)) { result = it }
            onUI { onResponse(result.mapCatching { it!! }) }
        }
    }
}
