// Schema of the downloaded streets database: CREATE TABLE streets (id INTEGER PRIMARY KEY, name TEXT NOT NULL)
package hu.peltafen.onkormanyzatom.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import hu.peltafen.onkormanyzatom.data.model.Street
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.useAsList
import java.io.File

/**
 * The streets of the municipality, from the SQLite file the splash downloads (config streets.url).
 * The file is opened read-only by initDatabase, after each download.
 */
object StreetsDBHelper {

    private const val DB_FILE = "streets.db"

    private var database: SQLiteDatabase? = null
    private var cache: List<Street>? = null

    fun getParentDir(context: Context): File = File(context.filesDir, "streets")

    fun getDBFile(dir: File): File = File(dir, DB_FILE)

    /**
     * Opens the downloaded file, replacing an earlier one. Without a readable file streets stays
     * null.
     */
    @Synchronized
    fun initDatabase(context: Context) {
        database?.close()
        cache = null
        val file = getDBFile(getParentDir(context))
        database = if (file.exists()) runCatching {
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        }.getOrNull() else null
    }

    /**
     * Every street by name, or null before a streets database was opened.
     */
    val streets: List<Street>?
        @Synchronized get() = cache ?: database?.let { db ->
            db.query("streets", arrayOf("id", "name"), orderBy = "name").useAsList {
                Street(getLong(0), getString(1))
            }.also { cache = it }
        }
}
