package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a notification opens: type is the content kind ("article", "event", "general" ...), id the
 * content's id.
 */
@Parcelize
data class NotificationDetail(
    val id: Long,
    val type: String
) : Parcelable
