/*
 * A latitude and longitude pair, as stored in config_map_positions.
 */
package hu.peltafen.onkormanyzatom.data.model

data class MapPosition(
    val latitude: Double,
    val longitude: Double
)
