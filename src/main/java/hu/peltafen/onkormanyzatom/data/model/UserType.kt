package hu.peltafen.onkormanyzatom.data.model

/**
 * A user type for utility announcements (for example resident or business). The default type is
 * selected when the user picks none.
 */
data class UserType(
    val id: Int,
    val name: String,
    val default: Boolean
)
