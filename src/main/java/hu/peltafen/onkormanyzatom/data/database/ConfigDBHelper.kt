/*
 * Caches the downloaded app configuration in SQLite and reads it back, with one table per section.
 * Every single-row section is written with id 1 under CONFLICT_REPLACE and read back as the first
 * row, while most list sections delete old rows before inserting the new ones. The configData
 * setter writes the whole configuration in one transaction by calling each section setter in turn,
 * and its getter rebuilds a ConfigData from those same section getters. The need* checks compare
 * hashes or versions from the server with the stored ones to decide whether assets must be
 * downloaded again. Map positions for several sections share the config_map_positions table, keyed
 * by a section name.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.core.database.sqlite.transaction
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.model.ChatGpt
import hu.peltafen.onkormanyzatom.data.model.CityCardCategory
import hu.peltafen.onkormanyzatom.data.model.ConfigData
import hu.peltafen.onkormanyzatom.data.model.Filter
import hu.peltafen.onkormanyzatom.data.model.Imprint
import hu.peltafen.onkormanyzatom.data.model.LunchPayment
import hu.peltafen.onkormanyzatom.data.model.MapConfig
import hu.peltafen.onkormanyzatom.data.model.MapPosition
import hu.peltafen.onkormanyzatom.data.model.MapSettings
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Module
import hu.peltafen.onkormanyzatom.data.model.ProblemReport
import hu.peltafen.onkormanyzatom.data.model.RadioStream
import hu.peltafen.onkormanyzatom.data.model.SmartMap
import hu.peltafen.onkormanyzatom.data.model.SubModule
import hu.peltafen.onkormanyzatom.data.model.SubModules
import hu.peltafen.onkormanyzatom.data.model.Url
import hu.peltafen.onkormanyzatom.data.model.UrlHash
import hu.peltafen.onkormanyzatom.data.model.UserType
import hu.peltafen.onkormanyzatom.data.model.UserVerification
import hu.peltafen.onkormanyzatom.data.model.UtilityOrganization
import hu.peltafen.onkormanyzatom.data.model.Youtube
import hu.peltafen.onkormanyzatom.util.forFirstRow
import hu.peltafen.onkormanyzatom.util.insert
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.useAsList
import hu.peltafen.onkormanyzatom.util.useForEach

/**
 * Holds no cached values of its own. Every property queries or writes the database on each access,
 * so reading a property twice runs its query twice.
 */
object ConfigDBHelper {

    /**
     * youtubeIsChannel compares the lowercased stored YouTube type against this value.
     */
    const val CHANNEL = "channel"
    const val PLAYLIST = "playlist"

    /**
     * Looked up from Database.instance on every access rather than kept in a field.
     */
    private val database get() = Database.instance

    /**
     * True as soon as config_data has at least one row. The configData getter depends on this,
     * because its !! fails on an empty table.
     */
    val hasConfigData: Boolean
        get() {
            database.readableDatabase.query("config_data", arrayOf("id"), limit = "1").use {
                return it.count > 0
            }
        }

    /**
     * True when nothing is cached yet or when the server hash differs from the stored images hash.
     * Example: stored "a1" with incoming "a1" gives false, and incoming "b2" gives true.
     */
    fun needImageDownload(hash: String?): Boolean = when {
        !hasConfigData || hash != images?.hash -> true
        else -> false
    }

    /**
     * Same rule as needImageDownload, checked against the educational trail images row.
     */
    fun needEducationTrailImageDownload(hash: String?): Boolean = when {
        !hasConfigData || hash != educationalTrailOfflineImages?.hash -> true
        else -> false
    }


    /**
     * Unlike the image checks, a null or empty version never asks for a download. With config data
     * present, a missing streets row never matches a non-empty version, so it gives true. Example:
     * stored "v2" with incoming "v2" gives false, and incoming "v3" gives true.
     */
    fun needStreetsDownload(version: String?): Boolean = when {
        version.isNullOrEmpty() -> false
        hasConfigData && version == (streets?.hash ?: "") -> false
        else -> true
    }

    /**
     * Same three-way rule as needStreetsDownload, checked against the coordinate_hash written by
     * the problemReport setter.
     */
    fun needBoundRefresh(hash: String?): Boolean = when {
        hash.isNullOrEmpty() -> false
        hasConfigData && hash == (problemReport?.coordinateHash ?: "") -> false
        else -> true
    }

    /**
     * Takes only streamTv from the config_data row itself. Every other field comes from a section
     * getter, so one call runs one query per section. Lunch payment, smart map, problem report and
     * representatives are stored by the setter but not passed here, so the result holds whatever
     * ConfigData gives them when they are left out. The trailing !! throws when config_data is
     * empty, so callers should check hasConfigData first.
     */
    var configData: ConfigData
        get() = database.readableDatabase.query("config_data", limit = "1").forFirstRow {
            ConfigData(
                images = images,
                streets = streets,
                radio = radio,
                streamTv = Url(getString(getColumnIndexOrThrow("stream_tv"))),
                youTube = youtube,
                peltafen = peltafen,
                imprint = imprint,
                modules = modules,
                userTypes = userTypes,
                publicUtilityOrganizations = utilityOrganizations,
                userVerification = userVerification,
                chatgpt = chatGpt,
                feedback = SubModules(subModules)
            )
        }!!
        set(data) {
            // All sections are written inside this block. The section setters called below open
            // their own transaction blocks within it.
            database.writableDatabase.transaction {

                // Stores the url of radio, stream_tv, partner_reg and city_card, using "" for a
                // missing section. Only stream_tv is read back by the getter.
                insert(
                    "config_data",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "radio" to (data.radio?.url ?: ""),
                    "stream_tv" to (data.streamTv?.url ?: ""),
                    "partner_reg" to (data.partnerreg?.url ?: ""),
                    "city_card" to (data.cityCard?.cardImageUrl ?: "")
                )

                // These sections are overwritten only when the new data carries the named field,
                // and otherwise the cached value stays. For example, images without a hash keep
                // the old images row, and problems being null keeps the old problem report.
                data.images?.hash?.let { images = data.images }
                data.streets?.hash?.let { streets = data.streets }
                data.lunchPayment?.let { lunchPayment = data.lunchPayment }
                data.streets?.url?.let { streets = data.streets }
                data.radio?.url?.let { radio = data.radio }
                data.youTube?.identifier?.let { youtube = data.youTube }
                data.problems?.let { problemReport = data.problems }
                data.smartMap?.let { smartMap = data.smartMap }
                data.representatives?.let { representative = data.representatives }
                // The sections from here on are overwritten unconditionally. The list setters
                // delete the old rows first, so a null list leaves those tables empty. peltafen
                // and imprint ignore null or untitled data and keep the old row.
                modules = data.modules
                userTypes = data.userTypes
                utilityOrganizations = data.publicUtilityOrganizations
                peltafen = data.peltafen
                imprint = data.imprint
                userVerification = data.userVerification
                chatGpt = data.chatgpt
                // Sub-modules are written only when feedback carries a list. A null feedback or
                // list leaves the existing rows as they are.
                data.feedback?.subModules?.let {
                    subModules = it
                }

            }
        }

    /**
     * Each argument is optional, and null leaves that part of the stored data untouched.
     */
    fun updateConfigAssets(cityBounds: List<MapPosition>?, imageHash: String?, streetsDbVersion: String?) {
        database.writableDatabase.transaction {
            // The old outline is cleared only when a non-empty list arrives. A null or empty list
            // keeps the previous bounds.
            cityBounds?.orEmpty()?.takeIf { it.isNotEmpty() }?.also {
                delete("municipality_geo_bounds", null, null)
                it.forEach { mapPosition ->
                    insert(
                        "municipality_geo_bounds",
                        SQLiteDatabase.CONFLICT_IGNORE,
                        "latitude" to mapPosition.latitude,
                        "longitude" to mapPosition.longitude
                    )
                }
            }

            // Only non-null values go into the update. When both arguments are null the size is 0,
            // takeIf yields null and no update runs. Example: imageHash "h1" with streetsDbVersion
            // null changes only the hash column.
            val cv = ContentValues(2).apply {
                imageHash?.let {
                    put("hash", it)
                }
                streetsDbVersion?.let {
                    put("streets_db_version", it)
                }
            }.takeIf { it.size() > 0 }
            // There is no where clause, so the values apply to every row of municipality_data.
            cv?.let { update("municipality_data", it, null, null) }
        }
    }

    val geoBounds: LatLngBounds?
        get() {
            database.readableDatabase.let {
                // An empty table returns null here because LatLngBounds.Builder.build throws when
                // no point was included.
                if (DatabaseUtils.queryNumEntries(it, "municipality_geo_bounds") == 0L) {
                    return null
                }

                // Builds the smallest box that holds every stored point. For the points (47.5,
                // 19.0) and (47.6, 19.2), the south-west corner is (47.5, 19.0) and the north-east
                // corner is (47.6, 19.2).
                LatLngBounds.Builder().also { builder ->
                    it.query("municipality_geo_bounds").useForEach {
                        builder.include(
                            LatLng(
                                getDouble(getColumnIndexOrThrow("latitude")),
                                getDouble(getColumnIndexOrThrow("longitude"))
                            )
                        )
                    }
                }.build().run { return this }
            }
        }

    var educationalTrailOfflineImages: UrlHash?
        get() = database.readableDatabase
            .query("config_education_trail_images", arrayOf("url", "hash"), limit = "1")
            .forFirstRow { UrlHash(getString(getColumnIndexOrThrow("url")), getString(getColumnIndexOrThrow("hash"))) }
        set(data) {
            database.writableDatabase.transaction {
                // A null write stores "" for url and hash, so the getter afterwards returns a
                // UrlHash with empty fields rather than null. The getter returns null only while
                // the table has no row at all. The images and streets setters behave the same way.
                insert(
                    "config_education_trail_images",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "url" to (data?.url ?: ""),
                    "hash" to (data?.hash ?: "")
                )
            }
        }

    /**
     * needImageDownload compares server hashes against the hash kept here.
     */
    var images: UrlHash?
        get() = database.readableDatabase
            .query("config_images", arrayOf("url", "hash"), limit = "1")
            .forFirstRow { UrlHash(getString(getColumnIndexOrThrow("url")), getString(getColumnIndexOrThrow("hash"))) }
        set(data) {
            database.writableDatabase.transaction {
                insert(
                    "config_images",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "url" to (data?.url ?: ""),
                    "hash" to (data?.hash ?: "")
                )
            }
        }

    /**
     * needStreetsDownload compares server versions against the hash kept here. configData's setter
     * may write this row twice in one call, once for the hash and once for the url.
     */
    var streets: UrlHash?
        get() = database.readableDatabase
            .query("config_streets", arrayOf("url", "hash"), limit = "1")
            .forFirstRow { UrlHash(getString(getColumnIndexOrThrow("url")), getString(getColumnIndexOrThrow("hash"))) }
        set(data) {
            database.writableDatabase.transaction {
                insert(
                    "config_streets",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "url" to (data?.url ?: ""),
                    "hash" to (data?.hash ?: "")
                )
            }
        }

    var radio: RadioStream?
        get() = database.readableDatabase
            .query("config_radio", arrayOf("url", "imageUrl", "message"), limit = "1")
            .forFirstRow {
                RadioStream(
                    getString(getColumnIndexOrThrow("url")),
                    getString(getColumnIndexOrThrow("imageUrl")),
                    getString(getColumnIndexOrThrow("message"))
                )
            }
        set(data) {
            // A null stream still writes the id 1 row with empty strings, so the getter then
            // returns a RadioStream rather than null.
            database.writableDatabase.transaction {
                insert(
                    "config_radio",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "url" to (data?.url ?: ""),
                    "imageUrl" to (data?.imageUrl ?: ""),
                    "message" to (data?.message ?: "")
                )
            }
        }

    var lunchPayment: List<LunchPayment>?
        get() = database.readableDatabase
            .query("config_lunch_payment", arrayOf("name", "url"))
            .useAsList { LunchPayment(getString(getColumnIndexOrThrow("name")), getString(getColumnIndexOrThrow("url"))) }
        set(data) {
            database.writableDatabase.transaction {
                // The whole table is cleared first, so the stored list always matches the last
                // list written, with nothing left over from earlier writes.
                delete("config_lunch_payment", null, null)
                data?.forEach {
                    insert(
                        "config_lunch_payment",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "name" to it.name,
                        "url" to it.url
                    )
                }
            }
        }

    var utilityOrganizations: List<UtilityOrganization>?
        get() = database.readableDatabase
            .query("config_utility_organizations", arrayOf("id", "name"))
            .useAsList { UtilityOrganization(getInt(getColumnIndexOrThrow("id")), getString(getColumnIndexOrThrow("name"))) }
        set(data) {
            database.writableDatabase.transaction {
                delete("config_utility_organizations", null, null)
                data?.forEach {
                    insert(
                        "config_utility_organizations",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "name" to it.name
                    )
                }
            }
        }

    var userTypes: List<UserType>?
        get() = database.readableDatabase
            .query("config_user_types", arrayOf("id", "name", "is_default"))
            .useAsList {
                // is_default is read as true only when the stored value is 1.
                UserType(
                    getInt(getColumnIndexOrThrow("id")),
                    getString(getColumnIndexOrThrow("name")),
                    getInt(getColumnIndexOrThrow("is_default")) == 1
                )
            }
        set(data) {
            database.writableDatabase.transaction {
                delete("config_user_types", null, null)
                data?.forEach {
                    insert(
                        "config_user_types",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "name" to it.name,
                        "is_default" to it.default
                    )
                }
            }
        }

    /**
     * Rows come back without an ORDER BY. Callers that need menu order must sort by the position
     * field themselves.
     */
    var modules: List<Module>
        get() = database.readableDatabase
            .query("config_modules")
            .useAsList {
                Module(
                    getInt(getColumnIndexOrThrow("id")),
                    getString(getColumnIndexOrThrow("name")),
                    getInt(getColumnIndexOrThrow("position")),
                    getString(getColumnIndexOrThrow("thumbnail")),
                    getInt(getColumnIndexOrThrow("badge")) == 1
                )
            }
        set(data) {
            database.writableDatabase.transaction {
                // The joined ids are bound as a single argument
                delete("config_modules", "id NOT IN (?)", arrayOf(data.joinToString { "${it.id}" }))
                // Each module is inserted with CONFLICT_REPLACE, so a new row that clashes on a
                // unique column replaces the old one.
                data.forEach {
                    insert(
                        "config_modules",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "name" to it.name,
                        "position" to it.position,
                        "thumbnail" to it.thumbnail,
                        "badge" to it.badge
                    )
                }
            }
        }

    /**
     * Drops every module whose type equals the weather menu entry's type. The filter runs on a
     * fresh query each time.
     */
    val visibleModules: List<Module> get() = modules.filterNot { it.type == MenuModule.WEATHER.type }

    /**
     * Returns null when no stored module has this id. The id is bound as a string argument.
     */
    fun getModuleBy(id: Int): Module? = database.readableDatabase
            .query("config_modules", selection = "id=?", selectionArgs = arrayOf("$id"), limit = "1")
            .forFirstRow {
                Module(
                    getInt(getColumnIndexOrThrow("id")),
                    getString(getColumnIndexOrThrow("name")),
                    getInt(getColumnIndexOrThrow("position")),
                    getString(getColumnIndexOrThrow("thumbnail")),
                    getInt(getColumnIndexOrThrow("badge")) == 1
                )
            }

    /**
     * The position is stored separately in config_map_positions under the key "representative",
     * and the getter reads it back from there.
     */
    var representative: MapConfig?
        get() = database.readableDatabase
            .query("config_representative", limit = "1")
            ?.forFirstRow { MapConfig(getFloat(getColumnIndexOrThrow("zoom_level")), getMapPosition("representative")) }
        set(data) {
            // A null data still writes the id 1 row, passing a null zoom level. The stored
            // position is replaced only when a new one is given; otherwise the old row under
            // "representative" stays.
            database.writableDatabase.transaction {
                insert(
                    "config_representative",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "zoom_level" to data?.zoomLevel
                )
                data?.mapPosition?.also {
                    insert("config_map_positions",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to "representative",
                        "latitude" to it.latitude,
                        "longitude" to it.longitude
                    )
                }
            }
        }

    /**
     * The getter takes its filters from smartMapFilters, not from this row, and its position from
     * the "smart_map" entry of config_map_positions.
     */
    var smartMap: SmartMap?
        get() = database.readableDatabase
            .query("config_smart_map", limit = "1")
            ?.forFirstRow { SmartMap(getFloat(getColumnIndexOrThrow("zoom_level")), getMapPosition("smart_map"), smartMapFilters) }
        set(data) {
            database.writableDatabase.transaction {
                insert(
                    "config_smart_map",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "zoom_level" to data?.zoomLevel
                )
                data?.mapPosition?.also {
                    insert("config_map_positions",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to "smart_map",
                        "latitude" to it.latitude,
                        "longitude" to it.longitude
                    )
                }
                // When filters is null, neither the delete nor the inserts run, so the cached
                // filters stay. Otherwise also passes the same list on to forEach after the
                // delete.
                data?.filters?.also {
                    delete(
                        "config_smart_map_filters",
                        "id NOT IN (?)",
                        arrayOf(it.joinToString { filter -> "${filter.id}" })
                    )
                }?.forEach {
                    // A missing filter image is stored as "", so rows written here always read
                    // back a non-null filter_image.
                    insert(
                        "config_smart_map_filters",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "name" to it.name,
                        "filter_image" to (it.filterImage ?: "")
                    )
                }
            }
        }

    val smartMapFilters: List<Filter>
        get() = database.readableDatabase
            .query("config_smart_map_filters")
            .useAsList {
                Filter(
                    getInt(getColumnIndexOrThrow("id")),
                    getString(getColumnIndexOrThrow("name")),
                    getString(getColumnIndexOrThrow("filter_image"))
                )
            }

    // City card categories are read from the smart map filter table
    val cityCardCategories: List<CityCardCategory>
        get() = database.readableDatabase
            .query("config_smart_map_filters")
            .useAsList {
                CityCardCategory(
                    getInt(getColumnIndexOrThrow("id")),
                    getString(getColumnIndexOrThrow("name")),
                    getString(getColumnIndexOrThrow("filter_image"))
                )
            }

    /**
     * Same query as getRepresentativeSettings. The zoom is that of the config section the key
     * names.
     */
    fun getMapSettings(id: String): MapSettings? = database.readableDatabase
        .query("config_map_positions", selection = "id=?", selectionArgs = arrayOf(id), limit = "1")
        ?.forFirstRow {
            // zoomLevelOf runs a further query on the section table. For representative and
            // smart_map it also repeats the position lookup through that section's getter.
            MapSettings(
                getDouble(getColumnIndexOrThrow("latitude")),
                getDouble(getColumnIndexOrThrow("longitude")),
                zoomLevelOf(id)
            )
        }

    /**
     * Reads the same table and zoom as getMapSettings.
     */
    fun getRepresentativeSettings(id: String): MapSettings? = database.readableDatabase
        .query("config_map_positions", selection = "id=?", selectionArgs = arrayOf(id), limit = "1")
        ?.forFirstRow {
            MapSettings(
                getDouble(getColumnIndexOrThrow("latitude")),
                getDouble(getColumnIndexOrThrow("longitude")),
                zoomLevelOf(id)
            )
        }

    // The zoom of the section whose position is stored under this key (0 when it has none)
    private fun zoomLevelOf(id: String): Float = when (id) {
        "representative" -> representative?.zoomLevel
        "smart_map" -> smartMap?.zoomLevel
        else -> problemReport?.zoomLevel
    } ?: 0f


    /**
     * Returns null when no position was ever stored under this key, for example when a section's
     * setter only ever received a null mapPosition.
     */
    fun getMapPosition(id: String): MapPosition? = database.readableDatabase
        .query("config_map_positions", selection = "id=?", selectionArgs = arrayOf(id), limit = "1")
        ?.forFirstRow {
            MapPosition(
                getDouble(getColumnIndexOrThrow("latitude")),
                getDouble(getColumnIndexOrThrow("longitude"))
            )
        }

    var problemReport: ProblemReport?
        get() = database.readableDatabase
            .query("config_problem_report", limit = "1")
            ?.forFirstRow {
                // The first value passed is the row's id column, which the setter always writes as
                // 1.
                ProblemReport(
                    getInt(getColumnIndexOrThrow("id")),
                    getInt(getColumnIndexOrThrow("unsolved_problems_visible")) == 1,
                    getFloat(getColumnIndexOrThrow("zoom_level")),
                    getString(getColumnIndexOrThrow("coordinate_hash")),
                    getInt(getColumnIndexOrThrow("local_report_only")) == 1,
                    getMapPosition("problem_report")
                )
            }
        set(data) {
            database.writableDatabase.transaction {
                // needBoundRefresh compares incoming hashes against the coordinate_hash stored
                // here.
                insert(
                    "config_problem_report",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "unsolved_problems_visible" to data?.unsolvedProblemsVisible,
                    "zoom_level" to data?.zoomLevel,
                    "coordinate_hash" to data?.coordinateHash,
                    "local_report_only" to data?.localReportOnly
                )
                // The position is written only when present, so a report without one keeps the
                // previously stored "problem_report" position.
                data?.mapPosition?.also {
                    insert(
                        "config_map_positions",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to "problem_report",
                        "latitude" to it.latitude,
                        "longitude" to it.longitude
                    )
                }
            }
        }

    var youtube: Youtube?
        get() = database.readableDatabase
            .query("config_youtube", arrayOf("identifier", "type", "privateVideosEnabled"), limit = "1")
            .forFirstRow {
                Youtube(
                    getString(getColumnIndexOrThrow("identifier")),
                    getString(getColumnIndexOrThrow("type")),
                    getInt(getColumnIndexOrThrow("privateVideosEnabled")) == 1
                )
            }
        set(data) {
            database.writableDatabase.transaction {
                // identifier and type fall back to "", so after a null write youtubeId is "" and
                // youtubeIsChannel is false.
                insert(
                    "config_youtube",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "identifier" to (data?.identifier ?: ""),
                    "type" to (data?.type ?: ""),
                    "privateVideosEnabled" to data?.privateVideosEnabled
                )
            }
        }

    val youtubeIsChannel: Boolean
        get() {
            // The type is lowercased first, so "Channel" and "CHANNEL" both match CHANNEL. A
            // missing row gives "" and therefore false.
            val currentType = (youtube?.type ?: "").lowercase()
            return currentType == CHANNEL
        }

    /**
     * Returns "" rather than null when no YouTube row is stored.
     */
    val youtubeId: String get() = youtube?.identifier ?: ""

    /**
     * Returns false when no YouTube row is stored.
     */
    val hasPrivateVideos: Boolean get() = youtube?.privateVideosEnabled ?: false

    var peltafen: Imprint?
        get() = database.readableDatabase
            .query("config_peltafen", limit = "1")
            .forFirstRow {
                Imprint(
                    id = getLong(getColumnIndexOrThrow("id")),
                    title = getString(getColumnIndexOrThrow("title")),
                    headline = getString(getColumnIndexOrThrow("headline")),
                    article = getString(getColumnIndexOrThrow("article")),
                    image = getString(getColumnIndexOrThrow("image")),
                    youtubeUrl = getString(getColumnIndexOrThrow("youtube")),
                    gallery = getString(getColumnIndexOrThrow("gallery"))?.split(","),
                    categoryName = getString(getColumnIndexOrThrow("categoryName"))
                )
            }
        set(data) {
            // When a title is present, the table is emptied and the single id 1 row is written
            // again inside one transaction.
            data?.takeIf { it.title != null }?.also {
                database.writableDatabase.transaction {
                    delete("config_peltafen", null, null)
                    // The gallery urls are stored joined by commas, for example "a.jpg,b.jpg". An
                    // empty gallery is stored as NULL. The getter splits this column back into a list.
                    insert(
                        "config_peltafen",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to 1,
                        "title" to it.title,
                        "headline" to it.headline,
                        "article" to it.article,
                        "image" to it.image,
                        "youtube" to it.youtubeUrl,
                        "gallery" to it.gallery?.takeIf { gallery -> gallery.isNotEmpty() }?.joinToString(separator = ","),
                        "categoryName" to (it.categoryName ?: "")
                    )
                }
            }
        }

    /**
     * Wraps the cached page as an Article with fixed category id -2 and fixed colours. created is
     * the time of each call in epoch seconds, not a stored date.
     */
    fun getPeltafenAsArticle() = peltafen?.let {
        Article(
            id = it.id,
            title = it.title,
            lead = it.headline,
            headlineImage = it.image,
            thumbnail = it.image,
            article = it.article,
            created = System.currentTimeMillis() / 1000,
            youtubeLink = it.youtubeUrl,
            images = it.gallery,
            viewed = true,
            type = null, streamUrl = null, streamType = null, stream = null, link = null, links = null,
            categoryId = -2, featured = false, sponsorImage = null, questionnaires = null,
            category = Article.Category(
                id = -2,
                name = it.categoryName ?: "",
                textColor = "#FFFFFF",
                backgroundColor = "#C6060A"
            )
        )
    }

    var imprint: Imprint?
        get() = database.readableDatabase
            .query("config_imprint", limit = "1")
            .forFirstRow {
                // Mapped column by column in the same way as peltafen, but from config_imprint.
                Imprint(
                    id = getLong(getColumnIndexOrThrow("id")),
                    title = getString(getColumnIndexOrThrow("title")),
                    headline = getString(getColumnIndexOrThrow("headline")),
                    article = getString(getColumnIndexOrThrow("article")),
                    image = getString(getColumnIndexOrThrow("image")),
                    youtubeUrl = getString(getColumnIndexOrThrow("youtube")),
                    gallery = getString(getColumnIndexOrThrow("gallery"))?.split(","),
                    categoryName = getString(getColumnIndexOrThrow("categoryName"))
                )
            }
        set(data) {
            // Follows the same rules as the peltafen setter, including the comma-joined gallery
            // and NULL for an empty one.
            data?.takeIf { it.title != null }?.also {
                database.writableDatabase.transaction {
                    delete("config_imprint", null, null)
                    insert(
                        "config_imprint",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to 1,
                        "title" to it.title,
                        "headline" to it.headline,
                        "article" to it.article,
                        "image" to it.image,
                        "youtube" to it.youtubeUrl,
                        "gallery" to it.gallery?.takeIf { gallery -> gallery.isNotEmpty() }?.joinToString(separator = ","),
                        "categoryName" to (it.categoryName ?: "")
                    )
                }
            }
        }

    /**
     * Same mapping as getPeltafenAsArticle, except no youtubeUrl is passed.
     */
    fun getImprintAsArticle() = imprint?.let {
        Article(
            id = it.id,
            title = it.title,
            lead = it.headline,
            headlineImage = it.image,
            thumbnail = it.image,
            article = it.article,
            created = System.currentTimeMillis() / 1000,
            images = it.gallery,
            viewed = true,
            type = null, youtubeLink = null, streamUrl = null, streamType = null, stream = null, link = null, links = null,
            categoryId = -2, featured = false, sponsorImage = null, questionnaires = null,
            category = Article.Category(
                id = -2,
                name = it.categoryName ?: "",
                textColor = "#FFFFFF",
                backgroundColor = "#C6060A"
            )
        )
    }

    var userVerification: UserVerification?
        get() = database.readableDatabase
            .query("config_user_verification", limit = "1")
            ?.forFirstRow {
                UserVerification(
                    getInt(getColumnIndexOrThrow("enabled")) == 1,
                    getString(getColumnIndexOrThrow("qrCode"))
                )
            }
        set(data) {
            // A null data still writes the id 1 row, passing null for enabled and qrCode.
            database.writableDatabase.transaction {
                insert("config_user_verification",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "enabled" to data?.enabled,
                    "qrCode" to data?.qrCode
                )
            }
        }

    var chatGpt: ChatGpt?
        get() = database.readableDatabase
            .query("config_chat_gpt", limit = "1")
            ?.forFirstRow {
                ChatGpt(
                    getString(getColumnIndexOrThrow("authToken")),
                    getInt(getColumnIndexOrThrow("maxTokens")),
                    getDouble(getColumnIndexOrThrow("temperature")),
                    getDouble(getColumnIndexOrThrow("topProbabilityMass")),
                    getDouble(getColumnIndexOrThrow("presencePenalty")),
                    getDouble(getColumnIndexOrThrow("frequencyPenalty"))
                )
            }
        set(data) {
            // Writes all six fields as given, passing null for each when data is null.
            database.writableDatabase.transaction {
                insert("config_chat_gpt",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to 1,
                    "authToken" to data?.authToken,
                    "maxTokens" to data?.maxTokens,
                    "temperature" to data?.temperature,
                    "topProbabilityMass" to data?.topProbabilityMass,
                    "presencePenalty" to data?.presencePenalty,
                    "frequencyPenalty" to data?.frequencyPenalty
                )
            }
        }

    var subModules: List<SubModule>
        get() = database.readableDatabase
            .query("config_sub_modules")
            .useAsList {
                SubModule(
                    getString(getColumnIndexOrThrow("name")),
                    getString(getColumnIndexOrThrow("buttonText")),
                    getString(getColumnIndexOrThrow("thumbnail")),
                    getInt(getColumnIndexOrThrow("position"))
                )
            }
        set(data) {
            database.writableDatabase.transaction {
                // Unlike the other list setters, nothing is deleted first. Each entry is inserted
                // with CONFLICT_REPLACE, so whether it replaces an earlier row depends on the
                // table's unique columns.
                data.forEach {
                    insert(
                        "config_sub_modules",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "name" to it.name,
                        "buttonText" to it.buttonText,
                        "thumbnail" to it.thumbnail,
                        "position" to it.position
                    )
                }
            }
        }

}
