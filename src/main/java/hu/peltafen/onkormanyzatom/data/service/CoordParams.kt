/*
 * Latitude and longitude pair sent as the getProblems call's parameter.
 */
package hu.peltafen.onkormanyzatom.data.service

data class CoordParams(
    val lat: Double,
    val lng: Double
)
