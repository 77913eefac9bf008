/*
 * Holds an optional zoom level and an optional map position; either may be null.
 */
package hu.peltafen.onkormanyzatom.data.model

data class MapConfig(val zoomLevel: Float?, val mapPosition: MapPosition?)
