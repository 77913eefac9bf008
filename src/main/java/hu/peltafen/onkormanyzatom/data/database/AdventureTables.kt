/*
 * Creates and drops the SQLite schema of the adventure feature. createAdventuresTables builds nine
 * tables, and deleteAdventureTables drops the same nine names listed in adventureTables. Child
 * tables point to their parents through plain INTEGER columns (adventure_id, adventure_point_id,
 * question_id). They have no foreign key constraint, so removing a parent row leaves its children
 * in place.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.sqlite.SQLiteDatabase

/**
 * Every table that createAdventuresTables makes. A new table must be added here too, or
 * deleteAdventureTables leaves it behind.
 */
private val adventureTables = listOf(
    "adventures",
    "adventure_points",
    "adventure_point_tasks",
    "adventure_point_questions",
    "adventure_point_answers",
    "adventures_progression",
    "adventure_points_progression",
    "adventure_point_tasks_progression",
    "education_trail"
)

/**
 * The adventures with their points, tasks and quizzes, the user's progression (synced tells
 * whether a completion has reached the server) and the offline education trail.
 */
fun createAdventuresTables(db: SQLiteDatabase) {
    // images holds comma-joined urls that Cursor.images splits. modified is read back as a Long by
    // modifiedRow.
    db.execSQL("CREATE TABLE adventures (" +
            "id INTEGER PRIMARY KEY, " +
            "name TEXT, " +
            "modified INTEGER, " +
            "lead TEXT, " +
            "description TEXT, " +
            "thumbnail TEXT, " +
            "headline_image TEXT, " +
            "images TEXT, " +
            "gpx TEXT, " +
            "offline_zip_url TEXT, " +
            "offline_zip_size INTEGER, " +
            "offline_zip_hash TEXT)")
    db.execSQL("CREATE TABLE adventure_points (" +
            "id INTEGER PRIMARY KEY, " +
            "adventure_id INTEGER, " +
            "name TEXT, " +
            "sequence INTEGER, " +
            "latitude REAL, " +
            "longitude REAL, " +
            "lead TEXT, " +
            "headline_image TEXT, " +
            "description TEXT, " +
            "images TEXT)")
    db.execSQL("CREATE TABLE adventure_point_tasks (" +
            "id INTEGER PRIMARY KEY, " +
            "adventure_point_id INTEGER, " +
            "task TEXT, " +
            "description TEXT, " +
            "type INTEGER, " +
            "resource TEXT, " +
            "ar_scale REAL)")
    // A question row holds only its text. Its answers live in adventure_point_answers under
    // question_id.
    db.execSQL("CREATE TABLE adventure_point_questions (id INTEGER PRIMARY KEY, adventure_point_id INTEGER, question TEXT)")
    db.execSQL("CREATE TABLE adventure_point_answers (id INTEGER PRIMARY KEY, question_id INTEGER, answer TEXT, is_correct INTEGER)")
    listOf("adventures_progression", "adventure_points_progression", "adventure_point_tasks_progression").forEach {
        // The three progression tables share this layout. The key (user_id, id) allows one row per
        // user per item. synced starts at 0, so a new completion counts as not yet sent.
        db.execSQL("CREATE TABLE $it (" +
                "user_id INTEGER, " +
                "id INTEGER, " +
                "completed INTEGER, " +
                "synced INTEGER DEFAULT 0, " +
                "PRIMARY KEY (user_id, id))")
    }
    // The camelCase qrCode column matches the name that educationTrailFromCursor reads.
    db.execSQL("CREATE TABLE education_trail (" +
            "id INTEGER PRIMARY KEY, " +
            "name TEXT, " +
            "description TEXT, " +
            "place TEXT, " +
            "image TEXT, " +
            "number INTEGER, " +
            "qrCode TEXT)")
}

fun deleteAdventureTables(db: SQLiteDatabase) {
    // IF EXISTS lets the drop run on a schema where some of these tables were never created.
    adventureTables.forEach { db.execSQL("DROP TABLE IF EXISTS $it") }
}
