package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A questionnaire. expiration is in epoch seconds (null: no end). status "result" means the user
 * has filled it in and its results can be viewed.
 */
@Parcelize
data class Questionnaire(
    val id: Long,
    val name: String?,
    val description: String?,
    val expiration: Long?,
    val visible: Boolean,
    val imageUrl: String?,
    val status: String?
) : Parcelable {

    @IgnoredOnParcel
    val isResult: Boolean get() = status == STATUS_RESULT

    /**
     * The expiration as "yyyy.MM.dd.", empty without one.
     */
    @IgnoredOnParcel
    val displayDate: String
        get() = expiration?.let { SimpleDateFormat("yyyy.MM.dd.", Locale.getDefault()).format(Date(it * 1000)) }.orEmpty()

    companion object {
        const val STATUS_RESULT = "result"
    }
}
