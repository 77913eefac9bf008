package hu.peltafen.onkormanyzatom.data.model.youtube

/**
 * A video-data API item (search result or playlist item) with its snippet.
 */
interface SnippetWithId {
    val snippet: Snippet

    fun isVideo(): Boolean

    // Null for items that are not videos
    val videoId: String?
}
