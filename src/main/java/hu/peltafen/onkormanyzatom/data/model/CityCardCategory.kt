package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A category of the smart map places. image is its icon, imagePin its map pin.
 */
@Parcelize
data class CityCardCategory(
    val id: Long,
    val name: String,
    val image: String?,
    val imagePin: String?
) : Parcelable {

    /**
     * The config's smart map filters carry a single image, used for both.
     */
    constructor(id: Int, name: String, image: String?) : this(id.toLong(), name, image, image)

    companion object {
        // The "show all" and "favorites" entries of the category filter
        val TYPE_ALL = CityCardCategory(-1L, "", null, null)
        val TYPE_FAVORITE = CityCardCategory(-2L, "", null, null)
    }
}
