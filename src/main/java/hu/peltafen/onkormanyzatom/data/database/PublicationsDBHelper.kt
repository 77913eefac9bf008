/*
 * Keeps a local table of at most ten publications and reads them or one row's stored file name
 * back. All methods go through Database.instance, fetched by the synchronized getDb.
 * updatePublications merges the stored rows with incoming ones, upserts the newest ten, trims the
 * table to ten rows and returns the non-empty file values of the rows it deleted.
 * updatePublicationFile writes only the file column, which the upsert in updatePublications never
 * sets or clears.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.core.database.getStringOrNull
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.util.forFirstRow
import hu.peltafen.onkormanyzatom.util.get
import hu.peltafen.onkormanyzatom.util.insert
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.update
import hu.peltafen.onkormanyzatom.util.useAsList

object PublicationsDBHelper {

    @Synchronized
    private fun getDb() = Database.instance

    fun getPublications(): List<Publication> =
        getDb().readableDatabase.run {
            query("publications").useAsList {
                cursorToPublication(this)
            }
        }

    fun getPublicationFilePath(id: Long): String? =
        getDb().readableDatabase.run {
            // Reads only the file column of the row whose id matches, at most one row.
            query("publications", arrayOf("file"), "id=?", arrayOf(id.toString()), limit = "1")
                .forFirstRow { cursorToFilePath(this) }
        }

    /**
     * Updates the publications table.
     * Returns the list of file names that are no longer in the db.
     */
    fun updatePublications(publications: List<Publication>): List<String> {
        val db = getDb().writableDatabase
        // Reading, upserting and deleting commit together; if any step throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back.
        db.beginTransaction()
        try {
            // Merges stored and incoming publications, sorts them newest first by Publication's
            // own ordering, and keeps the 10 newest. Entries that compare equal collapse into one.
            val toInsert = (getPublications() + publications).toSortedSet().reversed().take(10)
            // Insert-then-update acts as an upsert: new ids are inserted and existing ids get
            // their fields overwritten. The file column is left as it was, whereas
            // CONFLICT_REPLACE would delete and reinsert the row, nulling file.
            toInsert.forEach {
                db.insert(
                    "publications",
                    SQLiteDatabase.CONFLICT_IGNORE,
                    "id" to it.id,
                    "title" to it.title,
                    "image" to it.image,
                    "created" to it.created,
                    "pdf" to it.pdf
                )
                db.update("publications",
                    "id = ?",
                    arrayOf(it.id.toString()),
                    "title" to it.title,
                    "image" to it.image,
                    "created" to it.created,
                    "pdf" to it.pdf
                )
            }
            // Stored rows left out of toInsert are still in the table. For example, 10 stored plus
            // 3 newer incoming gives 13 rows, so 3 are deleted.
            val count = DatabaseUtils.queryNumEntries(db, "publications").toInt()
            val countToBeDeleted = if (count > 10) count - 10 else 0
            val result: List<String> = if (countToBeDeleted > 0) {
                // oldest rows first, so the newest ones are kept
                val ids = db.query("publications", arrayOf("id", "file"), orderBy = "created", limit = countToBeDeleted.toString())
                    .useAsList {
                        getLong(0) to getStringOrNull(1)
                    }
                // One placeholder per row, e.g. "id IN (?, ?, ?)". The ids list is never empty
                // here because countToBeDeleted is positive.
                val deleteSelection = "id IN (" + ids.joinToString { "?" } + ")"

                val selectionArgs = ids.map { it.first.toString() }.toTypedArray()
                db.delete("publications", deleteSelection, selectionArgs)
                // Null and empty file values are dropped from the result.
                ids.mapNotNull { it.second.takeIf { !it.isNullOrEmpty() } }
            } else {
                emptyList()
            }
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    fun updatePublicationFile(publication: Publication, filename: String) {
        // Runs outside a transaction; if no row has this id, nothing changes.
        getDb().writableDatabase.run {
            update("publications",
                "id = ?",
                arrayOf(publication.id.toString()),
                "file" to filename
            )
        }
    }
}
