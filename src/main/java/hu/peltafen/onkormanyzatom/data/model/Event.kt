/*
 * Holds one event record that Gson fills from JSON, using the SerializedName mappings, and passes
 * it between Android components through a Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Each nullable field that is not a string is
 * preceded by an int flag: 1 means a value follows and 0 means null. The nested Document and
 * Poster types follow the same scheme and are written inline through their own writeToParcel and
 * CREATOR. Equality depends only on id, while sort order depends only on dateFrom.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import hu.peltafen.onkormanyzatom.util.getDotDateFormat
import java.util.Calendar
import java.util.Date

data class Event(
    val id: Long,
    val created: Date?,
    val title: String,
    val description: String?,
    val related_links: List<Document>?,
    val place: String?,
    @SerializedName("date_from")
    val dateFrom: Date,
    @SerializedName("date_to")
    val dateTo: Date,
    val address: String?,
    val gdpr_text: String?,
    val gdpr_file: String?,
    val lat: Double?,
    val lng: Double?,
    val image: String?,
    val poster: Poster?,
    @SerializedName("event_category_id")
    val categoryId: Int,
    @EventStatus var status: String?,
    var reminder: Long?,
    var like: Boolean?
) : Parcelable, Comparable<Event> {

    /**
     * Reads fields in the same sequence as writeToParcel, so adding or reordering a field on only
     * one side shifts every later read. The title read is asserted non-null, so a parcel holding a
     * null title throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readSerializable() as Date?,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else arrayListOf<Document>().apply {
            // The count written after the presence flag decides how many Document entries follow,
            // and each one is read inline with no separator.
            repeat(parcel.readInt()) {
                add(Document.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Poster.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * True only when both coordinates are present; one coordinate alone is not enough.
     */
    fun getHasLatLng(): Boolean = lat != null && lng != null

    /**
     * Returns null unless getHasLatLng is true, so the non-null assertions cannot fail here.
     */
    fun getLatLng(): LatLng? = when (getHasLatLng()) { true -> LatLng(lat!!, lng!!) else -> null }

    fun getDFrom(): String = getDotDateFormat().format(dateFrom)

    fun getDTo(): String = getDotDateFormat().format(dateTo)

    /**
     * Builds a new Calendar in the default time zone on every access, so changing the returned
     * object never changes dateFrom.
     */
    val from: Calendar get() = Calendar.getInstance().apply { timeInMillis = dateFrom.time }

    val to: Calendar get() = Calendar.getInstance().apply { timeInMillis = dateTo.time }

    /**
     * like has three states: true, false or null. When it is null, both isLiked and isDisliked
     * return false.
     */
    fun isLiked(): Boolean = like == true

    fun isDisliked(): Boolean = like == false

    /**
     * Replaces the data-class equality, which compares every field, with a comparison of id alone.
     * Two copies that differ in status, reminder or like therefore count as equal. hashCode
     * matches this by also using only id.
     */
    override fun equals(other: Any?): Boolean {
        return other is Event && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Orders events by start date only, so two events with different ids but the same dateFrom
     * compare as 0.
     */
    override fun compareTo(other: Event): Int {
        return dateFrom.compareTo(other.dateFrom)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeSerializable(created)
        parcel.writeString(title)
        parcel.writeString(description)
        // A list of two documents is written as 1, 2, url1, name1, url2, name2. A null list is
        // written as a single 0.
        related_links?.let { documents ->
            parcel.writeInt(1)
            parcel.writeInt(documents.size)
            documents.forEach { document -> document.writeToParcel(parcel, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(place)
        parcel.writeSerializable(dateFrom)
        parcel.writeSerializable(dateTo)
        parcel.writeString(address)
        parcel.writeString(gdpr_text)
        parcel.writeString(gdpr_file)
        lat?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        lng?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(image)
        poster?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(categoryId)
        parcel.writeString(status)
        reminder?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // The Boolean is written as a presence flag followed by 1 or 0, and the reader turns any
        // nonzero value back into true.
        like?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * MAYBE, ACCEPT, REJECT and NOTHING are upper case, while DELETE, LIKE and DISLIKE are lower
     * case, so any string comparison against them must match that exact case.
     */
    companion object {
        const val MAYBE = "MAYBE"
        const val ACCEPT = "ACCEPT"
        const val REJECT = "REJECT"
        const val DELETE = "delete"
        const val NOTHING = "NOTHING"
        const val LIKE = "like"
        const val DISLIKE = "dislike"

        /**
         * JvmField exposes CREATOR as a static field, which is how Android's Parcelable mechanism
         * finds it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                return Event(parcel)
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Document(
        val url: String,
        val name: String
    ) : Parcelable {

        /**
         * Both strings are asserted non-null on read, so a parcel that holds a null url or name
         * throws.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Document> {
                override fun createFromParcel(parcel: Parcel): Document {
                    return Document(parcel)
                }

                override fun newArray(size: Int): Array<Document?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Poster(
        val url: String?,
        val width: Int?,
        val height: Int?
    ) : Parcelable {

        /**
         * Each dimension has its own presence flag, which keeps a missing width apart from a width
         * of 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * Returns true if any part is missing. For example, url "a.png" with width 100 and height
         * null gives true, and an empty url string also gives true.
         */
        fun isEmpty(): Boolean {
            return url.isNullOrEmpty() || width == null || height == null
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            width?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            height?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Poster> {
                override fun createFromParcel(parcel: Parcel): Poster {
                    return Poster(parcel)
                }

                override fun newArray(size: Int): Array<Poster?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
