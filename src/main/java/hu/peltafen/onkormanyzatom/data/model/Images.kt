/*
 * A page of images plus a flag saying whether more pages exist. It is parcelled as a count, the
 * images in order, then the flag as an int.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

data class Images(
    val images: List<Image>,
    val hasMoreItems: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells the creator how many Image records to read before the flag.
        parcel.writeInt(images.size)
        images.forEach{
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hasMoreItems) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Images> {
        override fun createFromParcel(parcel: Parcel): Images {
            // A size of 0 gives an empty list, and the flag is still read afterwards. Any nonzero
            // int means true.
            val size = parcel.readInt()
            val states = ArrayList<Image>()
            repeat(size) { _ ->
                states.add(Image.createFromParcel(parcel))
            }
            val hasMoreItems = parcel.readInt() != 0

            return Images(states, hasMoreItems)
        }

        override fun newArray(size: Int): Array<Images?> {
            return arrayOfNulls(size)
        }
    }
}
