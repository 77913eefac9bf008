package hu.peltafen.onkormanyzatom.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.database.MunicipalityDBHelper
import hu.peltafen.onkormanyzatom.data.model.ConfigData
import hu.peltafen.onkormanyzatom.data.model.Module
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local database created at its version and upgraded from version 1. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Database.instance.close()

    /**
     * Maps each user table to the set of its column names, leaving out SQLite's internal tables
     * and android_metadata. Column 1 of each table_info row is the column name, and each
     * generateSequence stops at the first null, which comes once the cursor is exhausted.
     */
    private fun SQLiteDatabase.schema(): Map<String, Set<String>> =
        rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
            .associateWith { table ->
                rawQuery("PRAGMA table_info($table)", null).use { c ->
                    generateSequence { if (c.moveToNext()) c.getString(1) else null }.toSet()
                }
            }

    /**
     * Records the schema of a newly created database, then closes it so the file can be deleted
     * and rebuilt.
     */
    private fun freshSchema(): Map<String, Set<String>> {
        context.deleteDatabase("municipality_database")
        Database.initDatabase(context)
        return Database.instance.readableDatabase.schema().also { Database.instance.close() }
    }

    @Test
    fun newDatabaseIsCreatedAtItsVersion() {
        Database.initDatabase(context)
        val db = Database.instance.readableDatabase
        // 17 is the schema version; the upgrade test below expects the same number.
        assertEquals(17, db.version)
        val schema = db.schema()
        assertTrue(schema.keys.containsAll(listOf("user_data", "user_authentication", "municipality_data",
            "config_data", "config_modules", "config_chat_gpt", "config_peltafen", "config_imprint",
            "publications", "weather", "adventures", "education_trail")))
        assertFalse(ConfigDBHelper.hasConfigData)
    }

    @Test
    fun version1DatabaseIsUpgradedToTheSchemaOfANewOne() {
        // The fresh schema is captured first and then serves as the target of the upgrade.
        val fresh = freshSchema()

        // The version 1 database: the municipality config with its old columns and GeoJSON bounds
        context.deleteDatabase("municipality_database")
        // The file is opened at the path of the database Database uses; the parent directory is
        // created in case it does not exist after the delete.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("municipality_database").apply { parentFile?.mkdirs() }, null).use { db ->
            val oldColumns = listOf("eula_text", "privacy_policy_text", "accessibility_text", "ecard_privacy_statement_text",
                "ecard_name", "image_questionnaire_image", "image_placeholder", "image_placeholder_medium",
                "image_placeholder_small", "image_login_image", "image_crest_image", "image_city_card_image",
                "color_list_header", "color_selected_state", "color_not_selected_state", "color_navigation_bar",
                "color_gradient_from", "color_gradient_to", "color_list_item_problem", "color_button_text",
                "color_active_button", "color_active_button_text", "city_bounds")
            // The version 1 table lacks module_city_adventurer and has the old columns instead, so
            // the upgrade has to add the one and drop the others to match the fresh schema.
            val columns = (fresh.getValue("municipality_data") - "module_city_adventurer" - "id") + oldColumns
            db.execSQL("CREATE TABLE municipality_data (id INTEGER PRIMARY KEY, ${columns.joinToString { "$it TEXT" }})")
            // The GeoJSON coordinates are [longitude, latitude] pairs.
            db.execSQL("INSERT INTO municipality_data (id, name, module_articles, city_bounds) VALUES (1, 'Újbuda', 1, ?)",
                arrayOf("""{"type":"Polygon","coordinates":[[[19.0,47.4],[19.1,47.5],[19.05,47.45]]]}"""))
            db.execSQL("CREATE TABLE municipality_city_card_types (id INTEGER PRIMARY KEY, name TEXT, image TEXT, image_pin TEXT)")
            db.execSQL("CREATE TABLE user_data (id INTEGER PRIMARY KEY, name TEXT, email TEXT, token TEXT)")
            db.execSQL("CREATE TABLE user_types (id INTEGER PRIMARY KEY)")
            // Setting version 1 makes the next initDatabase upgrade the file from 1 to 17.
            db.version = 1
        }

        Database.initDatabase(context)
        val db = Database.instance.writableDatabase
        assertEquals(17, db.version)
        // Any leftover or missing table or column fails this equality.
        assertEquals(fresh, db.schema())
        // the municipality row survives, its GeoJSON bounds moved to their own table
        assertEquals("Újbuda", MunicipalityDBHelper.getMunicipalityData().name)
        assertTrue(MunicipalityDBHelper.modules.articles)
        // The latitudes of the polygon are 47.4, 47.5 and 47.45, so the northeast corner comes out
        // at 47.5; reading it correctly shows the GeoJSON pairs were taken as longitude then
        // latitude.
        assertEquals(47.5, MunicipalityDBHelper.getGeoBounds()!!.northeast.latitude, 1e-9)
        // and the upgraded database takes a config
        ConfigDBHelper.configData = ConfigData(modules = listOf(Module(1, "articles", 0, null, false)), images = null,
            streets = null, radio = null, youTube = null, peltafen = null, imprint = null, userTypes = null,
            publicUtilityOrganizations = null, userVerification = null, chatgpt = null, feedback = null)
        // Only the one module stored here is visible.
        assertEquals(listOf("articles"), ConfigDBHelper.visibleModules.map { it.name })
    }
}
