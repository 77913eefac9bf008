/*
 * Stores and reads one municipality record, its feature-module flags, its city card categories and
 * its boundary points in the app's SQLite database. Downloaded data comes in through
 * setMunicipalityData, which also clears the stored streets version. updateMunicipalityAssets
 * later records the bounds, the image hash and the streets version after assets are fetched.
 * needImageDownload and needStreetsDownload compare incoming values with the stored hash and
 * streets version to decide whether to fetch again. Readers take the first row of
 * municipality_data with limit 1; getMunicipalityData and modules require that row to exist.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import hu.peltafen.onkormanyzatom.data.model.CityCardCategory
import hu.peltafen.onkormanyzatom.data.model.MapSettings
import hu.peltafen.onkormanyzatom.data.model.Modules
import hu.peltafen.onkormanyzatom.data.model.MunicipalityData
import hu.peltafen.onkormanyzatom.util.forFirstRow
import hu.peltafen.onkormanyzatom.util.insert
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.update
import hu.peltafen.onkormanyzatom.util.useAsList
import hu.peltafen.onkormanyzatom.util.useForEach

object MunicipalityDBHelper {
    /**
     * Resolved on every access rather than cached, so each call goes through whatever
     * Database.instance holds at that moment.
     */
    private val db: Database get() = Database.instance

    /**
     * Fetches at most one id and reports whether any row came back; use closes the cursor even
     * when reading the count throws.
     */
    val hasMunicipalityData: Boolean
        get() {
            return db.readableDatabase.run {
                query("municipality_data", arrayOf("id"), limit = "1").use { it.count > 0 }
            }
        }

    fun needImageDownload(hash: String?): Boolean {
        // True when nothing is stored yet or the incoming hash differs from the stored one. For
        // example, stored "a" and incoming "a" gives false. setHash(null) stores an empty string,
        // so a later null argument still counts as different and asks for a download.
        return !hasMunicipalityData || hash != getHash()
    }

    fun needStreetsDownload(version: String?): Boolean {
        // An empty or null version never triggers a download. setMunicipalityData writes an empty
        // streets_db_version, so right after new data is saved any non-empty version such as "3"
        // differs and returns true.
        return !version.isNullOrEmpty() &&
                (!hasMunicipalityData || version != getStreetsDbVersion())
    }

    /**
     * Categories and modules are each read with their own query before the main one. The modules
     * getter throws through its !! when no municipality row exists, so call this only after
     * hasMunicipalityData is true.
     */
    fun getMunicipalityData(): MunicipalityData {
        val cardCategories = cityCardCategories
        val modules = this.modules
        return db.readableDatabase.run {
            query("municipality_data", limit = "1").forFirstRow {
                MunicipalityData(
                    id = getInt(getColumnIndexOrThrow("id")),
                    name = getString(getColumnIndexOrThrow("name")),
                    infoLink = getString(getColumnIndexOrThrow("info_link")),
                    address = getString(getColumnIndexOrThrow("address")),
                    mapCenterLat = getDouble(getColumnIndexOrThrow("map_center_lat")),
                    mapCenterLng = getDouble(getColumnIndexOrThrow("map_center_lng")),
                    zoomLevel = getFloat(getColumnIndexOrThrow("zoom_level")),
                    hash = getString(getColumnIndexOrThrow("hash")),
                    openStreetMapId = getString(getColumnIndexOrThrow("open_street_map_id")),
                    imagesZip = getString(getColumnIndexOrThrow("images_zip")),
                    youtubeChannelId = getString(getColumnIndexOrThrow("youtube_channel_id")),
                    youtubePlaylistId = getString(getColumnIndexOrThrow("youtube_playlist_id")),
                    tvUrl = getString(getColumnIndexOrThrow("tv_url")),
                    streetsDb = getString(getColumnIndexOrThrow("streets_db")),
                    modules = modules,
                    cityCardCategories = cardCategories
                )
            }!!
        }
    }

    fun setMunicipalityData(data: MunicipalityData) {
        with(db.writableDatabase) {
            // The main row and the category rows are written as one unit. If any statement throws,
            // endTransaction runs without setTransactionSuccessful and everything rolls back.
            beginTransaction()
            try {
                // CONFLICT_REPLACE overwrites an existing row with the same id instead of failing.
                // streets_db_version is reset to an empty string, so needStreetsDownload reports a
                // new streets database as needed.
                insert("municipality_data",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to data.id,
                    "name" to data.name,
                    "info_link" to data.infoLink,
                    "address" to data.address,
                    "map_center_lat" to data.mapCenterLat,
                    "map_center_lng" to data.mapCenterLng,
                    "zoom_level" to data.zoomLevel,
                    "hash" to data.hash,
                    "open_street_map_id" to data.openStreetMapId,
                    "images_zip" to data.imagesZip,
                    "youtube_channel_id" to data.youtubeChannelId,
                    "youtube_playlist_id" to data.youtubePlaylistId,
                    "tv_url" to data.tvUrl,
                    "streets_db" to data.streetsDb,
                    "streets_db_version" to "",
                    "module_articles" to data.modules.articles,
                    "module_events" to data.modules.events,
                    "module_pois" to data.modules.pois,
                    "module_questionnaires" to data.modules.questionnaires,
                    "module_problems" to data.modules.problems,
                    "module_city_cards" to data.modules.cityCards,
                    "module_publications" to data.modules.publications,
                    "module_info_page" to data.modules.infoPage,
                    "module_youtube_channel" to data.modules.youtubeChannel,
                    "module_notifications" to data.modules.notifications,
                    "module_ecard" to data.modules.ecard,
                    "module_public_utility" to data.modules.publicUtility,
                    "module_city_card" to data.modules.cityCard,
                    "module_traffic_information" to data.modules.trafficInformation,
                    "module_unsolved_problems_view" to data.modules.unsolvedProblemsView,
                    "module_tv" to data.modules.municipalityTv,
                    "module_city_adventurer" to data.modules.cityAdventurer)

                // A null category list leaves the stored categories as they are.
                data.cityCardCategories?.let {
                    delete("municipality_city_card_types", "id NOT IN (?)", arrayOf(it.joinToString { it.id.toString() }))
                    // Each category is written with CONFLICT_REPLACE, so one with an id already
                    // present replaces the stored row.
                    it.forEach {
                        insert("municipality_city_card_types", SQLiteDatabase.CONFLICT_REPLACE,
                            "id" to it.id,
                            "name" to it.name,
                            "image" to it.image,
                            "image_pin" to it.imagePin)
                    }
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    fun getOpenStreetMapId(): String? {
        return db.readableDatabase.run {
            query("municipality_data", arrayOf("open_street_map_id"), limit = "1").forFirstRow { getString(0) }
        }
    }

    fun setOpenStreetMapId(value: String?) {
        // Null is stored as an empty string, so a later getOpenStreetMapId returns an empty string
        // rather than null for a cleared value.
        db.writableDatabase.update("municipality_data", "open_street_map_id" to (value ?: ""))
    }

    /**
     * Each argument is optional. Null or empty bounds keep the stored points, and a null hash or
     * version leaves that column unchanged, all inside one transaction.
     */
    fun updateMunicipalityAssets(cityBounds: List<LatLng>?, imageHash: String?, streetsDbVersion: String?) {
        with(db.writableDatabase) {
            beginTransaction()
            try {
                if (!cityBounds.isNullOrEmpty()) {
                    // Old points are cleared only when a replacement list exists, so the boundary
                    // is swapped as a whole rather than merged.
                    delete("municipality_geo_bounds", null, null)
                    cityBounds.forEach {
                        // CONFLICT_IGNORE skips a point rejected by a table constraint instead of
                        // aborting the whole transaction.
                        insert("municipality_geo_bounds",
                            SQLiteDatabase.CONFLICT_IGNORE,
                            "latitude" to it.latitude,
                            "longitude" to it.longitude)
                    }
                }

                // Sized for the two optional columns; only the non-null values are put.
                val cv = ContentValues(2).apply {
                    imageHash?.let { put("hash", it) }
                    streetsDbVersion?.let { put("streets_db_version", it) }
                }
                // SQLiteDatabase.update rejects an empty ContentValues, so the call is skipped
                // when both the hash and the version are null.
                if (cv.size() > 0) {
                    // A null where clause updates every row of municipality_data.
                    update("municipality_data", cv, null, null)
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    fun getGeoBounds(): LatLngBounds? {
        // LatLngBounds.Builder.build throws when no point was included, so an empty table returns
        // null first.
        if (DatabaseUtils.queryNumEntries(db.readableDatabase, "municipality_geo_bounds") == 0L) {
            return null
        }

        val builder = LatLngBounds.Builder()
        db.readableDatabase.run {
            // Every stored point widens the builder's box; three points at latitudes 47.1, 47.3
            // and 47.2 give a south edge of 47.1 and a north edge of 47.3.
            query("municipality_geo_bounds").useForEach {
                builder.include(
                    LatLng(
                        getDouble(getColumnIndexOrThrow("latitude")),
                        getDouble(getColumnIndexOrThrow("longitude"))
                    )
                )
            }
        }
        return builder.build()
    }

    fun getStreetsDbVersion(): String? {
        return db.readableDatabase.run {
            query("municipality_data", arrayOf("streets_db_version"), limit = "1").forFirstRow { getString(0) }
        }
    }

    fun setStreetsDbVersion(value: String?) {
        // Null is stored as an empty string, which needStreetsDownload then treats as differing
        // from any non-empty version.
        db.writableDatabase.update("municipality_data", "streets_db_version" to (value ?: ""))
    }

    fun getHash(): String? {
        return db.readableDatabase.run {
            query("municipality_data", arrayOf("hash"), limit = "1").forFirstRow { getString(0) }
        }
    }

    fun setHash(value: String?) {
        // Null becomes an empty string, so needImageDownload with a null hash still sees a
        // mismatch and asks for images.
        db.writableDatabase.update("municipality_data", "hash" to (value ?: ""))
    }

    val municipalityTvUrl: String?
        get() = db.readableDatabase.run {
            query("municipality_data", arrayOf("tv_url"), limit = "1").forFirstRow { getString(0) }
        }

    /**
     * Throws through the !! when no municipality row exists.
     */
    val modules: Modules
        get() {
            return db.readableDatabase.run {
                query(
                    "municipality_data",
                    arrayOf(
                        "module_articles",
                        "module_events",
                        "module_pois",
                        "module_questionnaires",
                        "module_problems",
                        "module_city_cards",
                        "module_publications",
                        "module_info_page",
                        "module_youtube_channel",
                        "module_notifications",
                        "module_ecard",
                        "module_public_utility",
                        "module_city_card",
                        "module_traffic_information",
                        "module_unsolved_problems_view",
                        "module_tv",
                        "module_city_adventurer"),
                    limit = "1",
                ).forFirstRow {
                    // The column indexes follow the order of the projection array above, so adding
                    // or reordering a column there means shifting these indexes. Any non-zero
                    // integer counts as enabled: 1 and 2 both give true, 0 gives false.
                    Modules(
                        articles = getInt(0) != 0,
                        events = getInt(1) != 0,
                        pois = getInt(2) != 0,
                        questionnaires = getInt(3) != 0,
                        problems = getInt(4) != 0,
                        cityCards = getInt(5) != 0,
                        publications = getInt(6) != 0,
                        infoPage = getInt(7) != 0,
                        youtubeChannel = getInt(8) != 0,
                        notifications = getInt(9) != 0,
                        ecard = getInt(10) != 0,
                        publicUtility = getInt(11) != 0,
                        cityCard = getInt(12) != 0,
                        trafficInformation = getInt(13) != 0,
                        unsolvedProblemsView = getInt(14) != 0,
                        municipalityTv = getInt(15) != 0,
                        cityAdventurer = getInt(16) != 0
                    )
                }!!
            }
        }

    /**
     * Reads every row of municipality_city_card_types, with no filter or ordering.
     */
    val cityCardCategories: List<CityCardCategory>
        get() {
            return db.readableDatabase.run {
                query("municipality_city_card_types").useAsList {
                    CityCardCategory(
                        id = getLong(getColumnIndexOrThrow("id")),
                        name = getString(getColumnIndexOrThrow("name")),
                        image = getString(getColumnIndexOrThrow("image")),
                        imagePin = getString(getColumnIndexOrThrow("image_pin"))
                    )
                }
            }
        }

    /**
     * Null when no municipality row is stored, unlike getMunicipalityData, which throws in that
     * case.
     */
    val mapSettings: MapSettings?
        get() {
            return db.readableDatabase.run {
                query("municipality_data", arrayOf("map_center_lat", "map_center_lng", "zoom_level"), limit = "1").forFirstRow {
                    // zoom_level is read as a float, keeping any fractional part.
                    MapSettings(
                        centerLat = getDouble(0),
                        centerLng = getDouble(1),
                        zoomLevel = getFloat(2)
                    )
                }
            }
        }

    /**
     * True when a channel id is stored and non-empty, false when only a playlist id or neither is
     * present, and null when no row exists.
     */
    val youtubeIsChannel: Boolean?
        get() = db.readableDatabase.run {
            query("municipality_data", arrayOf("youtube_channel_id", "youtube_playlist_id"), limit = "1").forFirstRow {
                !getString(0).isNullOrEmpty()
            }
        }

    val youtubeId: String?
        get() = db.readableDatabase.run {
            query("municipality_data", arrayOf("youtube_channel_id", "youtube_playlist_id"), limit = "1").forFirstRow {
                // A non-empty channel id wins; otherwise the playlist id is returned. For example,
                // a null channel id and playlist id "x" give "x".
                getString(0).orEmpty().ifEmpty { getString(1) }
            }
        }
}
