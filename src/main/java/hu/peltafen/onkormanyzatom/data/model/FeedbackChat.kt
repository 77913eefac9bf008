/*
 * Carries one feedback chat entry, made up of a sender, a message text and a creation time stored
 * as a long, between Android components as a Parcelable. The Parcel constructor reads the two
 * strings and the long in the same order writeToParcel writes them.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

data class FeedbackChat(
    val user: String,
    val message: String,
    val created: Long
) : Parcelable {

    /**
     * Both strings are asserted non-null, so a parcel written with a null user or message throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user)
        parcel.writeString(message)
        parcel.writeLong(created)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackChat> {
            override fun createFromParcel(parcel: Parcel): FeedbackChat {
                return FeedbackChat(parcel)
            }

            override fun newArray(size: Int): Array<FeedbackChat?> {
                return arrayOfNulls(size)
            }
        }
    }
}
