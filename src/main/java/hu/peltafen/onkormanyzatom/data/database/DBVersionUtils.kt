/*
 * Schema migration steps for the app's SQLite database, one function per target version, which the
 * open helper's upgrade path calls in ascending order. Each step that changes anything runs its
 * statements inside one androidx transaction, so a step that throws rolls back its own changes.
 * Most steps drop tables with DROP TABLE IF EXISTS and rebuild them with table-creation helpers
 * from the same package, so rows in those tables are discarded. Versions 2, 3, 4, 5 and 15 alter
 * existing tables in place instead.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.core.database.sqlite.transaction

import hu.peltafen.onkormanyzatom.util.forFirstRow
import hu.peltafen.onkormanyzatom.util.geoJsonToLatLngs
import hu.peltafen.onkormanyzatom.util.insert
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.rawDropColumns
import hu.peltafen.onkormanyzatom.util.rawRenameColumns
import hu.peltafen.onkormanyzatom.util.update

/**
 * Returns the first column of the current row as a string; the version 4 query selects only
 * city_bounds, so index 0 is that column.
 */
private val cityBoundsReader = { cursor: Cursor -> cursor.getString(0) }

/**
 * Removes text, image and color columns from municipality_data, adds phone_number to user_data and
 * creates the content tables, all in one transaction.
 */
fun applyVersion2Changes(db: SQLiteDatabase) {
    db.transaction {
        rawDropColumns(
            db = this,
            table = "municipality_data",
            "eula_text",
            "privacy_policy_text",
            "accessibility_text",
            "ecard_privacy_statement_text",
            "ecard_name",
            "image_questionnaire_image",
            "image_placeholder",
            "image_placeholder_medium",
            "image_placeholder_small",
            "image_login_image",
            "image_crest_image",
            "image_city_card_image",
            "color_list_header",
            "color_selected_state",
            "color_not_selected_state",
            "color_navigation_bar",
            "color_gradient_from",
            "color_gradient_to",
            "color_list_item_problem",
            "color_button_text",
            "color_active_button",
            "color_active_button_text",
        )
        // No default is given, so existing user rows get NULL in the new column.
        execSQL("ALTER TABLE user_data ADD COLUMN phone_number TEXT")

        createVersion2ContentTables(db)
    }
}

fun applyVersion3Changes(db: SQLiteDatabase) {
    db.transaction {
        // The values are reset before the rename so the renamed poster and category_id columns
        // don't keep the old image and event type values.
        update(
            "events",
            "unsplash_image" to null,
            "event_type" to 0,
        )
        rawRenameColumns(
            db = this,
            table = "events",
            mapOf(
                "unsplash_image" to "poster",
                "event_type" to "category_id",
            ),
        )
    }
}

fun applyVersion4Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("ALTER TABLE events ADD COLUMN poster_width INTEGER")
        execSQL("ALTER TABLE events ADD COLUMN poster_height INTEGER")

        // The old GeoJSON bounds are read before the column is dropped; a failed read is ignored
        val cityBounds = runCatching {
            // With limit 1, only the first municipality row's bounds are carried over.
            db.query(
                table = "municipality_data",
                columns = arrayOf("city_bounds"),
                limit = "1",
            ).forFirstRow { cityBoundsReader(it) }
        }.getOrNull()

        // The drop has to come after the read above, or the old bounds are lost.
        rawDropColumns(
            db = this,
            table = "municipality_data",
            "city_bounds",
        )
        execSQL("CREATE TABLE municipality_geo_bounds (latitude REAL, longitude REAL)")

        // If the read or the GeoJSON parsing failed, the new table stays empty and the upgrade
        // still goes on; otherwise each parsed point becomes one row.
        cityBounds?.let {
            runCatching {
                geoJsonToLatLngs(it)
            }.getOrNull()?.forEach { latLng ->
                db.insert(
                    table = "municipality_geo_bounds",
                    SQLiteDatabase.CONFLICT_IGNORE,
                    "latitude" to latLng.latitude,
                    "longitude" to latLng.longitude,
                )
            }
        }
    }
}

/**
 * DROP TABLE IF EXISTS lets this step run whether or not the older tables exist; user data is
 * rebuilt, so stored user rows are lost.
 */
fun applyVersion5Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("DROP TABLE IF EXISTS user_types")
        execSQL("DROP TABLE IF EXISTS notification_addresses")
        execSQL("DROP TABLE IF EXISTS public_utility_notifications")
        execSQL("DROP TABLE IF EXISTS favorite_city_cards")

        execSQL("CREATE TABLE favorite_city_cards (id INTEGER PRIMARY KEY)")

        // USER
        execSQL("DROP TABLE IF EXISTS user_data")
        createUserTable(db)
        createAuthTable(db)

        // The DEFAULT 0 gives existing municipality rows 0 in the new column.
        execSQL("ALTER TABLE municipality_data ADD module_city_adventurer INTEGER DEFAULT 0")

        createAdventuresTables(db)

        createConfigTables(db)
    }
}

/**
 * Kept so the upgrade path can call a function for every version.
 */
@Suppress("UNUSED_PARAMETER")
fun applyVersion6Changes(db: SQLiteDatabase) {
    // No schema changes in this version
}

/**
 * The article tables are dropped and rebuilt, so stored articles are discarded.
 */
fun applyVersion7Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("DROP TABLE IF EXISTS articles")
        execSQL("DROP TABLE IF EXISTS article_categories")
        execSQL("DROP TABLE IF EXISTS article_links")
        execSQL("DROP TABLE IF EXISTS article_streams")

        recreateArticleTables(db)
    }
}

/**
 * Both config tables are replaced, and the peltafen table is created for the first time.
 */
fun applyVersion8Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("DROP TABLE IF EXISTS config_data")
        execSQL("DROP TABLE IF EXISTS config_modules")

        createConfigTable(db)
        createModuleTable(db)
        createPeltafenTable(db)
    }
}

/**
 * Drops the old config tables before creating them again together with the new user selection
 * tables.
 */
fun applyVersion9Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("DROP TABLE IF EXISTS config_problem_report")
        execSQL("DROP TABLE IF EXISTS config_user_types")
        execSQL("DROP TABLE IF EXISTS config_utility_organizations")
        execSQL("DROP TABLE IF EXISTS config_representative")

        createProblemReport(db)
        createUserTypeTable(db)
        createUtilityOrganizationsTable(db)
        createSelectedUserTypeTable(db)
        createUserNotificationPlaceTable(db)
        createUserOrganizationIdsTable(db)
        createRepresentativeTable(db)
    }
}

/**
 * Rebuilds the adventure tables from scratch, which discards their rows.
 */
fun applyVersion10Changes(db: SQLiteDatabase) {
    db.transaction {
        deleteAdventureTables(db)
        createAdventuresTables(db)
    }
}

fun applyVersion11Changes(db: SQLiteDatabase) {
    db.transaction {
        createImprintTable(db)
    }
}

/**
 * Replaces the tables created in versions 8 and 11 with their current definitions.
 */
fun applyVersion12Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("DROP TABLE IF EXISTS config_peltafen")
        createPeltafenTable(db)
        execSQL("DROP TABLE IF EXISTS config_imprint")
        createImprintTable(db)
    }
}

fun applyVersion13Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("DROP TABLE IF EXISTS user_data")
        createUserTable(db)
    }
}

fun applyVersion14Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("DROP TABLE IF EXISTS config_user_verification")
        createUserVerificationTable(db)

        createChatGptTable(db)
    }
}

/**
 * Existing events get NULL in the new column.
 */
fun applyVersion15Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("ALTER TABLE events ADD COLUMN liked TEXT")
    }
}

/**
 * Dropping events discards the columns added in versions 3, 4 and 15 along with all stored events.
 */
fun applyVersion16Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("DROP TABLE IF EXISTS events")
        createEvents2Table(db)
    }
}

fun applyVersion17Changes(db: SQLiteDatabase) {
    db.transaction {
        execSQL("DROP TABLE IF EXISTS config_sub_modules")
        createSubModuleTable(db)
    }
}
