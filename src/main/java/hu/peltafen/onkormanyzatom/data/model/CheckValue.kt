package hu.peltafen.onkormanyzatom.data.model

/**
 * Whether one option (answer id) is selected.
 */
data class CheckValue(
    val id: Long,
    var value: Boolean
)
