/*
 * An image record with size, URLs, date, optional dominant colour and rights holder, made
 * parcelable with a fixed field order. It derives an aspect ratio and label from the size and
 * turns the colour string into an Android colour int, falling back to a fixed grey.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class Image(
    val id: Long,
    val width: Int,
    val height: Int,
    val url: String,
    val thumbnail: String,
    val date: Long,
    private val dominantColor: String?,
    val rightsHolder: String?
) : Parcelable {

    private fun getDefaultColor(): String = "#D6D6D6"

    /**
     * This uses float division, so a height of 0 gives Infinity or NaN rather than an exception.
     * For example, 1920 by 1080 gives about 1.78.
     */
    val aspectRatio: Float
        get() = width.toFloat() / height.toFloat()

    val aspectRatioText: String
        get() = "$width:$height"

    /**
     * Equality and hashCode both depend only on id. Two images with the same id but different URLs
     * count as equal in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Image) return false
        return this.id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(url)
        parcel.writeString(thumbnail)
        parcel.writeLong(date)
        parcel.writeString(dominantColor)
        parcel.writeString(rightsHolder)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getParseBgColor(): Int {
        // A null, empty or four-character colour such as "#FFF" is replaced by the default grey
        // before parsing.
        val bgColor = if (dominantColor.isNullOrEmpty() || dominantColor.length == 4) {
            getDefaultColor()
        } else {
            dominantColor
        }

        // Any colour string that parseColor rejects also falls back to the default grey, so this
        // never throws.
        return try {
            Color.parseColor(bgColor)
        } catch (t: Throwable) {
            Color.parseColor(getDefaultColor())
        }
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Fields are read in writeToParcel's order. The url and thumbnail must be non-null,
            // while the colour and rights holder may be null.
            return Image(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
