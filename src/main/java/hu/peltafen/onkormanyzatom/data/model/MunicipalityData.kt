package hu.peltafen.onkormanyzatom.data.model

/**
 * The legacy municipality config.
 */
data class MunicipalityData(
    val id: Int,
    val name: String?,
    val infoLink: String?,
    val address: String?,
    val mapCenterLat: Double,
    val mapCenterLng: Double,
    val zoomLevel: Float,
    val hash: String?,
    val openStreetMapId: String?,
    val imagesZip: String?,
    val youtubeChannelId: String?,
    val youtubePlaylistId: String?,
    val tvUrl: String?,
    val streetsDb: String?,
    val modules: Modules,
    val cityCardCategories: List<CityCardCategory>?
)
