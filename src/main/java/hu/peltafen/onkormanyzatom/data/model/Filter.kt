package hu.peltafen.onkormanyzatom.data.model

/**
 * A smart map filter (a city card category).
 */
data class Filter(
    val id: Int,
    val name: String,
    val filterImage: String?
)
