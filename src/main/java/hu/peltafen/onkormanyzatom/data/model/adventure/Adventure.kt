package hu.peltafen.onkormanyzatom.data.model.adventure

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A city adventure. modified is the server's change time, compared on sync. downloaded is set
 * locally when the offline zip is unpacked, and headlineImage is pointed at the local copy then.
 */
@Parcelize
data class Adventure(
    val id: Long,
    val name: String,
    val modified: Long,
    val lead: String?,
    val description: String?,
    val thumbnail: String?,
    @SerializedName("headline_image", alternate = ["headlineImage"]) var headlineImage: String?,
    val images: List<String>?,
    val gpx: String?,
    @SerializedName("offline_zip_url", alternate = ["offlineZipUrl"]) val offlineZipUrl: String?,
    @SerializedName("offline_zip_size", alternate = ["offlineZipSize"]) val offlineZipSize: Long?,
    @SerializedName("offline_zip_hash", alternate = ["offlineZipHash"]) val offlineZipHash: String?,
    var points: List<Point> = emptyList(),
    val completed: Boolean = false,
    val started: Boolean = false,
    var downloaded: Boolean = false
) : Parcelable
