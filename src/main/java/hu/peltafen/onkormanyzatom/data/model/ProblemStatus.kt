/*
 * Holds one status entry of a problem, read from JSON through Gson's field-name annotations and
 * passed between Android components as a hand-written Parcelable. The `writeToParcel` method and
 * the nested `Creator` must keep the same field order, and `CREATOR` exposes that creator to the
 * framework.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class ProblemStatus(
    @StatusId val statusId: Int,
    val state: String?,
    @SerializedName("status") val displayStatus: String?,
    val statusText: String?,
    @SerializedName(value = "description", alternate = ["statusDescription"]) val description: String?,
    val date: Long,
    val image: String?
) : Parcelable {

    /**
     * Runtime-retained marker placed on `statusId`; it declares no members and by itself does not
     * restrict the value.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class StatusId

    fun getDateText(): String {
        val calendar = Calendar.getInstance()
        // `date` holds seconds, so it is scaled to milliseconds for `Date`; for example, 1 becomes
        // 1000 ms.
        calendar.time = Date(date * 1000)
        // Builds "year. month day." with the full month name in the device's default locale, so
        // the output text changes with the system language.
        return "${calendar.get(Calendar.YEAR)}. ${calendar.getDisplayName(
            Calendar.MONTH,
            Calendar.LONG,
            Locale.getDefault()
        )} ${calendar.get(Calendar.DAY_OF_MONTH)}."
    }

    val hasImage: Boolean
        get() = !image.isNullOrEmpty()

    /**
     * Equality and hash use only `statusId`, so two statuses with the same id but different texts
     * or dates count as equal in sets and maps, overriding the data-class default.
     */
    override fun equals(other: Any?): Boolean {
        return other is ProblemStatus && statusId == other.statusId
    }

    override fun hashCode(): Int {
        return statusId
    }

    override fun toString(): String {
        return "ProblemStatus(statusId=$statusId, state=$state, displayStatus=$displayStatus, statusText=$statusText, description=$description, date=$date, image=$image)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the exact order `Creator.createFromParcel` reads back, so reordering
     * either side corrupts the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusId)
        parcel.writeString(state)
        parcel.writeString(displayStatus)
        parcel.writeString(statusText)
        parcel.writeString(description)
        parcel.writeLong(date)
        parcel.writeString(image)
    }

    class Creator : Parcelable.Creator<ProblemStatus> {
        override fun createFromParcel(parcel: Parcel): ProblemStatus {
            return ProblemStatus(
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readLong(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProblemStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val NEW = 1
        const val IN_PROGRESS = 2
        const val NOT_SOLVED = 3
        const val SOLVED = 4

        @JvmField
        val CREATOR: Parcelable.Creator<ProblemStatus> = Creator()
    }

}
