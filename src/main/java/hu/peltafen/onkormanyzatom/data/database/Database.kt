/*
 * Open helper for the app's single database file, with a process-wide instance kept in the
 * companion object. initDatabase has to run before instance is read, or the lateinit access
 * throws. onCreate builds the latest schema directly, and onUpgrade replays the version steps in
 * order. The read, write and transaction helpers run a block with the open database as its
 * receiver.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import androidx.core.database.sqlite.transaction

class Database(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    /**
     * The first call to readableDatabase or writableDatabase opens the file, and that is when
     * onCreate or onUpgrade runs, not when the object is constructed.
     */
    inline fun <T> read(block: SQLiteDatabase.() -> T): T {
        return readableDatabase.block()
    }

    inline fun <T> write(block: SQLiteDatabase.() -> T): T {
        return writableDatabase.block()
    }

    /**
     * The androidx transaction commits when the block returns and rolls back when it throws. It is
     * exclusive unless the caller passes false.
     */
    inline fun <T> transaction(exclusive: Boolean = true, block: SQLiteDatabase.() -> T): T {
        return writableDatabase.transaction(exclusive, block)
    }

    /**
     * Reading this opens the writable database if it is not open yet.
     */
    val inTransaction get() = writableDatabase.inTransaction()

    /**
     * Fresh installs never run onUpgrade, so every table a version step adds must also be created
     * here.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.transaction {
            createUserTables(db)
            createMunicipalityTables(db)
            createConfigTables(db)
            createPeltafenTable(db)
            createImprintTable(db)
            createContentTables(db)
            createAdventuresTables(db)
        }
    }

    /**
     * Each check runs step n when oldVersion < n <= newVersion. For example, going from 14 to 17
     * runs steps 15, 16 and 17 in that order.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2 && newVersion >= 2) {
            applyVersion2Changes(db)
        }

        if (oldVersion < 3 && newVersion >= 3) {
            applyVersion3Changes(db)
        }

        if (oldVersion < 4 && newVersion >= 4) {
            applyVersion4Changes(db)
        }

        if (oldVersion < 5 && newVersion >= 5) {
            applyVersion5Changes(db)
        }

        if (oldVersion < 6 && newVersion >= 6) {
            applyVersion6Changes(db)
        }

        if (oldVersion < 7 && newVersion >= 7) {
            applyVersion7Changes(db)
        }

        if (oldVersion < 8 && newVersion >= 8) {
            applyVersion8Changes(db)
        }

        if (oldVersion < 9 && newVersion >= 9) {
            applyVersion9Changes(db)
        }

        if (oldVersion < 10 && newVersion >= 10) {
            applyVersion10Changes(db)
        }

        if (oldVersion < 11 && newVersion >= 11) {
            applyVersion11Changes(db)
        }

        if (oldVersion < 12 && newVersion >= 12) {
            applyVersion12Changes(db)
        }

        if (oldVersion < 13 && newVersion >= 13) {
            applyVersion13Changes(db)
        }

        if (oldVersion < 14 && newVersion >= 14) {
            applyVersion14Changes(db)
        }

        if (oldVersion < 15 && newVersion >= 15) {
            applyVersion15Changes(db)
        }

        if (oldVersion < 16 && newVersion >= 16) {
            applyVersion16Changes(db)
        }

        if (oldVersion < 17 && newVersion >= 17) {
            applyVersion17Changes(db)
        }
    }

    companion object {
        private const val DB_NAME = "municipality_database"
        /**
         * Raising this makes existing installs run onUpgrade, so each new value needs a matching
         * branch there.
         */
        private const val DB_VERSION = 17

        /**
         * Lets callers check for setup before touching the lateinit instance; it is set only after
         * the instance is assigned.
         */
        var isInitialized = false

        lateinit var instance: Database
            @Synchronized set

        /**
         * Calling this again replaces the instance with a new helper.
         */
        @Synchronized
        fun initDatabase(context: Context) {
            instance = Database(context)
            isInitialized = true
        }
    }
}
