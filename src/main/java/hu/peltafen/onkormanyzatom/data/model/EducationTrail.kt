package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A post of the education trail. qrCode is the code printed on the post.
 */
@Parcelize
data class EducationTrail(
    val id: Long,
    val name: String?,
    val description: String?,
    val place: String?,
    val image: String?,
    val number: Int,
    val qrCode: String?
) : Parcelable
