package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import kotlinx.parcelize.Parcelize

/**
 * A place of the smart map (a city card partner). distance is in metres from the user, when
 * known. The title is read through ClusterItem.getTitle (cityCard.title).
 */
@Parcelize
data class CityCard(
    val id: Long,
    @SerializedName("title") private val cardTitle: String?,
    val mainTitle: String?,
    val secondaryTitle: String?,
    val cardOwnerName: String?,
    val description: String?,
    val categoryId: Long,
    val categoryName: String?,
    val image: String?,
    val thumbnail: String?,
    val webPage: String?,
    val phoneNumber: String?,
    val email: String?,
    val address: String?,
    val openHoursHtml: String?,
    val discount: String?,
    val discountUsed: Boolean?,
    val minimum_purchase_limit: String?,
    val acceptEcard: Boolean?,
    var userContributed: Boolean?,
    val lat: Double?,
    val lng: Double?,
    val distance: Double?
) : Parcelable, ClusterItem {

    // A place without coordinates is listed but not put on the map (SmartMapFragment)
    override fun getPosition(): LatLng = LatLng(lat ?: 0.0, lng ?: 0.0)

    override fun getTitle(): String? = cardTitle

    override fun getSnippet(): String? = secondaryTitle

    override fun getZIndex(): Float? = null
}
