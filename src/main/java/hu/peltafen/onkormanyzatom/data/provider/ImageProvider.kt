package hu.peltafen.onkormanyzatom.data.provider

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import java.io.File

/**
 * The images of the config's images zip, unpacked flat by the splash into getParentDir.
 */
object ImageProvider {

    fun getParentDir(context: Context): File = File(context.filesDir, "images")

    /**
     * The icon of a smart map category: the unpacked file that the category's filter image names.
     * Null when the category or its file is missing.
     */
    fun getCityCardCategoryDrawable(context: Context, categoryId: Long): Drawable? {
        val image = ConfigDBHelper.cityCardCategories.firstOrNull { it.id == categoryId }?.image
        if (image.isNullOrEmpty()) return null
        val file = File(getParentDir(context), File(image).name)
        if (!file.isFile) return null
        return BitmapDrawable(context.resources, file.path).takeIf { it.bitmap != null }
    }
}
