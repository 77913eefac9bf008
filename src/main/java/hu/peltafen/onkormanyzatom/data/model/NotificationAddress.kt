package hu.peltafen.onkormanyzatom.data.model

import com.google.gson.annotations.SerializedName

/**
 * An address whose utility announcements the user follows.
 */
data class NotificationAddress(
    val id: String,
    val userId: String,
    @SerializedName("streetId", alternate = ["street_id"]) val streetId: String,
    @SerializedName("streetName", alternate = ["street_name"]) val streetName: String,
    @SerializedName("houseNumber", alternate = ["house_number"]) val houseNumber: String
)
