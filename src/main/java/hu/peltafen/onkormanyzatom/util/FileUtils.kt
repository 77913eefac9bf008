package hu.peltafen.onkormanyzatom.util

import android.content.Context
import android.os.StatFs
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.util.zip.ZipInputStream
import okhttp3.ResponseBody

/** A directory of that name in the app's cache directory, created when missing. */
fun Context.cacheDir(name: String): File = File(cacheDir, name).apply { mkdirs() }

/**
 * About 2 % of the space on the directory's volume, kept between [min] and [max] bytes; [min] when
 * the volume cannot be read.
 */
fun calculateDiskCacheSize(dir: File, min: Long, max: Long): Long {
    val size = runCatching {
        val statFs = StatFs(dir.absolutePath)
        statFs.blockCountLong * statFs.blockSizeLong / 50
    }.getOrDefault(min)
    return size.coerceIn(min, max)
}

/** Where downloaded publication PDFs are kept. */
fun Context.publicationsDirectory(): File = File(filesDir, "publications").apply { mkdirs() }

val Context.publicationsDirectory: File
    get() = publicationsDirectory()

/** The parent of the downloaded (offline) adventures, one directory each. */
fun Context.getAdventuresParentDir(): File = File(filesDir, "adventures").apply { mkdirs() }

/**
 * Unpacks a zip into [dir] without its folders: every file lands directly in [dir] under its own
 * name. The body is closed at the end.
 */
fun flatUnpackZip(body: ResponseBody, dir: File) {
    dir.mkdirs()
    body.use {
        ZipInputStream(it.byteStream()).use { zip ->
            generateSequence { zip.nextEntry }.filterNot { entry -> entry.isDirectory }.forEach { entry ->
                val name = entry.name.substringAfterLast('/')
                if (name.isNotEmpty()) File(dir, name).outputStream().use { out -> zip.copyTo(out) }
            }
        }
    }
}

/** Streams the body into [file], replacing it; the body is closed at the end. */
fun writeToFile(body: ResponseBody, file: File) {
    file.parentFile?.mkdirs()
    body.use { file.outputStream().use { out -> it.byteStream().copyTo(out) } }
}

/**
 * Every position of a GeoJSON text (a geometry, a feature or a collection of them) in order.
 * GeoJSON writes [longitude, latitude].
 */
fun geoJsonToLatLngs(json: String): List<LatLng> {
    val result = mutableListOf<LatLng>()
    fun positions(element: JsonElement) {
        if (!element.isJsonArray) return
        val array: JsonArray = element.asJsonArray
        if (array.size() >= 2 && array[0].isJsonPrimitive) {
            result.add(LatLng(array[1].asDouble, array[0].asDouble))
        } else {
            array.forEach { positions(it) }
        }
    }
    fun walk(element: JsonElement) {
        when {
            element.isJsonArray -> element.asJsonArray.forEach { walk(it) }
            element.isJsonObject -> element.asJsonObject.let { o ->
                o.get("coordinates")?.let { positions(it) }
                listOf("geometry", "geometries", "features").forEach { key -> o.get(key)?.let { walk(it) } }
            }
        }
    }
    walk(JsonParser.parseString(json))
    return result
}
