package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A local representative. district is the map district the representative belongs to.
 */
@Parcelize
data class Representative(
    val id: Long,
    val name: String?,
    val email: String?,
    val phone: String?,
    val membership: String?,
    val description: String?,
    val imageUrl: String?,
    val district: String?
) : Parcelable
