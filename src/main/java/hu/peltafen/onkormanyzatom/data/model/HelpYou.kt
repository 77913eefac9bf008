/*
 * A parcelable contact and help record holding email, name, HTML content and two optional lists of
 * phone and URL entries. The parcel constructor and writeToParcel must stay in step: three
 * strings, then each list as a presence flag, a count and its items.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class HelpYou(var email: String, var name: String, var htmlContent: String, var otherPhones : ArrayList<HelpYouPhone>?, var links : ArrayList<HelpYouURL>?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ArrayList<HelpYouPhone>().also {
            repeat(parcel.readInt()) { _ ->
                it.add(HelpYouPhone.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<HelpYouURL>().also {
            repeat(parcel.readInt()) { _ ->
                it.add(HelpYouURL.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(htmlContent)
        // A null list is written as a single 0. A non-null list is written as 1, then its size,
        // then each element. The constructor reads this layout back, so both sides must change
        // together.
        if (otherPhones == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(otherPhones!!.size)
            otherPhones!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The links list uses the same flag, count and items layout as the phones.
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(links!!.size)
            links!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpYou> {
        override fun createFromParcel(parcel: Parcel): HelpYou {
            return HelpYou(parcel)
        }

        override fun newArray(size: Int): Array<HelpYou?> {
            return arrayOfNulls(size)
        }
    }


}
