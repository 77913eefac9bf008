/*
 * Creates the content tables: weather, articles with their categories and links, publications and
 * events. createVersion2ContentTables builds all of them except article_streams, which only
 * recreateArticleTables creates. Every statement is a plain CREATE TABLE, so the tables must not
 * already exist.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.sqlite.SQLiteDatabase

fun createVersion2ContentTables(db: SQLiteDatabase) {
    createWeatherTable(db)
    createArticlesTables(db)
    createPublicationsTable(db)
    createEvents2Table(db)
}

/**
 * The weather table has no key, so CONFLICT_REPLACE can never detect a conflict here;
 * WeatherDBHelper keeps a single row by deleting before each insert.
 */
private fun createWeatherTable(db: SQLiteDatabase) {
    db.execSQL("CREATE TABLE weather(" +
            "description TEXT, " +
            "icon TEXT, " +
            "temperature INTEGER, " +
            "feels_like INTEGER, " +
            "wind_speed REAL, " +
            "humidity INTEGER)")
}

private fun createArticlesTables(db: SQLiteDatabase) {
    // Dates in created are stored as integers, and featured and viewed are integer columns.
    db.execSQL("CREATE TABLE articles (" +
            "id INTEGER PRIMARY KEY, " +
            "title TEXT, " +
            "lead TEXT, " +
            "headline_image TEXT, " +
            "thumbnail TEXT, " +
            "article TEXT, " +
            "created INTEGER," +
            "type TEXT, " +
            "youtube_link TEXT, " +
            "stream_url TEXT, " +
            "link TEXT, " +
            "images TEXT, " +
            "category_id INTEGER, " +
            "featured INTEGER, " +
            "viewed INTEGER)")
    // Articles point here through category_id; no foreign key is declared, so a missing category
    // is not rejected.
    db.execSQL("CREATE TABLE article_categories (" +
            "id INTEGER PRIMARY KEY, " +
            "name TEXT, " +
            "text_color TEXT, " +
            "background_color TEXT)")
    createArticleLinksTable(db)
}

/**
 * Keyed by link rather than id, so several links can share one id, but the same link cannot be
 * stored twice.
 */
fun createArticleLinksTable(db: SQLiteDatabase) = db.execSQL(
    "CREATE TABLE article_links (" +
            "id INTEGER, " +
            "title TEXT, " +
            "link TEXT PRIMARY KEY, " +
            "image_url TEXT)")

fun createArticleStreamTable(db: SQLiteDatabase) {
    db.execSQL("CREATE TABLE article_streams (" +
            "url TEXT PRIMARY KEY, " +
            "thumbnailUrl TEXT)")
}

/**
 * Also recreates article_links, because createArticlesTables calls createArticleLinksTable.
 */
fun recreateArticleTables(db: SQLiteDatabase) {
    createArticlesTables(db)
    createArticleStreamTable(db)
}

private fun createPublicationsTable(db: SQLiteDatabase) {
    // The file column is written only by PublicationsDBHelper.updatePublicationFile; the other
    // columns come from updatePublications.
    db.execSQL("CREATE TABLE publications (" +
            "id INTEGER PRIMARY KEY, " +
            "title TEXT, " +
            "image TEXT, " +
            "created INTEGER, " +
            "pdf TEXT, " +
            "file TEXT)")
}

/**
 * Without liked: step 15 adds that column to the table created in step 2, and step 16 drops the
 * table and creates it again here.
 */
fun createEvents2Table(db: SQLiteDatabase) {
    // Dates are integers and the coordinates lat and lon are reals.
    db.execSQL("CREATE TABLE events (" +
            "id INTEGER PRIMARY KEY, " +
            "created INTEGER, " +
            "title TEXT, " +
            "description TEXT, " +
            "place TEXT, " +
            "date_from INTEGER, " +
            "date_to INTEGER, " +
            "address TEXT, " +
            "lat REAL, " +
            "lon REAL, " +
            "image TEXT, " +
            "unsplash_image TEXT, " +
            "event_type INTEGER, " +
            "status TEXT, " +
            "reminder INTEGER)")
}
