/*
 * Models a piece of feedback and decides whether it has an update the user has not yet seen. It
 * compares the modified time with the creation time and with the parsed last-viewed time, all in
 * seconds.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.util.Log
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

interface FeedbackData {
    val id: Int
    val created: Long
    val modified: Long?
    val priority: Boolean
    val user_last_viewed: String?
    val type: String
    val institution: String?

    fun hasNew(): Boolean {
        // No modified time means no update. If the user never viewed the item, it counts as new
        // once modified is later than created. Otherwise the modification must also be after the
        // last view: created 100, modified 200 and viewed at 150 gives true. A string that does
        // not match the pattern makes parse throw ParseException to the caller.
        val modfied = this.modified ?: return false
        val userviewed: String = this.user_last_viewed ?: return created < modfied
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date: Date = formatter.parse(userviewed) as Date
        // last viewed time in seconds, comparable with created/modified
        val userviewedts = date.time / 1000
        Log.d(
            "Timecheck",
            "created: $created + :modified:$modified + :userVieved:$userviewedts",
        )
        return created < modfied && userviewedts < modfied
    }
}
