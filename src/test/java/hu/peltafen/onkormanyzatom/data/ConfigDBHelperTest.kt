/*
 * Checks that the config cache stores a parsed backend config and returns it through
 * ConfigDBHelper's typed accessors, that the stored hashes decide which assets get downloaded
 * again, and how the city bounds are kept. Each test deletes the database file and initialises it
 * anew, so nothing from an earlier test leaks in, and afterwards it closes the shared instance.
 */
package hu.peltafen.onkormanyzatom.data

import com.google.gson.Gson
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.model.ConfigData
import hu.peltafen.onkormanyzatom.data.model.MapPosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The config cache the splash writes (ConfigDBHelper.configData + updateConfigAssets) and reads back. */
@RunWith(RobolectricTestRunner::class)
class ConfigDBHelperTest {

    // The config as the backend sends it (api/v2.4/config/base), parsed as Retrofit's Gson does
    private val json = """{
        "images": {"url": "https://h/images.zip", "hash": "img-1"},
        "streets": {"url": "https://h/streets.db", "hash": "str-1"},
        "radio": {"url": "https://h/radio", "imageUrl": "https://h/radio.png", "message": "live"},
        "streamTv": {"url": "https://h/tv.m3u8"},
        "youTube": {"identifier": "UC1", "type": "Channel", "privateVideosEnabled": true},
        "lunchPayment": [{"name": "School", "url": "https://h/pay"}],
        "problems": {"id": 1, "unsolvedProblemsVisible": true, "zoomLevel": 13.5, "coordinateHash": "bounds-1",
                     "localReportOnly": true, "mapPosition": {"latitude": 47.47, "longitude": 19.04}},
        "smartMap": {"zoomLevel": 12.0, "mapPosition": {"latitude": 47.4, "longitude": 19.0},
                     "filters": [{"id": 3, "name": "Shops", "filterImage": "shops.png"}]},
        "representatives": {"zoomLevel": 11.0, "mapPosition": {"latitude": 47.5, "longitude": 19.1}},
        "imprint": {"id": 1, "title": "Imprint", "headline": "Who we are", "article": "<p>x</p>", "gallery": ["a.jpg", "b.jpg"]},
        "modules": [
            {"id": 1, "name": "articles", "position": 2, "thumbnail": "a.png", "badge": false},
            {"id": 23, "name": "weather", "position": 0, "thumbnail": null, "badge": false},
            {"id": 4, "name": "problems", "position": 1, "thumbnail": "p.png", "badge": true}
        ],
        "userTypes": [{"id": 1, "name": "Resident", "default": true}, {"id": 2, "name": "Business", "default": false}],
        "publicUtilityOrganizations": [{"id": 7, "name": "Water"}],
        "userVerification": {"enabled": true, "qrCode": "QR"},
        "chatgpt": {"authToken": "tok", "maxTokens": 100, "temperature": 0.5, "topProbabilityMass": 1.0,
                    "presencePenalty": 0.0, "frequencyPenalty": 0.0},
        "feedback": {"subModules": [{"name": "eFood", "buttonText": "Order", "thumbnail": "f.png", "position": 1}]}
    }"""

    @Before
    fun setUp() = RuntimeEnvironment.getApplication().let {
        // Deleting the file first gives every test an empty cache; the first assertions of two
        // tests rely on this.
        it.deleteDatabase("municipality_database")
        Database.initDatabase(it)
    }

    @After
    fun tearDown() = Database.instance.close()

    @Test
    fun configIsWrittenAndReadBack() {
        assertFalse(ConfigDBHelper.hasConfigData)
        // Assigning the property stores the config; the reads that follow go back through the
        // database.
        ConfigDBHelper.configData = Gson().fromJson(json, ConfigData::class.java)

        assertTrue(ConfigDBHelper.hasConfigData)
        val cached = ConfigDBHelper.configData
        // badges come back per module, the weather module is kept but not visible
        assertEquals(mapOf("articles" to false, "weather" to false, "problems" to true), cached.modules.associate { it.name to it.badge })
        // Weather is in the stored module list with its badge but is left out of visibleModules.
        assertEquals(setOf("articles", "problems"), ConfigDBHelper.visibleModules.map { it.name }.toSet())
        assertEquals("problems", ConfigDBHelper.getModuleBy(4)?.name)
        // An id that no module has yields null rather than throwing.
        assertNull(ConfigDBHelper.getModuleBy(99))

        assertEquals("https://h/images.zip", cached.images?.url)
        assertEquals("str-1", cached.streets?.hash)
        assertEquals("https://h/radio", cached.radio?.url)
        // The flag is derived from the youTube type "Channel".
        assertTrue(ConfigDBHelper.youtubeIsChannel)
        assertEquals(listOf("Resident", "Business"), cached.userTypes?.map { it.name })
        // The JSON key "default" is mapped to each user type's default flag.
        assertEquals(listOf(true, false), cached.userTypes?.map { it.default })
        assertEquals("Water", cached.publicUtilityOrganizations?.single()?.name)
        assertEquals("tok", ConfigDBHelper.chatGpt?.authToken)
        assertEquals("Imprint", ConfigDBHelper.imprint?.title)
        // The imprint's gallery is carried over as the article's image list.
        assertEquals(listOf("a.jpg", "b.jpg"), ConfigDBHelper.getImprintAsArticle()?.images)
        assertEquals("eFood", cached.feedback?.subModules?.single()?.name)
        assertEquals("https://h/pay", ConfigDBHelper.lunchPayment?.single()?.url)

        // the map sections keep their zoom and position
        assertEquals(13.5f, ConfigDBHelper.problemReport?.zoomLevel)
        assertEquals(MapPosition(47.47, 19.04), ConfigDBHelper.problemReport?.mapPosition)
        // This returns the representatives section, which has zoom 11.0 in the JSON.
        assertEquals(11f, ConfigDBHelper.getRepresentativeSettings("representative")?.zoomLevel)
        assertEquals(MapPosition(47.4, 19.0), ConfigDBHelper.smartMap?.mapPosition)
        // City card categories are built from smartMap filters, with filterImage becoming image.
        assertEquals("shops.png", ConfigDBHelper.cityCardCategories.single().image)
        // Looking up "problem_report" gives the same section as problemReport.
        assertEquals(13.5f, ConfigDBHelper.getMapSettings("problem_report")?.zoomLevel)
    }

    @Test
    fun newConfigReplacesModulesAndBadges() {
        val first = Gson().fromJson(json, ConfigData::class.java)
        ConfigDBHelper.configData = first
        // the splash sets the user's badges on the modules before it stores the config again
        val second = first.copy(modules = first.modules.filter { it.id != 4 })
        // badge is mutable on Module, so the change is made on the copied list before it is
        // stored.
        second.modules.first { it.id == 1 }.badge = true
        ConfigDBHelper.configData = second

        // The second store replaces the module list completely: module 4 is gone and module 1
        // carries the new badge. The order 1, 23 is the order of the filtered JSON list.
        assertEquals(listOf(1 to true, 23 to false), ConfigDBHelper.modules.map { it.id to it.badge })
    }

    @Test
    fun storedHashesDecideTheDownloads() {
        // nothing cached yet: everything with a version is downloaded
        assertTrue(ConfigDBHelper.needImageDownload("img-1"))
        // With no hashes stored yet, any non-empty version counts as needing a download.
        assertTrue(ConfigDBHelper.needStreetsDownload("str-1"))
        assertTrue(ConfigDBHelper.needBoundRefresh("bounds-1"))

        ConfigDBHelper.configData = Gson().fromJson(json, ConfigData::class.java)
        // After the config is stored, its images, streets and problems coordinateHash values serve
        // as the stored versions: an equal hash means no download, and a different one means a
        // download.
        assertFalse(ConfigDBHelper.needImageDownload("img-1"))
        assertTrue(ConfigDBHelper.needImageDownload("img-2"))
        assertFalse(ConfigDBHelper.needStreetsDownload("str-1"))
        assertTrue(ConfigDBHelper.needStreetsDownload("str-2"))
        assertFalse(ConfigDBHelper.needBoundRefresh("bounds-1"))
        assertTrue(ConfigDBHelper.needBoundRefresh("bounds-2"))
        // no version means no download
        assertFalse(ConfigDBHelper.needStreetsDownload(""))
        // An empty or null version never triggers a download, whether or not a hash is stored.
        assertFalse(ConfigDBHelper.needBoundRefresh(null))
    }

    @Test
    fun cityBoundsAreReplacedOnlyByANewBoundary() {
        assertNull(ConfigDBHelper.geoBounds)
        val bounds = listOf(MapPosition(47.40, 19.00), MapPosition(47.50, 19.10), MapPosition(47.45, 19.20))
        ConfigDBHelper.updateConfigAssets(bounds, "img-1", "str-1")

        val stored = ConfigDBHelper.geoBounds!!
        // The bounds cover all the given points. The latitudes 47.40, 47.50 and 47.45 give a
        // southwest latitude of 47.40, and the longitudes 19.00, 19.10 and 19.20 give a northeast
        // longitude of 19.20.
        assertEquals(47.40, stored.southwest.latitude, 1e-9)
        assertEquals(19.20, stored.northeast.longitude, 1e-9)

        // a failed boundary download (null) or an empty one keeps the stored bounds
        ConfigDBHelper.updateConfigAssets(null, null, null)
        ConfigDBHelper.updateConfigAssets(emptyList(), null, null)
        // Neither null nor an empty list replaces the stored bounds.
        assertEquals(stored, ConfigDBHelper.geoBounds)

        ConfigDBHelper.updateConfigAssets(listOf(MapPosition(1.0, 2.0), MapPosition(3.0, 4.0)), null, null)
        // A non-empty list replaces the bounds: with points (1,2) and (3,4), the northeast
        // latitude becomes 3.0.
        assertEquals(3.0, ConfigDBHelper.geoBounds!!.northeast.latitude, 1e-9)
    }
}
