package hu.peltafen.onkormanyzatom.data.model

/**
 * A school lunch payment site.
 */
data class LunchPayment(
    val name: String,
    val url: String
)
