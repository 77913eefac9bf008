package hu.peltafen.onkormanyzatom.data.model.youtube

/**
 * A page of a video-data API list; nextPageToken is null on the last page.
 */
data class YoutubeListResponse<T>(
    val nextPageToken: String?,
    val items: List<T>?
)
