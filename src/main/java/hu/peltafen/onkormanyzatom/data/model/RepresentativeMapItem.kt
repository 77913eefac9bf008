/*
 * Describes a named map area with its raw polygon text, optional parsed shape, label coordinates
 * and representative.
 */
package hu.peltafen.onkormanyzatom.data.model

data class RepresentativeMapItem(
    var id: Long,
    var name: String,
    var polygon: String,
    var coordinates: Polygon?,
    var nameDisplayLat: Double?,
    var nameDisplayLng: Double?,
    var representative: RepresentativeDistrict?
)
