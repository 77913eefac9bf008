package hu.peltafen.onkormanyzatom.data.model

/**
 * The representative of a map district.
 */
data class RepresentativeDistrict(
    val id: Long,
    val name: String?
)
