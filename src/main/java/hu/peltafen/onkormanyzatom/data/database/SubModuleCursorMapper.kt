/*
 * Turns the current row of a cursor into a SubModule, reading name, buttonText, thumbnail and
 * position by column name. It uses its own private copy of the typed read helper. The mapper is a
 * stateless singleton, so one instance can serve every row.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.Cursor

import hu.peltafen.onkormanyzatom.data.model.SubModule

// Reads a column by name, picking the cursor getter from the requested type.
private inline fun <reified T> Cursor.read(key: String): T {
    val column = getColumnIndex(key)
    return when (T::class) {
        Int::class -> getInt(column) as T
        Long::class -> getLong(column) as T
        Float::class -> getFloat(column) as T
        Double::class -> getDouble(column) as T
        Boolean::class -> (getInt(column) == 1) as T
        String::class -> getString(column) as T
        Short::class -> getShort(column) as T
        else -> throw IllegalArgumentException(
            "not defined type: " + T::class.java.canonicalName + " for column: " + getColumnName(column)
        )
    }
}

object SubModuleCursorMapper : (Cursor) -> SubModule {

    /**
     * Arguments are positional and must stay in the order of SubModule's constructor; only
     * position is read as a number.
     */
    override fun invoke(data: Cursor) = SubModule(
        data.read<String>("name"),
        data.read<String>("buttonText"),
        data.read<String>("thumbnail"),
        data.read<Int>("position")
    )
}
