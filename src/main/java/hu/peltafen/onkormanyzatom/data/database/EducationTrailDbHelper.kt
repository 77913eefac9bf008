/*
 * Reads and writes education trail records in the "education_trail" SQLite table through the
 * shared Database instance. setEducationTrails replaces the whole table, while the two readers map
 * cursor rows with educationTrailFromCursor, either all rows or the first row whose qrCode
 * matches.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.sqlite.SQLiteDatabase
import androidx.core.database.sqlite.transaction
import hu.peltafen.onkormanyzatom.data.model.EducationTrail
import hu.peltafen.onkormanyzatom.util.forFirstRow
import hu.peltafen.onkormanyzatom.util.insert
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.useAsList

object EducationTrailDbHelper {

    @Synchronized
    private fun getDb() = Database.instance

    fun getEducationTrails(): List<EducationTrail> {
        return getDb().readableDatabase.query(
            table = "education_trail"
        ).useAsList { educationTrailFromCursor }
    }

    fun setEducationTrails(data: List<EducationTrail>) {
        // The delete and all inserts share one transaction, so a failing insert rolls back the
        // delete as well.
        getDb().writableDatabase.transaction {
            delete("education_trail", null, null)
            data.forEach {
                // A null qrCode is written as an empty string, not as SQL NULL.
                insert(
                    "education_trail",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to it.id,
                    "name" to it.name,
                    "description" to it.description,
                    "place" to it.place,
                    "image" to it.image,
                    "number" to it.number,
                    "qrCode" to (it.qrCode ?: "")
                )
            }
        }
    }

    /**
     * With limit "1", only one row is mapped even if several rows share the QR code.
     */
    fun getEducationTrailByQrCode(qrCode: String): EducationTrail? =
        getDb().readableDatabase.query(
            table = "education_trail",
            columns = null,
            selection = "qrCode=?",
            selectionArgs = arrayOf(qrCode),
            limit = "1"
        ).forFirstRow { educationTrailFromCursor }

}
