/*
 * Holds a chat completion response that Gson fills, with JSON keys such as object and
 * finish_reason mapped through SerializedName, and makes it Parcelable so it can be put in a
 * Bundle or Intent. Each type writes its fields in a fixed order, and its CREATOR reads them back
 * in exactly that order, so any field change must be made on both sides. OpenAiData hands its
 * choices and usage to Choices and Usage, and Choices hands its message to AiMessage.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OpenAiData(
    val id: String,
    @SerializedName("object")
    val chatObject: String,
    val created: Long,
    val model: String,
    val choices: List<Choices>,
    val usage: Usage
) : Parcelable {
    data class Choices(
        val index: Int,
        val message: AiMessage,
        @SerializedName("finish_reason")
        val finishReason: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Choices> {
            override fun createFromParcel(parcel: Parcel): Choices {
                // Reads in the order writeToParcel writes: index, the inline message, then
                // finishReason. A null string fails at the !! check.
                return Choices(
                    parcel.readInt(),
                    AiMessage.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Choices?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(index)
            // The message is written inline, not as a nested Parcelable, so AiMessage.CREATOR must
            // read exactly these fields before finishReason is read.
            message.writeToParcel(dest, flags)
            dest.writeString(finishReason)
        }
    }

    data class Usage(
        @SerializedName("prompt_tokens")
        val promptTokens: Int,
        @SerializedName("completion_tokens")
        val completionTokens: Int,
        @SerializedName("total_tokens")
        val totalTokens: Int
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Usage> {
            override fun createFromParcel(parcel: Parcel): Usage {
                // The arguments follow the write order prompt, completion, total. All three are
                // Int, so a swap would mix the counts without any error.
                return Usage(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Usage?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(promptTokens)
            dest.writeInt(completionTokens)
            dest.writeInt(totalTokens)
        }
    }

    companion object CREATOR : Parcelable.Creator<OpenAiData> {
        override fun createFromParcel(parcel: Parcel): OpenAiData {
            return OpenAiData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                ArrayList<Choices>().apply {
                    // Reads the count that writeToParcel wrote before the choices. For example, 2
                    // means two Choices records come before Usage.
                    repeat(parcel.readInt()) {
                        add(Choices.createFromParcel(parcel))
                    }
                },
                Usage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OpenAiData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(chatObject)
        dest.writeLong(created)
        dest.writeString(model)
        // This size tells createFromParcel how many Choices to read. An empty list writes 0 and
        // reads back as an empty list.
        dest.writeInt(choices.size)
        choices.forEach { it.writeToParcel(dest, flags) }
        // Usage is written last, which matches its final read in createFromParcel.
        usage.writeToParcel(dest, flags)
    }
}
