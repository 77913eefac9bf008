package hu.peltafen.onkormanyzatom.view.youtube_video

/** The municipality's videos (the youTube module). */
class YoutubeVideoViewModel : VideoPagingViewModel() {
    init {
        reset()
    }

    override fun page(limit: Int, from: Long) = service.getYoutubeVideos(limit, from)
}
