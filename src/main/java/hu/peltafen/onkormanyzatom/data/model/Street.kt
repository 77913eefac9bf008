package hu.peltafen.onkormanyzatom.data.model

/**
 * A street of the downloaded streets database.
 */
data class Street(
    val id: Long,
    val name: String
)
