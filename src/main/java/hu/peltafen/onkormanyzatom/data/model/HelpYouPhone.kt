/*
 * A named phone number that travels between screens as a hand-written Parcelable.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

data class HelpYouPhone(val name: String?, val phone: String) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes. The !! makes a parcel without a phone throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static field that Android's unparceling looks up.
     */
    companion object CREATOR : Parcelable.Creator<HelpYouPhone> {
        override fun createFromParcel(parcel: Parcel): HelpYouPhone = HelpYouPhone(parcel)

        override fun newArray(size: Int): Array<HelpYouPhone?> = arrayOfNulls(size)
    }
}
