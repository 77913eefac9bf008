/*
 * Keeps per-user completed and synced flags for adventures, points and tasks in three progression
 * tables, each keyed by user_id and id. Every operation first reads the current user id from the
 * first user_data row. Methods ending in Raw work on a database the caller passes in and open no
 * transaction of their own, while the others get the database from Database.instance. The init
 * methods seed rows from adventure models, the setters mark local progress, the unsynced lists
 * return rows that are completed but not synced, and the setSynced methods then flag those rows.
 * The delete methods find child point and task ids in adventure_points and adventure_point_tasks
 * before removing progression rows.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.sqlite.SQLiteDatabase
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.util.forFirstRow
import hu.peltafen.onkormanyzatom.util.insert
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.update
import hu.peltafen.onkormanyzatom.util.useAsList

object AdventureProgressionDBHelper {

    /**
     * The lock covers only the Database.instance read, not the queries made on the returned database.
     */
    @Synchronized
    private fun getDb() = Database.instance

    /**
     * Takes the id of the first user_data row; the !! throws NullPointerException when forFirstRow
     * yields null, so every caller needs a user row to exist first.
     */
    private fun SQLiteDatabase.userId(): Long {
        val cursor = query("user_data", arrayOf("id"), limit = "1")
        return cursor.forFirstRow { it.getLong(it.getColumnIndexOrThrow("id")) }!!
    }

    // -------------------------------------------------------------------------
    // Split progression init
    // -------------------------------------------------------------------------

    /** adventure progression sor. Pont progression-t csak ha nincs completed. */
    fun initAdventureProgressionRaw(db: SQLiteDatabase, adventure: Adventure) {
        val userId = db.userId()
        // synced is seeded from completed, so an adventure stored as already completed never shows
        // up in getAllUnsyncedAdventures; CONFLICT_REPLACE overwrites a row whose key already
        // exists.
        db.insert("adventures_progression", SQLiteDatabase.CONFLICT_REPLACE,
            "user_id" to userId,
            "id" to adventure.id,
            "completed" to adventure.completed,
            "synced" to adventure.completed
        )
        // Point rows are written only for adventures that are not completed, so a completed
        // adventure's points have no progression rows and getPointCompleted returns false for
        // them.
        if (!adventure.completed) {
            adventure.points.forEach { point ->
                db.insert("adventure_points_progression", SQLiteDatabase.CONFLICT_REPLACE,
                    "user_id" to userId,
                    "id" to point.id,
                    "completed" to point.completed,
                    "synced" to point.completed
                )
            }
        }
    }

    /** 1 pont + a hozzá tartozó tasks progression init. Kihagyja, ha az adventure már completed. */
    fun initAdventurePointProgressionRaw(db: SQLiteDatabase, adventureId: Long, point: Point) {
        val userId = db.userId()
        // A missing adventure row counts as not completed, so the point is still seeded; completed
        // is stored as an integer and any value above 0 counts as true.
        val adventureCompleted = db.query(
            "adventures_progression", arrayOf("completed"), "user_id = ? AND id = ?",
            arrayOf(userId.toString(), adventureId.toString()), limit = "1"
        ).forFirstRow { it.getInt(it.getColumnIndexOrThrow("completed")) > 0 } ?: false

        if (adventureCompleted) return

        // The point row is replaced and its synced flag reset to match completed, which discards
        // an earlier local completion that was not yet synced.
        db.insert("adventure_points_progression", SQLiteDatabase.CONFLICT_REPLACE,
            "user_id" to userId,
            "id" to point.id,
            "completed" to point.completed,
            "synced" to point.completed
        )
        if (!point.completed) {
            // Tasks are seeded only for points that are not completed, and a point with null tasks
            // stops the method here.
            val tasks = point.tasks ?: return
            // Task rows use CONFLICT_IGNORE, unlike point rows, so existing task progress is kept;
            // synced is not written, so new rows take the column's default.
            tasks.youtube?.let { t ->
                db.insert("adventure_point_tasks_progression", SQLiteDatabase.CONFLICT_IGNORE, "user_id" to userId, "id" to t.id, "completed" to t.completed)
            }
            tasks.audio?.let { t ->
                db.insert("adventure_point_tasks_progression", SQLiteDatabase.CONFLICT_IGNORE, "user_id" to userId, "id" to t.id, "completed" to t.completed)
            }
            tasks.qr?.let { t ->
                db.insert("adventure_point_tasks_progression", SQLiteDatabase.CONFLICT_IGNORE, "user_id" to userId, "id" to t.id, "completed" to t.completed)
            }
            tasks.ar?.let { t ->
                db.insert("adventure_point_tasks_progression", SQLiteDatabase.CONFLICT_IGNORE, "user_id" to userId, "id" to t.id, "completed" to t.completed)
            }
            tasks.panorama?.let { t ->
                db.insert("adventure_point_tasks_progression", SQLiteDatabase.CONFLICT_IGNORE, "user_id" to userId, "id" to t.id, "completed" to t.completed)
            }
        }
    }

    // -------------------------------------------------------------------------
    // Completed (read + write)
    // -------------------------------------------------------------------------

    fun getAdventureCompleted(id: Long) = getCompletedByTable("adventures_progression", id)
    fun getPointCompleted(id: Long) = getCompletedByTable("adventure_points_progression", id)
    fun getTaskCompleted(id: Long) = getCompletedByTable("adventure_point_tasks_progression", id)

    /**
     * Returns false both when the row is missing and when completed is 0; for example, a stored
     * completed of 1 gives true.
     */
    private fun getCompletedByTable(table: String, id: Long): Boolean {
        getDb().readableDatabase.apply {
            val userId = userId()
            return query(table, arrayOf("completed"), "user_id=? AND id=?",
                arrayOf(userId.toString(), id.toString()), limit = "1"
            ).forFirstRow { it.getInt(it.getColumnIndexOrThrow("completed")) > 0 } ?: false
        }
    }

    fun setAdventureCompleted(id: Long, completed: Boolean = true): Long {
        getDb().writableDatabase.apply {
            // The user id lookup and the insert run in one transaction, and endTransaction in
            // finally rolls back if the insert throws.
            beginTransaction()
            try {
                val userId = userId()
                // Because REPLACE deletes the old row and inserts a new one, synced is not carried
                // over and falls back to the column default.
                val result = insert("adventures_progression", SQLiteDatabase.CONFLICT_REPLACE,
                    "user_id" to userId,
                    "id" to id,
                    "completed" to completed
                )
                setTransactionSuccessful()
                return result
            } finally {
                endTransaction()
            }
        }
    }

    fun setPointCompleted(id: Long, completed: Boolean = true): Long {
        getDb().writableDatabase.apply {
            beginTransaction()
            try {
                val userId = userId()
                val result = insert("adventure_points_progression", SQLiteDatabase.CONFLICT_REPLACE,
                    "user_id" to userId,
                    "id" to id,
                    "completed" to completed
                )
                setTransactionSuccessful()
                return result
            } finally {
                endTransaction()
            }
        }
    }

    /**
     * Same write as setPointCompleted but without a transaction.
     */
    fun setTaskCompleted(id: Long, completed: Boolean = true): Long {
        getDb().writableDatabase.apply {
            val userId = userId()
            return insert("adventure_point_tasks_progression", SQLiteDatabase.CONFLICT_REPLACE,
                "user_id" to userId,
                "id" to id,
                "completed" to completed
            )
        }
    }

    // -------------------------------------------------------------------------
    // Synced (read + write)
    // -------------------------------------------------------------------------

    fun getAdventureSynced(id: Long) = getSyncedByTable("adventures_progression", id)
    fun getPointSynced(id: Long) = getSyncedByTable("adventure_points_progression", id)

    /**
     * Like getCompletedByTable, a missing row or a 0 gives false.
     */
    private fun getSyncedByTable(table: String, id: Long): Boolean {
        getDb().readableDatabase.apply {
            val userId = userId()
            return query(table, arrayOf("synced"), "user_id=? AND id=?",
                arrayOf(userId.toString(), id.toString()), limit = "1"
            ).forFirstRow { it.getInt(it.getColumnIndexOrThrow("synced")) > 0 } ?: false
        }
    }

    /**
     * Returns ids the user completed locally that are not yet marked synced; the query has no
     * LIMIT, so all matches are returned.
     */
    fun getAllUnsyncedTasks(): List<Long> {
        getDb().readableDatabase.apply {
            val userId = userId()
            return query("adventure_point_tasks_progression", arrayOf("id"),
                "user_id=? AND synced=? AND completed=?", arrayOf(userId.toString(), "0", "1")
            ).useAsList { it.getLong(it.getColumnIndexOrThrow("id")) }
        }
    }

    fun getAllUnsyncedPoints(): List<Long> {
        getDb().readableDatabase.apply {
            val userId = userId()
            return query("adventure_points_progression", arrayOf("id"),
                "user_id=? AND synced=? AND completed=?", arrayOf(userId.toString(), "0", "1")
            ).useAsList { it.getLong(it.getColumnIndexOrThrow("id")) }
        }
    }

    fun getAllUnsyncedAdventures(): List<Long> {
        getDb().readableDatabase.apply {
            val userId = userId()
            return query("adventures_progression", arrayOf("id"),
                "user_id=? AND synced=? AND completed=?", arrayOf(userId.toString(), "0", "1")
            ).useAsList { it.getLong(it.getColumnIndexOrThrow("id")) }
        }
    }

    fun setAdventureSynced(id: Long, synced: Boolean = true) = setSyncedByTable("adventures_progression", id, synced)
    fun setPointSynced(id: Long, synced: Boolean = true) = setSyncedByTable("adventure_points_progression", id, synced)
    fun setTaskSynced(id: Long, synced: Boolean = true) = setSyncedByTable("adventure_point_tasks_progression", id, synced)

    /**
     * Returns the number of rows updated, which is 0 when the user has no row for that id; no row
     * is created.
     */
    private fun setSyncedByTable(table: String, id: Long, synced: Boolean = true): Int {
        getDb().writableDatabase.apply {
            val userId = userId()
            return update(table,
                "user_id = ? AND id = ?",
                arrayOf(userId.toString(), id.toString()),
                "synced" to synced
            )
        }
    }

    // -------------------------------------------------------------------------
    // Delete progression
    // -------------------------------------------------------------------------

    fun deleteProgressionForAdventuresRaw(db: SQLiteDatabase, adventureIds: List<String>) {
        // The ids are bound as strings, with one placeholder each, so ["3", "7"] becomes
        // "adventure_id IN (?, ?)".
        val adventureIdsArray = adventureIds.toTypedArray()
        val pointIds = db.query("adventure_points", arrayOf("id"),
            "adventure_id IN (${adventureIdsArray.joinToString { "?" }})",
            adventureIdsArray
        ).useAsList { it.getLong(it.getColumnIndexOrThrow("id")) }
        // Point and task progression is removed before the adventure rows themselves.
        deleteProgressionForPointsRaw(db, pointIds)
        // This delete is not filtered by user_id, so it removes the rows for these ids for every
        // user.
        db.delete("adventures_progression",
            "id IN (${adventureIdsArray.joinToString { "?" }})",
            adventureIdsArray
        )
    }

    fun deleteProgressionForPointsRaw(db: SQLiteDatabase, pointIds: List<Long>) {
        val pointIdsStr = pointIds.map { it.toString() }.toTypedArray()
        // Task ids come from the adventure_point_tasks table, because the progression table has no
        // link from a task to its point.
        val taskIds = db.query("adventure_point_tasks", arrayOf("id"),
            "adventure_point_id IN (${pointIdsStr.joinToString { "?" }})",
            pointIdsStr
        ).useAsList { it.getLong(it.getColumnIndexOrThrow("id")) }.map { it.toString() }.toTypedArray()
        // Task progression is deleted by those looked-up ids for all users, then the point rows.
        db.delete("adventure_point_tasks_progression",
            "id IN (${taskIds.joinToString { "?" }})",
            taskIds
        )
        db.delete("adventure_points_progression",
            "id IN (${pointIdsStr.joinToString { "?" }})",
            pointIdsStr
        )
    }

    // -------------------------------------------------------------------------
    // Full deletes
    // -------------------------------------------------------------------------

    fun deleteProgressionForUser(): Int {
        getDb().writableDatabase.apply {
            beginTransaction()
            try {
                // Same lookup as userId(), done inline inside the transaction.
                val cursor = query("user_data", arrayOf("id"), limit = "1")
                val userId = cursor.forFirstRow { it.getLong(it.getColumnIndexOrThrow("id")) }!!
                // Children are deleted first; the returned count covers only the
                // adventures_progression rows.
                delete("adventure_point_tasks_progression", "user_id=?", arrayOf(userId.toString()))
                delete("adventure_points_progression", "user_id=?", arrayOf(userId.toString()))
                val result = delete("adventures_progression", "user_id=?", arrayOf(userId.toString()))
                setTransactionSuccessful()
                return result
            } finally {
                endTransaction()
            }
        }
    }

    /** Deletes progression for points not in the given list, and for the tasks of those points. */
    fun deleteProgressionForUnusedPointsRaw(db: SQLiteDatabase, pointIds: List<Long>) {
        val idsStr = pointIds.map { it.toString() }.toTypedArray()
        // Selects tasks whose point is not in the list; for example, pointIds [1, 2] picks the
        // tasks of point 3 and any others.
        val taskIds = db.query("adventure_point_tasks", arrayOf("id"),
            "adventure_point_id NOT IN (${idsStr.joinToString { "?" }})",
            idsStr
        ).useAsList { it.getLong(it.getColumnIndexOrThrow("id")) }.map { it.toString() }.toTypedArray()
        db.delete("adventure_point_tasks_progression",
            "id IN (${taskIds.joinToString { "?" }})", taskIds)
        // Point progression rows with ids outside the list are deleted for every user, not only
        // the current one.
        db.delete("adventure_points_progression",
            "id NOT IN (${idsStr.joinToString { "?" }})", idsStr)
    }
}
