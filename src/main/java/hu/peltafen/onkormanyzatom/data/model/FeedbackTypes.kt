/*
 * A parcelable id-and-name pair for a feedback type. It is written to and read from a Parcel field
 * by field in a fixed order.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

data class FeedbackTypes(val id: Int, val name: String) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them. A null name in the parcel makes
     * the non-null assertion throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackTypes> {
        override fun createFromParcel(parcel: Parcel): FeedbackTypes {
            return FeedbackTypes(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackTypes?> {
            return arrayOfNulls(size)
        }
    }

}
