/*
 * Carries the single promo code sent when activating a coupon.
 */
package hu.peltafen.onkormanyzatom.data.service

data class ActivateCouponCodeParam(
    val promoCode: String
)
