package hu.peltafen.onkormanyzatom.data.model

/**
 * The answer to a city card redemption: whether the user agreed to the data use at the partner, how
 * many discounts the user has redeemed with the card, and the promo code the partner gives for it
 * (null when it gives none).
 */
data class CardRedemptionResponse(
    val userContributed: Boolean?,
    val discountCount: Int,
    val promoCode: String?
)
