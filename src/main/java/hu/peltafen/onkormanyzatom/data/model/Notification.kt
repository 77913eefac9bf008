package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A notification of the user's history. sent is in epoch seconds.
 */
@Parcelize
data class Notification(
    val id: Long,
    val title: String?,
    val message: String?,
    val sent: Long?,
    val image: String?,
    var viewed: Boolean,
    val detail: NotificationDetail
) : Parcelable
