package hu.peltafen.onkormanyzatom.util

import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import java.io.File

/** An image could not be read or encoded for sending. */
class EncodingException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** The photos of a report being written (picked or taken); the report screens delete it when they close. */
fun Context.problemImageDirectory(): File = File(cacheDir, "problem_images")

/** A new empty JPEG file in [problemImageDirectory], or null when it cannot be created. */
fun Context.createNewProblemImage(): File? = runCatching {
    File.createTempFile("problem_", ".jpg", problemImageDirectory().apply { mkdirs() })
}.getOrNull()

/**
 * The image decoded no larger than needed for a [width] x [height] view (power-of-two
 * subsampling); a size of 0 decodes it whole.
 */
fun File.decodeBitmapFile(width: Int, height: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    var sample = 1
    while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
        sample *= 2
    }
    return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
}

/** The image as a Base64 JPEG of [quality] (0-100); EncodingException when it cannot be read. */
fun File.decodeImage(quality: Int): String {
    val bitmap = BitmapFactory.decodeFile(path) ?: throw EncodingException("Cannot decode $path")
    val out = ByteArrayOutputStream()
    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) throw EncodingException("Cannot encode $path")
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

/** Animates a pair of ints (e.g. top and bottom padding) both at once. */
class IntPairEvaluator : TypeEvaluator<Pair<Int, Int>> {
    override fun evaluate(fraction: Float, start: Pair<Int, Int>, end: Pair<Int, Int>): Pair<Int, Int> =
        (start.first + (end.first - start.first) * fraction).toInt() to
                (start.second + (end.second - start.second) * fraction).toInt()
}

/** Replaces the start and/or end compound drawable, keeping the others. */
fun TextView.updateCompoundDrawables(@DrawableRes start: Int? = null, @DrawableRes end: Int? = null) {
    val current = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        start?.let { ContextCompat.getDrawable(context, it) } ?: current[0],
        current[1],
        end?.let { ContextCompat.getDrawable(context, it) } ?: current[2],
        current[3]
    )
}
