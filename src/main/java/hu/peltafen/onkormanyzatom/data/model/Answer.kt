/*
 * Holds one answer option with an optional numeric range, the user's response, an image and result
 * fields, and makes it Parcelable. writeToParcel and CREATOR must write and read the fields in the
 * same order, with each nullable number behind a presence flag. The display helpers turn the range
 * bounds and their midpoint into text.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

data class Answer(
    val id: Long,
    val name: String,
    val sequence: Int?,
    val minValue: Int?,
    val maxValue: Int?,
    var answer: String?,
    var image: String?,
    val average: Float?,
    val result: Int?,
    val marked: Boolean?
    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                // Nullable values are preceded by a presence flag (0 = null)
                return Answer(
                    parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Midpoint between minValue and maxValue
    val avg: Int
        get() {
            // Integer division rounds the half-width down before minValue is added, e.g. min 1 and
            // max 10 give 9 / 2 = 4, plus 1 = 5. If either bound is null the !! throws, and so
            // does getDisplayAvgValue.
            return (maxValue!! - minValue!!) / 2 + minValue
        }

    fun getDisplayMinValue(): String {
        // A null bound is rendered as the text null rather than failing.
        return minValue.toString()
    }

    fun getDisplayMaxValue(): String {
        return maxValue.toString()
    }

    fun getDisplayAvgValue(): String {
        return avg.toString()
    }

    /**
     * Field order and flags here must mirror createFromParcel exactly; adding or reordering a
     * field in one without the other shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        if (sequence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        }
        if (minValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minValue)
        }
        if (maxValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxValue)
        }
        // Strings need no presence flag because writeString and readString carry null themselves.
        parcel.writeString(answer)
        parcel.writeString(image)
        if (average == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(average)
        }
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(result)
        }
        if (marked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean travels as 1 or 0 after its flag and is read back as true for any
            // nonzero value.
            parcel.writeInt(if (marked) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
