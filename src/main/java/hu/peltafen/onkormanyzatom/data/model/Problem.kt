package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A reported problem. sendDate is in epoch seconds and is the paging key of the lists;
 * displayStatus is the status text shown on the list.
 */
@Parcelize
data class Problem(
    val id: Long,
    val userId: Long?,
    val userName: String?,
    val sendDate: Long?,
    val title: String?,
    val description: String?,
    val solved: Boolean,
    val city: String?,
    val street: String?,
    val address: String?,
    val image: String?,
    val thumbnail: String?,
    val images: List<String>?,
    val categoryId: Long?,
    val sendType: String?,
    val lat: Double,
    val lng: Double,
    val displayStatus: String?,
    val connectedUserCount: Int,
    val canUserConnect: Boolean,
    val statusLog: List<ProblemStatus>?
) : Parcelable {

    @IgnoredOnParcel
    val latLng: LatLng get() = LatLng(lat, lng)
}
