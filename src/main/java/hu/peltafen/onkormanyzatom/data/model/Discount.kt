/*
 * Models a discount that Gson fills from JSON and that Android passes between components as a
 * Parcelable. The annotations map the JSON key "partner" to partnerName and "discount_partner" to
 * the nested DiscountPartner object. Equality and hashing use only id, while sorting uses
 * deadline. Each Parcelable constructor must read fields in exactly the order its writeToParcel
 * writes them. Nullable values that are not strings are written behind an int flag, 1 or 0.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Discount(
        val id: Long,
        val title: String,
        val description: String?,
        val criterion: String?,
        val deadline: Long,
        val useDate: Long?,
        val image: String?,
        @SerializedName("partner")
        val partnerName: String?,
        @SerializedName("discount_partner")
        val partner: DiscountPartner?,
        val used: Boolean,
        val withoutQrcode: Boolean
) : Comparable<Discount>, Parcelable {

    /**
     * Reads back in writeToParcel's order, and a nonzero flag means the value follows. The !! on
     * title throws if a null title was written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) DiscountPartner.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )

    /**
     * Discounts with the same id are equal even when other fields differ, so sets and maps keep
     * one entry per id.
     */
    override fun equals(other: Any?) = other is Discount && id == other.id

    override fun hashCode() = id.hashCode()

    /**
     * Sorts ascending by deadline, so deadline 1000 comes before 2000, and two different ids with
     * equal deadlines compare as 0.
     */
    override fun compareTo(other: Discount) = deadline.compareTo(other.deadline)

    /**
     * Integer division drops the remainder, so a deadline of 2500 gives 2.
     */
    val timestamp get() = deadline / 1000

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(criterion)
        parcel.writeLong(deadline)
        // The flag lets the reader tell a missing useDate apart from a stored value.
        if (useDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(useDate)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeString(image)
        parcel.writeString(partnerName)
        // The partner writes its own fields inline after the flag, which DiscountPartner.CREATOR
        // then reads back in the same order.
        if (partner != null) {
            parcel.writeInt(1)
            partner.writeToParcel(parcel, flags)
        }
        else {
            parcel.writeInt(0)
        }
        // Booleans travel as the ints 1 and 0.
        parcel.writeInt(if (used) 1 else 0)
        parcel.writeInt(if (withoutQrcode) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * A fixed instance with id -1 and used set to true; because equality uses only id, any
         * Discount with id -1 equals it.
         */
        val REDEEMED = Discount(-1, "", null, null, 1, null, null, null, null, true, false)

        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {

            override fun createFromParcel(parcel: Parcel) = Discount(parcel)

            override fun newArray(size: Int): Array<Discount?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class DiscountPartner(
            val id: Int,
            val address: String,
            val lat : Double,
            val lng: Double,
            val images: List<String>?,
            val openingHoursHtml: String?,
            val phone: String?,
            val web: String?,
            val email: String?
    ) : Parcelable {

        /**
         * Field order must match writeToParcel below, and createStringArrayList yields null when a
         * null list was written.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(address)
            parcel.writeDouble(lat)
            parcel.writeDouble(lng)
            parcel.writeStringList(images)
            parcel.writeString(openingHoursHtml)
            parcel.writeString(phone)
            parcel.writeString(web)
            parcel.writeString(email)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes the companion itself the required static creator.
         */
        companion object CREATOR : Parcelable.Creator<DiscountPartner> {
            override fun createFromParcel(parcel: Parcel): DiscountPartner {
                return DiscountPartner(parcel)
            }

            override fun newArray(size: Int): Array<DiscountPartner?> {
                return arrayOfNulls(size)
            }
        }

    }

}
