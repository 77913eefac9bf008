package hu.peltafen.onkormanyzatom.util

import android.content.Context
import java.io.File
import java.util.Locale
import java.util.zip.ZipInputStream

// The offline copy of an adventure, unpacked from its zip: the adventure's directory holds the
// route (GPX), images/ the adventure's and its points' images, and <pointId>/<taskId>/ the file
// of each task (audio, panorama, 3D model).

fun getAdventureDir(context: Context, adventureId: Long): File =
    File(context.getAdventuresParentDir(), adventureId.toString())

fun getAdventureImageDir(context: Context, adventureId: Long): File =
    File(getAdventureDir(context, adventureId), "images")

fun Context.getAdventureImage(adventureId: Long, fileName: String): File =
    File(getAdventureImageDir(this, adventureId), fileName)

fun getAdventureResourceFolder(context: Context, adventureId: Long, pointId: Long, taskId: Long): File =
    File(getAdventureDir(context, adventureId), "$pointId/$taskId")

fun getAdventureResource(context: Context, adventureId: Long, pointId: Long, taskId: Long, fileName: String): File =
    File(getAdventureResourceFolder(context, adventureId, pointId, taskId), fileName)

/** The 3D model in a task's folder (glTF, GLB, OBJ or Sceneform file), or null. */
fun get3DAsset(folder: File): File? =
    folder.listFiles()?.firstOrNull { it.extension.lowercase() in listOf("glb", "gltf", "obj", "sfb") }

/** The size in SI units, e.g. 1 234 567 bytes: "1.2 MB". */
fun Long.humanReadableByteCountSI(): String {
    if (this < 1000) return "$this B"
    var value = this.toDouble()
    var unit = 0
    while (value >= 999.95 && unit < 5) {
        value /= 1000
        unit++
    }
    return String.format(Locale.US, "%.1f %cB", value, "kMGTPE"[unit - 1])
}

/** Unpacks a zip into [dir] keeping its folders. */
fun unpackZip(zip: File, dir: File) {
    ZipInputStream(zip.inputStream()).use { input ->
        generateSequence { input.nextEntry }.filterNot { it.isDirectory }.forEach { entry ->
            val file = File(dir, entry.name)
            if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) return@forEach
            file.parentFile?.mkdirs()
            file.outputStream().use { input.copyTo(it) }
        }
    }
}
