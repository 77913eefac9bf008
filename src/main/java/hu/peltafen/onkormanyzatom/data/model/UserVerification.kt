/*
 * Carries whether verification is enabled, plus an optional QR code.
 */
package hu.peltafen.onkormanyzatom.data.model

data class UserVerification(
    val enabled: Boolean,
    val qrCode: String?
)
