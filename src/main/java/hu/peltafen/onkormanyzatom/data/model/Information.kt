package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An information page: either a group of sub pages, a page with its detail, or an outside link.
 */
@Parcelize
data class Information(
    override val title: String,
    val subInfoItems: List<Information>?,
    val detail: InformationDetail?,
    val url: String?
) : Parcelable, InformationData
