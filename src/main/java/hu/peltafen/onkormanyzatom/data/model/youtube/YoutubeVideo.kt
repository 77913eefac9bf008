package hu.peltafen.onkormanyzatom.data.model.youtube

/**
 * A video of the municipality's list from the backend. created (epoch seconds) is the paging key.
 */
data class YoutubeVideo(
    val id: Long,
    val videoId: String,
    val title: String?,
    val description: String?,
    val thumbnail: String?,
    val created: Long
)
