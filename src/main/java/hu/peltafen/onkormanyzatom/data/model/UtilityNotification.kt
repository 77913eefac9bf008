/*
 * Describes a utility organization's notification as a Parcelable. Helpers format its epoch-second
 * start and end dates as one range and join its locations for display.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.text.SimpleDateFormat
import java.util.Locale

@Parcelize
data class UtilityNotification(
    var id: Int,
    var title: String,
    var organizationIconURL: String,
    var interesting: Boolean,
    var description: String,
    var organizationName: String,
    var categoryName: String?,
    var startDate: Long,
    var endDate: Long,
    var locations: ArrayList<String>? = null
    ) : Parcelable {

    fun getDate(): String {
        // The pattern yyy still prints the full year, because only exactly two y letters shorten
        // it.
        val formatter = SimpleDateFormat("yyy.MM.dd", Locale.getDefault())
        return formatter.format(startDate * 1000) + " - " + formatter.format(endDate * 1000)
    }

    fun getAddresses(): String {
        var ad = ""
        // Every location gets a trailing newline, including the last one; a null or empty list
        // gives an empty string.
        locations?.forEach { ad += "$it\n" }
        return ad
    }
}
