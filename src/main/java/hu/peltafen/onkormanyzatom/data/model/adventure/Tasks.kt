package hu.peltafen.onkormanyzatom.data.model.adventure

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tasks of a point, at most one of each kind. quiz tells whether the point has a quiz.
 */
@Parcelize
data class Tasks(
    var youtube: Task?,
    var audio: Task?,
    var qr: Task?,
    var ar: Task?,
    var panorama: Task?,
    var quiz: Boolean
) : Parcelable
