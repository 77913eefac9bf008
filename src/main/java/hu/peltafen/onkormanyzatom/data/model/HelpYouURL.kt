/*
 * A named url with an optional image, passed between screens as a hand-written Parcelable.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

data class HelpYouURL(val name: String?, val url: String, val imageUrl: String?) : Parcelable {

    /**
     * The read order name, url, imageUrl must match writeToParcel. url is required, so a null read
     * throws.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()!!, parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion named CREATOR is the static field that Android uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<HelpYouURL> {
        override fun createFromParcel(parcel: Parcel): HelpYouURL = HelpYouURL(parcel)

        override fun newArray(size: Int): Array<HelpYouURL?> = arrayOfNulls(size)
    }
}
