package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A public utility provider with its pages.
 */
@Parcelize
data class UtilityMain(
    val id: Long,
    val iconURL: String?,
    val title: String?,
    val pages: List<UtilitySites>?
) : Parcelable
