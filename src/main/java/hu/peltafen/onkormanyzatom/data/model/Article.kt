/*
 * Holds one news item as Gson decodes it from JSON, and lets it travel between Android components
 * as a Parcelable. Several fields accept more than one JSON key through SerializedName alternates.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order. Each
 * nullable field is written as an int flag (0 for null, 1 for present) followed by its value. The
 * nested Stream, Link, SponsorImage and Category types are written inline through their own
 * writeToParcel. Questionnaires go through writeParcelable. Articles are equal when their ids
 * match, and they sort by created.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills a property from whichever of its value or alternate keys appears in the JSON, so
 * "lead" and "headline" both land in lead.
 */
data class Article(
    val id: Long,
    val title: String?,
    @SerializedName(value = "headline", alternate = ["lead"]) val lead: String?,
    @SerializedName(value = "headline_image", alternate = ["headlineImageUrl"]) val headlineImage: String?,
    @SerializedName(value = "listImage", alternate = ["thumbnail", "listImageUrl"]) val thumbnail: String?,
    @SerializedName(value = "article", alternate = ["traffic_info", "trafficInfo"]) var article: String?,
    @SerializedName(
        value = "datePublished",
        alternate = ["created"]
    ) val created: Long,

    val type: String?,

    @SerializedName(value = "youtube_link", alternate = ["youtubeUrl"]) val youtubeLink: String?,
    @SerializedName("stream_url") val streamUrl: String?,
    @SerializedName("stream_type") val streamType: String?,

    val stream: Stream?,

    val link: String?,
    val links: List<Link>?,

    @SerializedName(value = "images", alternate = ["gallery"]) val images: List<String>?,

    @SerializedName("article_category_id")
    var categoryId: Int,

    @SerializedName(value = "newsCategory", alternate = ["category"])
    var category: Category,

    val featured: Boolean,

    var viewed: Boolean?,
    val sponsorImage: SponsorImage?,
    val questionnaires: List<Questionnaire>?
) : Parcelable, Comparable<Article> {

    /**
     * Only id is compared, so two articles with different content but the same id count as equal
     * and collapse into one entry in sets and map keys.
     */
    override fun equals(other: Any?) = other is Article && this.id == other.id

    override fun hashCode(): Int = id.hashCode()

    /**
     * Orders ascending by created, oldest first; two different articles published at the same
     * instant compare as 0.
     */
    override fun compareTo(other: Article): Int {
        return this.created.compareTo(other.created)
    }

    /**
     * Integer division truncates, so a created value of 1700000000999 gives 1700000000.
     */
    val timestamp: Long
        get() = this.created / 1000

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here is matched by a read at the same position in CREATOR.createFromParcel;
     * inserting or reordering a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(title)
            writeString(lead)
            writeString(headlineImage)
            writeString(thumbnail)
            writeString(article)
            writeLong(created)
            writeString(type)
            writeString(youtubeLink)
            writeString(streamUrl)
            writeString(streamType)
            // The 0/1 flag comes first, so the reader knows whether Stream's two strings follow.
            if (stream == null) {
                writeInt(0)
            } else {
                writeInt(1)
                stream.writeToParcel(parcel, flags)
            }
            writeString(link)

            // Layout is flag, then count, then each Link's fields written directly; no class name
            // is recorded, so the reader calls Link.CREATOR itself.
            if (links == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(links.size)
                links.forEach { it.writeToParcel(parcel, flags) }
            }

            // writeStringList accepts null and createStringArrayList returns null for it, so
            // images needs no separate flag.
            writeStringList(images)

            writeInt(categoryId)
            // category is non-null, so it is written without a presence flag.
            category.writeToParcel(parcel, flags)
            writeInt(if (featured) 1 else 0)
            // viewed has three states: flag 0 means null; otherwise a second int holds 1 for true
            // or 0 for false.
            if (viewed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (viewed!!) 1 else 0)
            }
            if (sponsorImage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sponsorImage.writeToParcel(parcel, flags)
            }
            if (questionnaires == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(questionnaires.size)
                // Unlike links, questionnaires go through writeParcelable, which also records the
                // class, so the reader must use readParcelable with a class loader.
                questionnaires.forEach { writeParcelable(it, flags) }
            }
        }
    }

    /**
     * url is required; createFromParcel asserts it with !!, so a parcel carrying a null url throws
     * when read back.
     */
    data class Stream(
        val url: String,
        val thumbnailUrl: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(thumbnailUrl)
        }

        companion object CREATOR : Parcelable.Creator<Stream> {
            override fun createFromParcel(parcel: Parcel): Stream {
                return Stream(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<Stream?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * title and imageUrl are non-null, and the reader asserts both with !!, while link may stay
     * null.
     */
    data class Link(
        val id: Long,
        val title: String,
        val link: String?,
        val imageUrl: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(title)
            parcel.writeString(link)
            parcel.writeString(imageUrl)
        }

        companion object CREATOR : Parcelable.Creator<Link> {
            override fun createFromParcel(parcel: Parcel): Link {
                return Link(parcel.readLong(), parcel.readString()!!, parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Link?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each nullable Int is written as a flag followed by the value only when present, so a null
     * width takes one int and a set width takes two.
     */
    data class SponsorImage(
        val url: String?,
        val width: Int?,
        val height: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.apply {
                if (width == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(width)
                }
                if (height == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(height)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<SponsorImage> {
            override fun createFromParcel(parcel: Parcel): SponsorImage {
                // Kotlin evaluates arguments left to right, so each flag is read before the value
                // it guards.
                return SponsorImage(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SponsorImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Equality and hashing use id alone, matching how Article treats its own id.
     */
    data class Category(
        val id: Int,
        val name: String,
        val textColor: String?,
        val backgroundColor: String?
    ) : Parcelable {

        /**
         * A missing colour falls back to white background or black text; a malformed string makes
         * Color.parseColor throw IllegalArgumentException.
         */
        fun parseBackgroundColor() = Color.parseColor(backgroundColor ?: "#FFFFFF")
        fun parseTextColor() = Color.parseColor(textColor ?: "#000000")

        override fun equals(other: Any?) = other is Category && this.id == other.id

        override fun hashCode(): Int = id.hashCode()

        /**
         * Checks identity rather than equals, so a Category with id -1 that was decoded from JSON
         * or a parcel equals ALL but is not ALL here.
         */
        fun isAll(): Boolean = this === ALL

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeInt(id)
                writeString(name)
                writeString(textColor)
                writeString(backgroundColor)
            }
        }

        companion object {
            /**
             * The sentinels use ids -1 and -2, outside the ids that real categories are expected
             * to use.
             */
            val ALL = Category(-1, "", "", "")
            val NONE = Category(-2, "NONE", "#FFFFFF", "#FFFFFF")

            @JvmField
            val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
                override fun createFromParcel(parcel: Parcel): Category = parcel.run {
                    Category(readInt(), readString()!!, readString(), readString())
                }

                override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike Category, equality here covers every field, not only id.
     */
    data class ConnectedQuestionnaire(
        val id: Long,
        val active: Boolean,
        val name: String,
        val start: Long,
        val expiration: Long,
        val visible: Long
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConnectedQuestionnaire) return false

            if (id != other.id) return false
            if (active != other.active) return false
            if (name != other.name) return false
            if (start != other.start) return false
            if (expiration != other.expiration) return false
            if (visible != other.visible) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // The Boolean contributes 1 or 0, and each step multiplies the running result by 31
            // before adding the next field's hash.
            result = 31 * result + (if (active) 1 else 0)
            result = 31 * result + name.hashCode()
            result = 31 * result + start.hashCode()
            result = 31 * result + expiration.hashCode()
            result = 31 * result + visible.hashCode()
            return result
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeInt(if (active) 1 else 0)
            parcel.writeString(name)
            parcel.writeLong(start)
            parcel.writeLong(expiration)
            parcel.writeLong(visible)
        }

        companion object CREATOR: Parcelable.Creator<Article.ConnectedQuestionnaire> {
            override fun createFromParcel(parcel: Parcel): Article.ConnectedQuestionnaire = parcel.let {
                // Reads follow the write order: id, active as an int compared with 0, name
                // asserted non-null, then start, expiration and visible.
                ConnectedQuestionnaire(it.readLong(), it.readInt() != 0, it.readString()!!, it.readLong(), it.readLong(),
                        it.readLong())
            }

            override fun newArray(size: Int): Array<Article.ConnectedQuestionnaire?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * A placeholder article with id -1 and Category.NONE; since equals compares only ids, any
         * article with id -1 equals MORE.
         */
        val MORE =
            Article(-1, "", null, null, null, null, 1, null, null, null, null, null, null, null, ArrayList(), -1, Category.NONE, false, null, null, null)

        @JvmField
        val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
            // Reads mirror writeToParcel step by step; the Links count is read inside also, after
            // its flag, and the questionnaire list is built as List<Questionnaire?> and cast
            // unchecked, hence the suppression.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Article {
                parcel.run {
                    return Article(
                        readLong(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readLong(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else Stream.CREATOR.createFromParcel(this),
                        readString(),

                        if (readInt() == 0) null else ArrayList<Link>().also { it.addAll((0 until readInt()).map { _ -> Link.CREATOR.createFromParcel(this) }) },

                        createStringArrayList(),

                        readInt(),
                        Category.CREATOR.createFromParcel(this),
                        readInt() != 0,
                        if (readInt() == 0) null else readInt() != 0,
                        if (readInt() == 0) null else SponsorImage.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else ArrayList<Questionnaire?>().also {
                            // readParcelable needs a class loader to resolve the Questionnaire
                            // class name that writeParcelable stored; Article's loader is used.
                            it.addAll((0 until readInt()).map { _ ->
                                this.readParcelable<Questionnaire>(Article::class.java.classLoader)
                            })
                        } as List<Questionnaire>
                    )
                }
            }

            // Supplies null-filled arrays of the requested size for Parcel's typed array reads.
            override fun newArray(size: Int): Array<Article?> {
                return arrayOfNulls(size)
            }
        }
    }
}
