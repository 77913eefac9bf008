/*
 * A problem report category that can be parcelled between screens.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProblemCategory(
    val id: Long,
    val name: String
) : Parcelable
