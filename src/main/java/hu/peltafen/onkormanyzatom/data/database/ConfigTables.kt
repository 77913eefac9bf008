/*
 * Holds the CREATE TABLE statements for the config, legacy municipality and content cache tables.
 * createConfigTables runs the per-table functions and the inline statements in one pass. The
 * per-table functions are public, so they can also be called one at a time; createChatGptTable's
 * doc names step 14 as such a caller. A second create of the same table fails unless its statement
 * says IF NOT EXISTS, and only config_chat_gpt's does.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.sqlite.SQLiteDatabase

/**
 * The config_* tables that ConfigDBHelper reads and writes. Single-value sections keep one row
 * with id 1. config_peltafen and config_imprint are not part of this set: onCreate and the upgrade
 * steps create them on their own.
 */
fun createConfigTables(db: SQLiteDatabase) {
    // config_data: the single row with the radio, TV stream, partner registration and city card
    // values.
    createConfigTable(db)
    // Images, education trail images and streets share the id/url/hash layout. config_streets
    // holds the url of the streets database file that StreetsDBHelper opens.
    createUrlHashTable(db, "config_images")
    createUrlHashTable(db, "config_education_trail_images")
    createUrlHashTable(db, "config_streets")
    // Radio settings: stream url, image url and message.
    db.execSQL("CREATE TABLE config_radio (id INTEGER PRIMARY KEY, url TEXT, imageUrl TEXT, message TEXT)")
    // This table has no key, so a repeated insert of the same name and url adds a duplicate row.
    db.execSQL("CREATE TABLE config_lunch_payment (name TEXT, url TEXT)")
    createUtilityOrganizationsTable(db)
    createUserTypeTable(db)
    createModuleTable(db)
    createRepresentativeTable(db)
    // zoom_level is REAL, read back into a Float zoom level.
    db.execSQL("CREATE TABLE config_smart_map (id INTEGER PRIMARY KEY, zoom_level REAL)")
    db.execSQL("CREATE TABLE config_smart_map_filters (id INTEGER PRIMARY KEY, name TEXT, filter_image TEXT)")
    // Keyed by a text id, so each named map keeps at most one position.
    db.execSQL("CREATE TABLE config_map_positions (id TEXT PRIMARY KEY, latitude REAL, longitude REAL)")
    createProblemReport(db)
    // privateVideosEnabled is a flag stored as an INTEGER, since SQLite has no boolean type.
    db.execSQL("CREATE TABLE config_youtube (id INTEGER PRIMARY KEY, identifier TEXT, type TEXT, privateVideosEnabled INTEGER)")
    createUserVerificationTable(db)
    createChatGptTable(db)
    createSubModuleTable(db)
}

private fun createUrlHashTable(db: SQLiteDatabase, table: String) =
    db.execSQL("CREATE TABLE $table (id INTEGER PRIMARY KEY, url TEXT, hash TEXT)")

/**
 * All columns but id are TEXT.
 */
fun createConfigTable(db: SQLiteDatabase) = db.execSQL(
    "CREATE TABLE config_data (" +
            "id INTEGER PRIMARY KEY, " +
            "radio TEXT, " +
            "stream_tv TEXT, " +
            "partner_reg TEXT, " +
            "city_card TEXT)")

/**
 * position orders the modules, and badge is an INTEGER count or flag shown on the module.
 */
fun createModuleTable(db: SQLiteDatabase) = db.execSQL(
    "CREATE TABLE config_modules (" +
            "id INTEGER PRIMARY KEY, " +
            "name TEXT, " +
            "position INTEGER, " +
            "thumbnail TEXT, " +
            "badge INTEGER)")

/**
 * config_peltafen is not created by createConfigTables and must be created through this call.
 */
fun createPeltafenTable(db: SQLiteDatabase) = createPageTable(db, "config_peltafen")

fun createImprintTable(db: SQLiteDatabase) = createPageTable(db, "config_imprint")

/**
 * The columns follow the Imprint model. gallery, a list in the model, is kept in a single TEXT
 * column.
 */
private fun createPageTable(db: SQLiteDatabase, table: String) = db.execSQL(
    "CREATE TABLE $table (" +
            "id INTEGER PRIMARY KEY, " +
            "title TEXT, " +
            "headline TEXT, " +
            "article TEXT, " +
            "image TEXT, " +
            "youtube TEXT, " +
            "gallery TEXT, " +
            "categoryName TEXT)")

/**
 * coordinate_hash versions the city boundary, and a new value makes the boundary download again.
 * local_report_only is a 0/1 flag.
 */
fun createProblemReport(db: SQLiteDatabase) = db.execSQL(
    "CREATE TABLE config_problem_report (" +
            "id INTEGER PRIMARY KEY, " +
            "unsolved_problems_visible INTEGER, " +
            "zoom_level REAL, " +
            "coordinate_hash TEXT, " +
            "local_report_only INTEGER)")

/**
 * is_default marks the user type that is preselected.
 */
fun createUserTypeTable(db: SQLiteDatabase) =
    db.execSQL("CREATE TABLE config_user_types (id INTEGER PRIMARY KEY, name TEXT, is_default INTEGER)")

fun createUtilityOrganizationsTable(db: SQLiteDatabase) =
    db.execSQL("CREATE TABLE config_utility_organizations (id INTEGER PRIMARY KEY, name TEXT)")

fun createRepresentativeTable(db: SQLiteDatabase) =
    db.execSQL("CREATE TABLE config_representative (id INTEGER PRIMARY KEY, zoom_level REAL)")

fun createUserVerificationTable(db: SQLiteDatabase) =
    db.execSQL("CREATE TABLE config_user_verification (id INTEGER PRIMARY KEY, enabled INTEGER, qrCode TEXT)")

/**
 * IF NOT EXISTS: step 5 creates this table with the other config tables, and step 14 creates it
 * again without dropping it first.
 */
fun createChatGptTable(db: SQLiteDatabase) = db.execSQL(
    "CREATE TABLE IF NOT EXISTS config_chat_gpt (" +
            "id INTEGER PRIMARY KEY, " +
            "authToken TEXT, " +
            "maxTokens INTEGER, " +
            "temperature REAL, " +
            "topProbabilityMass REAL, " +
            "presencePenalty REAL, " +
            "frequencyPenalty REAL)")

/**
 * Keyed by name, so each sub module keeps one row and a second insert with the same name
 * conflicts.
 */
fun createSubModuleTable(db: SQLiteDatabase) = db.execSQL(
    "CREATE TABLE config_sub_modules (" +
            "name TEXT PRIMARY KEY, " +
            "buttonText TEXT, " +
            "thumbnail TEXT, " +
            "position INTEGER)")

/**
 * municipality_data (the legacy municipality config with its module flags), its card categories
 * and the city bounds.
 */
fun createMunicipalityTables(db: SQLiteDatabase) {
    // Module flags are INTEGER 0/1. module_city_adventurer defaults to 0, so a row written without
    // it reads as disabled.
    db.execSQL("CREATE TABLE municipality_data (" +
            "id INTEGER PRIMARY KEY, " +
            "name TEXT, " +
            "info_link TEXT, " +
            "address TEXT, " +
            "map_center_lat REAL, " +
            "map_center_lng REAL, " +
            "zoom_level REAL, " +
            "hash TEXT, " +
            "open_street_map_id TEXT, " +
            "images_zip TEXT, " +
            "youtube_channel_id TEXT, " +
            "youtube_playlist_id TEXT, " +
            "tv_url TEXT, " +
            "streets_db TEXT, " +
            "streets_db_version TEXT, " +
            "module_articles INTEGER, " +
            "module_events INTEGER, " +
            "module_pois INTEGER, " +
            "module_questionnaires INTEGER, " +
            "module_problems INTEGER, " +
            "module_city_cards INTEGER, " +
            "module_publications INTEGER, " +
            "module_info_page INTEGER, " +
            "module_youtube_channel INTEGER, " +
            "module_notifications INTEGER, " +
            "module_ecard INTEGER, " +
            "module_public_utility INTEGER, " +
            "module_city_card INTEGER, " +
            "module_traffic_information INTEGER, " +
            "module_unsolved_problems_view INTEGER, " +
            "module_tv INTEGER, " +
            "module_city_adventurer INTEGER DEFAULT 0)")
    // The columns match CityCardCategory: id, name, image and imagePin.
    db.execSQL("CREATE TABLE municipality_city_card_types (id INTEGER PRIMARY KEY, name TEXT, image TEXT, image_pin TEXT)")
    // One row per boundary point. There is no key, so every insert adds another point.
    db.execSQL("CREATE TABLE municipality_geo_bounds (latitude REAL, longitude REAL)")
}

/**
 * The content caches: weather, articles (with links and streams), publications and events.
 */
fun createContentTables(db: SQLiteDatabase) {
    createVersion2ContentTables(db)
    createArticleStreamTable(db)
}
