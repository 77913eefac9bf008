/*
 * Request body carrying the user's editable profile fields; only name is required.
 */
package hu.peltafen.onkormanyzatom.data.service

data class UpdateUserDataParams(
    val name: String,
    val birthDate: Long?,
    val birthPlace: String?,
    val gender: String?,
    val phoneNumber: String?,
)
