package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A page of a public utility provider, opened in the web view.
 */
@Parcelize
data class UtilitySites(
    val id: Long,
    val iconURL: String?,
    val title: String,
    val url: String
) : Parcelable
