/*
 * Request body that sets the user's verified flag to the given value.
 */
package hu.peltafen.onkormanyzatom.data.service

data class UpdateVerifiedParams(
    val verified: Boolean
)
