package hu.peltafen.onkormanyzatom.data.model.adventure

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import hu.peltafen.onkormanyzatom.data.database.AdventureProgressionDBHelper
import kotlinx.parcelize.Parcelize

/**
 * One task of a point. type: 2 youtube, 3 audio, 4 ar, 5 qr, 6 panorama (the codes
 * AdventuresDBHelper stores). resource is the video, audio, model, qr code or panorama image.
 */
@Parcelize
data class Task(
    val id: Long,
    val task: String?,
    val description: String?,
    val resource: String?,
    val type: Int,
    @SerializedName("ar_scale", alternate = ["arScale"]) val arScale: Float?,
    override var completed: Boolean = false
) : Parcelable, CompletableTask {

    override fun notifyCompleted() {
        completed = true
        AdventureProgressionDBHelper.setTaskCompleted(id, true)
    }
}
