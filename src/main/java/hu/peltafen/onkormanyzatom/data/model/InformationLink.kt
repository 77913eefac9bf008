/*
 * A link of an information page, shown under an optional title.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InformationLink(
    val title: String?,
    val link: String
) : Parcelable
