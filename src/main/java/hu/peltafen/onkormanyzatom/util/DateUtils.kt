package hu.peltafen.onkormanyzatom.util

import android.widget.TextView
import hu.peltafen.onkormanyzatom.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** A calendar set to this epoch time in milliseconds. */
fun Long.toCalendar(): Calendar = Calendar.getInstance().also { it.timeInMillis = this }

/** "2024.05.17." — a new instance each call, as SimpleDateFormat is not thread-safe. */
fun getDotDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd.", Locale.getDefault())

/**
 * Shows how long ago the date was: under an hour, hours, "yesterday", days within a week, and
 * the full date beyond that. A null date leaves the text unchanged.
 */
fun setFlexibleDateText(textView: TextView, date: Date?) {
    date ?: return
    val res = textView.resources
    val ago = System.currentTimeMillis() - date.time
    val hours = TimeUnit.MILLISECONDS.toHours(ago)
    val days = TimeUnit.MILLISECONDS.toDays(ago)
    textView.text = when {
        hours < 1 -> res.getString(R.string.time_less_than_1_hour)
        hours < 24 -> res.getString(R.string.time_d_hour, hours.toInt())
        days < 2 -> res.getString(R.string.time_yesterday)
        days < 7 -> res.getString(R.string.time_d_day, days.toInt())
        else -> date.time.toCalendar().let {
            "${it.get(Calendar.YEAR)}. ${it.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${it.get(Calendar.DAY_OF_MONTH)}."
        }
    }
}

/** The same for an epoch time in seconds, the unit the backend sends. */
fun setFlexibleDateText(textView: TextView, seconds: Long?) {
    seconds?.let { setFlexibleDateText(textView, Date(it * 1000)) }
}
