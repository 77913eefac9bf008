package hu.peltafen.onkormanyzatom.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.method.TransformationMethod
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

// The call forms that take the receiver as their first argument. They live apart from the
// extension forms in ViewUtils.kt because both compile to the same JVM signature.

fun load(view: ImageView, url: String?, callback: (Boolean) -> Unit) = view.load(url, callback)

fun load(view: ImageView, resId: Int?, callback: (Boolean) -> Unit) {
    if (resId == null || resId == 0) return callback(false)
    view.setImageResource(resId)
    callback(true)
}

fun loadHtml(webView: WebView, html: String) {
    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
}

/**
 * Shows the drawable of a weather icon code such as "01d" (ic_weather_01d); an unknown or missing
 * code leaves the view empty.
 */
fun setWeatherSource(view: ImageView, icon: String?) {
    val res = view.context.resources
    val id = icon?.let { res.getIdentifier("ic_weather_$it", "drawable", view.context.packageName) } ?: 0
    if (id != 0) view.setImageResource(id) else view.setImageDrawable(null)
}

fun setTextColorResource(textView: TextView, @ColorRes id: Int) = textView.setTextColorResource(id)

/** Elevation exists from Lollipop on; older platforms keep the flat look. */
fun setElevationDepending(view: View, px: Number) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) view.elevation = px.toFloat()
}

fun setAdaptingTransformationMethod(editText: EditText, method: TransformationMethod?) =
    editText.setAdaptingTransformationMethod(method)

fun getContext(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

fun getString(holder: RecyclerView.ViewHolder, @StringRes id: Int, vararg args: Any?): String =
    holder.itemView.context.getString(id, *args)

fun vibrateDevice(context: Context) = context.vibrateDevice()

fun applyFasterImageLoading(recyclerView: RecyclerView, n: Int = 20) = recyclerView.applyFasterImageLoading(n)

fun getScreenWidth(context: Context): Int = context.getScreenWidth()

fun showToast(context: Context, @StringRes id: Int, long: Boolean = false) {
    Toast.makeText(context, id, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

fun getDefaultDisplaySize(windowManager: WindowManager): Point = windowManager.defaultDisplaySize

fun animateText(textView: TextView, text: CharSequence?) = textView.animateText(text)

fun problemImageDirectory(context: Context): java.io.File = context.problemImageDirectory()

fun createNewProblemImage(context: Context): java.io.File? = context.createNewProblemImage()

fun decodeBitmapFile(file: java.io.File, width: Int, height: Int) = file.decodeBitmapFile(width, height)
