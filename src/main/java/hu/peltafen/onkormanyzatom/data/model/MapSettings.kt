/*
 * Stores a map center and zoom; center builds a new LatLng from the two coordinates on every read.
 */
package hu.peltafen.onkormanyzatom.data.model

import com.google.android.gms.maps.model.LatLng

data class MapSettings(
    val centerLat: Double,
    val centerLng: Double,
    val zoomLevel: Float
) {
    val center: LatLng get() = LatLng(centerLat, centerLng)
}
