/*
 * Stores a map view's zoom, position and filters; any of them may be null.
 */
package hu.peltafen.onkormanyzatom.data.model

data class SmartMap(
    val zoomLevel: Float?,
    val mapPosition: MapPosition?,
    val filters: List<Filter>?
)
