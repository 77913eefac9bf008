package hu.peltafen.onkormanyzatom.data.model

/**
 * Problem reporting settings of the config. coordinateHash is the version of the city boundary,
 * a new one makes the app download the boundary again.
 */
data class ProblemReport(
    val id: Int,
    val unsolvedProblemsVisible: Boolean,
    val zoomLevel: Float?,
    val coordinateHash: String?,
    val localReportOnly: Boolean,
    val mapPosition: MapPosition? = null
)
