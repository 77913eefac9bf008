/*
 * Holds the snippet fields of a video-data API item. It is open because the playlist snippet
 * extends it with a resource id. Thumbnails come in three sizes, each may be null.
 */
package hu.peltafen.onkormanyzatom.data.model.youtube

/**
 * The snippet part of a video-data API item.
 */
open class Snippet(
    val publishedAt: String,
    val channelId: String,
    val title: String,
    val description: String,
    val thumbnails: Thumbnails,
    val channelTitle: String
) {
    class Thumbnails(
        val default: Thumbnail?,
        val medium: Thumbnail?,
        val high: Thumbnail?
    )

    class Thumbnail(
        val url: String,
        val width: Int?,
        val height: Int?
    )
}
