/*
 * Holds the institutions and feedback types offered for catering feedback, where either list may
 * be absent.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublicCateringConfig(
    val institutions: List<Institutions>?,
    val feedbackTypes: List<FeedbackTypes>?
): Parcelable
