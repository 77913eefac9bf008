package hu.peltafen.onkormanyzatom.util

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.database.sqlite.transaction
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The SQLite and cursor helpers of the database helpers. Row lambdas take the cursor both as
 * receiver and as parameter, so `{ getString(0) }` and `{ it.getString(0) }` both work.
 */

// Current time in milliseconds
fun getNow(): Long = System.currentTimeMillis()

// The legacy "yyyy-MM-dd" birth date format of the old user service
val hyphenDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

private fun contentValuesOf(pairs: Array<out Pair<String, Any?>>) = ContentValues(pairs.size).apply {
    pairs.forEach { (key, value) ->
        when (value) {
            null -> putNull(key)
            is String -> put(key, value)
            is Int -> put(key, value)
            is Long -> put(key, value)
            is Float -> put(key, value)
            is Double -> put(key, value)
            is Short -> put(key, value)
            is Byte -> put(key, value)
            // Booleans are stored as 1 / 0
            is Boolean -> put(key, value)
            is ByteArray -> put(key, value)
            else -> put(key, value.toString())
        }
    }
}

fun SQLiteDatabase.insert(table: String, conflictAlgorithm: Int, vararg values: Pair<String, Any?>): Long =
    insertWithOnConflict(table, null, contentValuesOf(values), conflictAlgorithm)

/**
 * Without a where clause every row of the table is updated.
 */
fun SQLiteDatabase.update(table: String, vararg values: Pair<String, Any?>): Int =
    update(table, contentValuesOf(values), null, null)

fun SQLiteDatabase.update(
    table: String,
    whereClause: String?,
    whereArgs: Array<String>?,
    vararg values: Pair<String, Any?>
): Int = update(table, contentValuesOf(values), whereClause, whereArgs)

fun SQLiteDatabase.query(
    table: String,
    columns: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    groupBy: String? = null,
    having: String? = null,
    orderBy: String? = null,
    limit: String? = null
): Cursor = query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)

/**
 * Maps the first row and closes the cursor. Null when the cursor has no rows.
 */
inline fun <T> Cursor.forFirstRow(block: Cursor.(Cursor) -> T): T? = use {
    if (moveToFirst()) block(this) else null
}

/**
 * Maps every row and closes the cursor.
 */
inline fun <T> Cursor.useAsList(transform: Cursor.(Cursor) -> T): List<T> = use { asList(transform) }

/**
 * Maps every row from the first one on, without closing the cursor.
 */
inline fun <T> Cursor.asList(transform: Cursor.(Cursor) -> T): List<T> {
    val list = ArrayList<T>(count)
    if (moveToFirst()) {
        do {
            list.add(transform(this))
        } while (moveToNext())
    }
    return list
}

inline fun Cursor.useForEach(block: Cursor.(Cursor) -> Unit) = use {
    if (moveToFirst()) {
        do {
            block(this)
        } while (moveToNext())
    }
}

/**
 * Reads a column by name with the getter of the requested type. SQL NULL gives null when T is
 * nullable. Booleans are true for any non-zero value.
 */
inline operator fun <reified T> Cursor.get(column: String): T {
    val index = getColumnIndexOrThrow(column)
    if (isNull(index) && null is T) return null as T
    return when (T::class) {
        String::class -> getString(index)
        Int::class -> getInt(index)
        Long::class -> getLong(index)
        Float::class -> getFloat(index)
        Double::class -> getDouble(index)
        Short::class -> getShort(index)
        Boolean::class -> getInt(index) != 0
        ByteArray::class -> getBlob(index)
        else -> throw IllegalArgumentException("Unsupported type ${T::class.java.name} for column $column")
    } as T
}

fun Cursor.getStringOrNull(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

fun Cursor.getLong(column: String): Long = getLong(getColumnIndexOrThrow(column))

/**
 * Rebuilds the table without the given columns, for SQLite versions that have no DROP COLUMN.
 * Column types and the primary key are kept; other constraints of the dropped columns go with them.
 */
fun rawDropColumns(db: SQLiteDatabase, table: String, vararg columns: String) {
    rebuildTable(db, table) { name -> name.takeUnless { it in columns } }
}

/**
 * Rebuilds the table with the columns renamed (old name to new name), keeping the data.
 */
fun rawRenameColumns(db: SQLiteDatabase, table: String, columns: Map<String, String>) {
    rebuildTable(db, table) { name -> columns[name] ?: name }
}

/**
 * Copies the table into a new one whose columns are mapped by newName (null drops the column).
 */
private fun rebuildTable(db: SQLiteDatabase, table: String, newName: (String) -> String?) {
    class Column(val name: String, val type: String, val notNull: Boolean, val default: String?, val pk: Int)

    val columns = db.rawQuery("PRAGMA table_info(\"$table\")", null).useAsList {
        Column(
            getString(getColumnIndexOrThrow("name")),
            getString(getColumnIndexOrThrow("type")) ?: "",
            getInt(getColumnIndexOrThrow("notnull")) != 0,
            getString(getColumnIndexOrThrow("dflt_value")),
            getInt(getColumnIndexOrThrow("pk"))
        )
    }
    val kept = columns.mapNotNull { column -> newName(column.name)?.let { column to it } }
    val keys = kept.filter { it.first.pk > 0 }.sortedBy { it.first.pk }.map { "\"${it.second}\"" }
    val definitions = kept.map { (column, name) ->
        buildString {
            append("\"$name\" ${column.type}")
            if (keys.size == 1 && column.pk > 0) append(" PRIMARY KEY")
            if (column.notNull) append(" NOT NULL")
            column.default?.let { append(" DEFAULT $it") }
        }
    } + listOfNotNull(keys.takeIf { it.size > 1 }?.let { "PRIMARY KEY (${it.joinToString()})" })

    db.transaction {
        val temp = "${table}_rebuild"
        execSQL("CREATE TABLE \"$temp\" (${definitions.joinToString()})")
        execSQL(
            "INSERT INTO \"$temp\" (${kept.joinToString { "\"${it.second}\"" }}) " +
                    "SELECT ${kept.joinToString { "\"${it.first.name}\"" }} FROM \"$table\""
        )
        execSQL("DROP TABLE \"$table\"")
        execSQL("ALTER TABLE \"$temp\" RENAME TO \"$table\"")
    }
}
