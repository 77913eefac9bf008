package hu.peltafen.onkormanyzatom.data.model.adventure

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A point of an adventure. The list and the map get points with the summary fields only; lead,
 * headlineImage, description, images, tasks and quiz come with the point's detail.
 */
@Parcelize
data class Point(
    val id: Long,
    val name: String,
    val sequence: Int,
    val latitude: Double,
    val longitude: Double,
    var completed: Boolean = false,
    val lead: String? = null,
    @SerializedName("headline_image", alternate = ["headlineImage"]) val headlineImage: String? = null,
    val description: String? = null,
    val images: List<String>? = null,
    val tasks: Tasks? = null,
    val quiz: List<Question>? = null
) : Parcelable, ClusterItem {

    @IgnoredOnParcel
    val latLng: LatLng get() = LatLng(latitude, longitude)

    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String = name

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float = sequence.toFloat()
}
