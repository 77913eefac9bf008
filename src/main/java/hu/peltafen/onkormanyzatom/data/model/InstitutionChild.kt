/*
 * The id and name are written and read by hand, in matching order.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A site (address) of a catering institution.
 */
data class InstitutionChild(val id: Int, val name: String) : Parcelable {

    /**
     * Reads the Int id, then the name. The name is required, so a null read throws.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion named CREATOR is the static field that Android's unparceling looks up.
     */
    companion object CREATOR : Parcelable.Creator<InstitutionChild> {
        override fun createFromParcel(parcel: Parcel): InstitutionChild = InstitutionChild(parcel)

        override fun newArray(size: Int): Array<InstitutionChild?> = arrayOfNulls(size)
    }
}
