/*
 * Holds one public catering feedback item with its message, optional email, images and chat
 * thread, fulfilling the `FeedbackData` contract; `@Parcelize` generates its parcel code.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublicCatering(
    override val id: Int,
    val message: String,
    val email: String?,
    override val priority: Boolean,
    override val created: Long,
    override val modified: Long,
    override val user_last_viewed: String?,
    override val institution: String,
    override val type: String,
    val images: ArrayList<String>?,
    val chats: ArrayList<FeedbackChat>?
): FeedbackData, Parcelable
