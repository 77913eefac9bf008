/*
 * Loads the app configuration at splash time and refreshes the assets it points to. getConfig runs
 * on a background coroutine and fetches the config, falling back to the cached config when the
 * request throws or returns an error status. When ConfigDBHelper reports the boundary, images or
 * streets database stale, it downloads them concurrently and also merges module badges. It then
 * saves the config, passes the results to ConfigDBHelper.updateConfigAssets and calls the listener
 * on the UI thread. The helper methods catch exceptions thrown by their request and return null or
 * an empty value instead.
 */
package hu.peltafen.onkormanyzatom.view.splash

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.StreetsDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.ConfigData
import hu.peltafen.onkormanyzatom.data.model.EducationTrail
import hu.peltafen.onkormanyzatom.data.model.MapPosition
import hu.peltafen.onkormanyzatom.data.service.BadgeVisibilities
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.flatUnpackZip
import hu.peltafen.onkormanyzatom.util.geoJsonToLatLngs
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onIO
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.util.writeToFile
import kotlinx.coroutines.async
import retrofit2.HttpException
import java.io.File
import java.io.IOException

class SplashViewModel: ViewModel() {

    fun getConfig(imagesDir: File, streetsDbDir: File, listener: (Result<ConfigData>) -> Unit) {
        onDefault {
            val response = runCatching { Executor.apiServiceV2.getConfig().execute() }
            // With cached config data the listener still gets a config when the request fails
            response.onFailure {
                if (ConfigDBHelper.hasConfigData) onUI { listener.invoke(Result.success(ConfigDBHelper.configData!!)) }
                else onUI { listener.invoke(Result.failure(it)) }
                return@onDefault
            }
            val result = response.getOrThrow()
            if (!result.isSuccessful) {
                if (ConfigDBHelper.hasConfigData) onUI { listener.invoke(Result.success(ConfigDBHelper.configData!!)) }
                else onUI { listener.invoke(Result.failure(HttpException(result))) }
                return@onDefault
            }

            val configData = result.body() as ConfigData
            // The comparison with true is needed because the let chain yields null when there is
            // no coordinate hash, and that case skips the boundary download.
            val boundsDownload = if (configData.problems?.coordinateHash?.let { ConfigDBHelper.needBoundRefresh(it) } == true) async { getBoundary() } else null
            val imagesDownload = if (configData.images?.url != null && ConfigDBHelper.needImageDownload(configData.images!!.hash)) async { downloadImages(configData.images!!.hash, configData.images!!.url!!, imagesDir).takeIf { it.isNotEmpty() } } else null
            // The streets database is downloaded when its file is missing even if the hash is
            // current, so a file deleted by a failed earlier download is fetched again.
            val streetsDownload = if (configData.streets != null && (!StreetsDBHelper.getDBFile(streetsDbDir).exists() || ConfigDBHelper.needStreetsDownload(configData.streets!!.hash))) async { downloadStreetsDb(configData.streets!!.url, streetsDbDir, configData.streets!!.hash) } else null

            // Badges are awaited at once, while the three downloads keep running. A badge value is
            // copied onto every module whose name equals the badge type.
            val badges = if (UserDBHelper.hasUserData) async { getModuleBadges() }.await() else null
            for (moduleConfig in configData.modules)
                badges?.badgeVisibilities?.forEach { badge ->
                    if (moduleConfig.name == badge.type) {
                        moduleConfig.badge = badge.value
                    }
                }

            // Each of these is null when its download was skipped or failed, and that null is what
            // updateConfigAssets receives.
            val cityBounds = boundsDownload?.await()
            val imageHash = imagesDownload?.await()
            val streetsDbVersion = streetsDownload?.await()
            ConfigDBHelper.configData = configData
            // The config stores the new images hash; a failed image download clears it, so the
            // next start downloads the images again.
            if (imagesDownload != null && imageHash == null) ConfigDBHelper.images = null
            // The last step runs in order: save to the database on the IO dispatcher, then notify
            // the listener on the UI thread.
            onIO { ConfigDBHelper.updateConfigAssets(cityBounds, imageHash, streetsDbVersion) }
            onUI { listener.invoke(Result.success(configData)) }
        }
    }

    fun getBoundary(): List<MapPosition>? = runCatching { Executor.apiServiceV2.getCityBoundary().execute() }.getOrNull()?.body()
    fun getModuleBadges(): BadgeVisibilities? = runCatching { Executor.apiServiceV2.getModuleBadges().execute() }.getOrNull()?.body()
    /**
     * Returns the hash when the zip arrives and is unpacked, otherwise an empty string, which
     * getConfig turns into null.
     */
    fun downloadImages(hash: String, url: String, parent: File): String = runCatching { Executor.apiServiceV2.downloadFile(url).execute() }.getOrNull()?.body()?.let { flatUnpackZip(it, parent); hash } ?: ""

    fun getEducationTrails(): List<EducationTrail>? = runCatching { Executor.adventuresService.getAllEducationTrail(1L).execute() }.getOrNull()?.body()

    fun downloadStreetsDb(url: String, parent: File, hash: String): String? {
        if (!parent.exists()) parent.mkdirs()
        // Any old file is deleted before the request, so a failed download leaves no database file
        // and the method returns null.
        val dbFile = StreetsDBHelper.getDBFile(parent).apply { if (exists()) delete() }
        return runCatching { Executor.apiServiceV2.downloadFile(url).execute() }.getOrNull()?.body()?.let { file -> writeToFile(file, dbFile); hash }
    }

    @Throws(IOException::class)
    fun getPolys(id: String): List<LatLng>? = runCatching { Executor.osmService.getPolygons(id).execute() }.getOrNull()?.body()?.string()?.let { geoJsonToLatLngs(it) }
}
