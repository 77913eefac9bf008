/*
 * Carries one role and content text pair and lets Android pass it through a Parcel: writeToParcel
 * writes role then content, and CREATOR reads them back in that same order.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

data class AiMessage(val role: String, val content: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AiMessage> {
            override fun createFromParcel(parcel: Parcel): AiMessage {
                // Both strings are asserted non-null on read, so a parcel holding a null string
                // here throws.
                return AiMessage(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AiMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }
}
