/*
 * Builds a ConfigData from one database row plus configuration parts loaded elsewhere. The private
 * read helper maps a requested Kotlin type to the matching Cursor getter. ConfigDataCursorMapper,
 * a function from Cursor to ConfigData, uses it for only three text columns: stream_tv, city_card
 * and partner_reg. Every other field comes from its constructor or from ConfigDBHelper. Callers
 * pass it a cursor already moved onto a row.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.Cursor

import hu.peltafen.onkormanyzatom.data.model.Card
import hu.peltafen.onkormanyzatom.data.model.ChatGpt
import hu.peltafen.onkormanyzatom.data.model.ConfigData
import hu.peltafen.onkormanyzatom.data.model.Imprint
import hu.peltafen.onkormanyzatom.data.model.Module
import hu.peltafen.onkormanyzatom.data.model.RadioStream
import hu.peltafen.onkormanyzatom.data.model.SubModules
import hu.peltafen.onkormanyzatom.data.model.Url
import hu.peltafen.onkormanyzatom.data.model.UrlHash
import hu.peltafen.onkormanyzatom.data.model.UserType
import hu.peltafen.onkormanyzatom.data.model.UserVerification
import hu.peltafen.onkormanyzatom.data.model.UtilityOrganization
import hu.peltafen.onkormanyzatom.data.model.Youtube

// Reads a column by name, picking the cursor getter from the requested type.
private inline fun <reified T> Cursor.read(key: String): T {
    // The column is looked up by name on each call, so the column order in the query does not
    // matter.
    val column = getColumnIndex(key)
    return when (T::class) {
        Int::class -> getInt(column) as T
        Long::class -> getLong(column) as T
        Float::class -> getFloat(column) as T
        Double::class -> getDouble(column) as T
        // Booleans are stored as integers, and only 1 reads as true, so 0 and 2 both give false.
        Boolean::class -> (getInt(column) == 1) as T
        String::class -> getString(column) as T
        Short::class -> getShort(column) as T
        else -> throw IllegalArgumentException(
            "not defined type: " + T::class.java.canonicalName + " for column: " + getColumnName(column)
        )
    }
}

/**
 * Holds the parts of the configuration that do not come from the row; they are passed unchanged
 * into every ConfigData this instance builds.
 */
class ConfigDataCursorMapper(val educationalTrailOfflineImages: UrlHash, val images: UrlHash,
                             val streets: UrlHash, val radio: RadioStream, val youtube: Youtube,
                             val peltafen: Imprint, val imprint: Imprint, val modules: List<Module>,
                             val userTypes: List<UserType>, val organizations: List<UtilityOrganization>,
                             val userVerification: UserVerification, val chatGpt: ChatGpt,
                             val subModules: SubModules) : (Cursor) -> ConfigData {

    /**
     * Arguments are positional, so their order must match ConfigData's constructor. The
     * ConfigDBHelper values are read at each call, not captured when the mapper is created.
     */
    override fun invoke(data: Cursor) = ConfigData(
        educationalTrailOfflineImages,
        images,
        streets,
        radio,
        Url(
            data.read<String>("stream_tv")
        ),
        youtube,
        ConfigDBHelper.lunchPayment,
        ConfigDBHelper.problemReport,
        ConfigDBHelper.smartMap,
        peltafen,
        imprint,

        Card(
            data.read<String>("city_card")
        ),
        Url(
            data.read<String>("partner_reg")
        ),
        ConfigDBHelper.representative,
        modules,
        userTypes,
        organizations,
        userVerification,
        chatGpt,
        subModules
    )
}
