package hu.peltafen.onkormanyzatom.data.service

import com.google.gson.annotations.SerializedName
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper

/** A profile update through the legacy updateProfile RPC (AuthService.updateProfile). */
data class UpdateProfileParams(
    val name: String,
    @SerializedName("birthdate") val birthDate: Long?,
    val gender: String?,
    val phoneNumber: String?
)

/**
 * The updateProfile RPC body; null without a logged-in user, since the call is made on the user's
 * token.
 */
fun UpdateProfileParams.migz(): Rpc<UpdateProfileParams>? =
    UserDBHelper.accessToken?.let { Rpc("updateProfile", this) }
