package hu.peltafen.onkormanyzatom.data.model

/**
 * A GeoJSON MultiPolygon: polygons of rings of [longitude, latitude] points.
 */
data class Polygon(
    val type: String?,
    val coordinates: List<List<ArrayList<DoubleArray>>>?
)
