package hu.peltafen.onkormanyzatom.data.model

/**
 * A public utility company whose announcements the user can follow.
 */
data class UtilityOrganization(
    val id: Int,
    val name: String
)
