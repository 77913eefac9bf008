package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A publication (a PDF issue). created is in epoch seconds; publications are ordered by it.
 */
@Parcelize
data class Publication(
    val id: Long,
    val title: String?,
    val image: String?,
    val created: Long,
    val pdf: String?
) : Parcelable, Comparable<Publication> {

    override fun compareTo(other: Publication): Int = created.compareTo(other.created)

    companion object {
        // The "more" row at the end of the list
        val MORE = Publication(-1, "", null, 1, null)
    }
}
