/*
 * Creates the user-related tables in a given database with one CREATE TABLE statement per table;
 * createUserTables runs all six in a fixed order. None of the statements use IF NOT EXISTS, so
 * execSQL throws if a table already exists.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.sqlite.SQLiteDatabase

fun createUserTables(db: SQLiteDatabase) {
    createUserTable(db)
    createFavoriteCityCardsTable(db)
    createAuthTable(db)
    createSelectedUserTypeTable(db)
    createUserNotificationPlaceTable(db)
    createUserOrganizationIdsTable(db)
}

/**
 * One row per id; terms_version is an integer, while verified is stored as text.
 */
fun createUserTable(db: SQLiteDatabase) =
    db.execSQL("CREATE TABLE user_data (" +
            "id INTEGER PRIMARY KEY, " +
            "name TEXT, " +
            "email TEXT, " +
            "verified TEXT, " +
            "birth_date TEXT, " +
            "birth_place TEXT, " +
            "gender TEXT, " +
            "terms_version INTEGER, " +
            "phone_number TEXT, " +
            "login_type TEXT)")

fun createFavoriteCityCardsTable(db: SQLiteDatabase) =
    db.execSQL("CREATE TABLE favorite_city_cards (id INTEGER PRIMARY KEY)")

/**
 * access_token is the key and refresh_token must be unique, so inserting a second row with an
 * existing value of either fails under the default conflict handling.
 */
fun createAuthTable(db: SQLiteDatabase) =
    db.execSQL("CREATE TABLE user_authentication (" +
            "access_token TEXT PRIMARY KEY, " +
            "refresh_token TEXT UNIQUE, " +
            "expires_in INTEGER," +
            "last_refresh INTEGER)")

fun createSelectedUserTypeTable(db: SQLiteDatabase) = db.execSQL("CREATE TABLE user_selected_user_types (id INTEGER PRIMARY KEY, is_default INTEGER, name TEXT)")

/**
 * Stores street_name alongside street_id, so the name can be read without another lookup.
 */
fun createUserNotificationPlaceTable(db: SQLiteDatabase) = db.execSQL(
    "CREATE TABLE user_notification_places (" +
            "id INTEGER PRIMARY KEY, " +
            "street_id INTEGER," +
            "street_name TEXT," +
            "house_number INTEGER)")

fun createUserOrganizationIdsTable(db: SQLiteDatabase) = db.execSQL("CREATE TABLE user_utility_organization_ids (id INTEGER PRIMARY KEY)")
