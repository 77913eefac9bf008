package hu.peltafen.onkormanyzatom.data.model.youtube

/**
 * An item of a playlist from the video-data API; the video it names is the snippet's resourceId.
 */
data class YoutubePlaylistItem(
    override val snippet: PlaylistSnippet
) : SnippetWithId {

    class PlaylistSnippet(
        publishedAt: String,
        channelId: String,
        title: String,
        description: String,
        thumbnails: Snippet.Thumbnails,
        channelTitle: String,
        val resourceId: YoutubeSearchItem.Id?
    ) : Snippet(publishedAt, channelId, title, description, thumbnails, channelTitle)

    override fun isVideo(): Boolean = snippet.resourceId?.kind == "youtube#video"

    override val videoId: String? get() = if (isVideo()) snippet.resourceId?.videoId else null
}
