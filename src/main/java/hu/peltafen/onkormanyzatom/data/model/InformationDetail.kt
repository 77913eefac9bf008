package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The content of an information page. article is HTML, gallery holds image urls.
 */
@Parcelize
data class InformationDetail(
    val title: String?,
    val headlineImageUrl: String?,
    val article: String?,
    val links: List<InformationLink>?,
    val youtubeUrl: String?,
    val gallery: List<String>?
) : Parcelable
