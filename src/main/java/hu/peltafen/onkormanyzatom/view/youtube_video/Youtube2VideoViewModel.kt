package hu.peltafen.onkormanyzatom.view.youtube_video

/** The second video list of the municipality (the youTube2 module). */
class Youtube2VideoViewModel : VideoPagingViewModel() {
    init {
        reset()
    }

    override fun page(limit: Int, from: Long) = service.getYoutube2Videos(limit, from)
}
