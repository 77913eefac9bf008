/*
 * Reply of a card redemption; only promoCode may come back null.
 */
package hu.peltafen.onkormanyzatom.data.service

data class CardRedemptionResponse(
    val userContributed: Boolean,
    val discountCount: Int,
    val promoCode: String?
)
