/*
 * Lets a redeemable card's data pass between Android components by flattening it into a Parcel and
 * rebuilding it through CREATOR. writeToParcel and the private Parcel constructor must handle the
 * fields in the same order, and each nullable number or flag is preceded by a presence int.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

data class RedeemCardData(
    val id: Int,
    val name: String,
    val imageUrl: String,
    var minimum_purchase_limit: String?,
    var discount: String?,
    var discountCount: Int?,
    var userContributed: Boolean?,
    var userId: String?,
    var promoCode: String?
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; name and imageUrl must be
     * non-null or the !! throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(minimum_purchase_limit)
        parcel.writeString(discount)
        // A leading 0 marks null; otherwise 1 is followed by the value, so a count of 5 is written
        // as 1, 5.
        if(discountCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(discountCount!!)
        }
        if(userContributed == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // So true is written as 1, 1 and false as 1, 0.
            parcel.writeInt(if(userContributed == false) 0 else 1)
        }

        parcel.writeString(userId)
        parcel.writeString(promoCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemCardData> {
        override fun createFromParcel(parcel: Parcel): RedeemCardData {
            return RedeemCardData(parcel)
        }

        override fun newArray(size: Int): Array<RedeemCardData?> {
            return arrayOfNulls(size)
        }
    }
}
