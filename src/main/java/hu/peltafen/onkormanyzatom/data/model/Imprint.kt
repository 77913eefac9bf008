package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A config page (the imprint and the "peltafen" page). gallery holds image urls.
 */
@Parcelize
data class Imprint(
    val id: Long,
    val title: String?,
    val headline: String?,
    var article: String?,
    val image: String?,
    @SerializedName("youtubeUrl", alternate = ["youtube"]) val youtubeUrl: String?,
    val categoryName: String?,
    val gallery: List<String>? = null
) : Parcelable
