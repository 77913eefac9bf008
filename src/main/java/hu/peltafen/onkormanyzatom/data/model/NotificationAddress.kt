package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An address whose utility announcements the user follows.
 */
@Parcelize
data class NotificationAddress(
    val id: String,
    val userId: String,
    @SerializedName("streetId", alternate = ["street_id"]) val streetId: String,
    @SerializedName("streetName", alternate = ["street_name"]) val streetName: String,
    @SerializedName("houseNumber", alternate = ["house_number"]) val houseNumber: String
) : Parcelable
