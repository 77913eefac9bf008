/*
 * Models one search result item; whether it is a video, its video id and its live status all
 * derive from id.kind and the snippet's liveBroadcastContent.
 */
package hu.peltafen.onkormanyzatom.data.model.youtube

data class YoutubeSearchItem(
    val kind: String,
    val etag: String,
    val id: Id,
    override val snippet: SearchSnippet,
    val channelTitle: String
) : SnippetWithId {

    data class Id(
        val kind: String,
        val videoId: String,
        val channelId: String,
        val playlistId: String
    )

    class SearchSnippet(
        publishedAt: String,
        channelId: String,
        title: String,
        description: String,
        thumbnails: Snippet.Thumbnails,
        channelTitle: String,
        val liveBroadcastContent: String
    ) : Snippet(publishedAt, channelId, title, description, thumbnails, channelTitle)

    override fun isVideo(): Boolean = id.kind == "youtube#video"

    /**
     * Null unless id.kind marks a video, so non-video results never expose id.videoId.
     */
    override val videoId: String? get() = if(isVideo()) id.videoId else null

    fun isVideoLive(): Boolean {
        // A scheduled "upcoming" broadcast also counts as live.
        return isVideo() && (snippet.liveBroadcastContent == "upcoming" || snippet.liveBroadcastContent == "live")
    }

}
