package hu.peltafen.onkormanyzatom.data.model.youtube

/**
 * A video of the municipality's lists from the backend (paged by offset); created is in epoch seconds.
 */
data class YoutubeVideo(
    val id: Long,
    val videoId: String,
    val title: String?,
    val description: String?,
    val thumbnail: String?,
    val created: Long
)
