package hu.peltafen.onkormanyzatom.data.model

/**
 * The municipality's video source: identifier is a channel or a playlist id, as type says
 * ("channel" or "playlist").
 */
data class Youtube(
    val identifier: String?,
    val type: String?,
    val privateVideosEnabled: Boolean?
)
