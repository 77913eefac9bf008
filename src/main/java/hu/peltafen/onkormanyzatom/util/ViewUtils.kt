package hu.peltafen.onkormanyzatom.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.http.SslError
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.provider.ImageProvider
import java.io.File
import java.text.Normalizer

/** Removes the view from its parent, if it has one. */
fun View.remove() {
    (parent as? ViewGroup)?.removeView(this)
}

/** Animates the layout height from the current height to [height] pixels. */
fun View.animateHeight(height: Int) {
    ValueAnimator.ofInt(this.height, height).apply {
        duration = 300
        addUpdateListener { animator ->
            layoutParams = layoutParams.also { it.height = animator.animatedValue as Int }
        }
    }.start()
}

/** Animates the top margin from its current value to [margin] pixels. */
fun View.animateMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    ValueAnimator.ofInt(params.topMargin, margin).apply {
        duration = 300
        addUpdateListener { animator ->
            params.topMargin = animator.animatedValue as Int
            layoutParams = params
        }
    }.start()
}

/** A short horizontal shake, used to reject an action. */
fun View.shake() {
    val d = 8 * resources.displayMetrics.density
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, d, -d, d, -d, d / 2, -d / 2, 0f)
        .setDuration(400)
        .start()
}

/** A short vibration; devices without a vibrator are left alone. */
@Suppress("DEPRECATION")
fun Context.vibrateDevice() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (!vibrator.hasVibrator()) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(100)
    }
}

/** Sets the theme's selectable item background as foreground, so a touch shows a ripple. */
fun View.addRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)
    } else {
        setBackgroundResource(outValue.resourceId)
    }
    isClickable = true
}

val ViewGroup.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Tells the adapter that its whole content was replaced: the old rows are removed and the current
 * ones inserted.
 */
fun RecyclerView.Adapter<*>.notifyReload(oldSize: Int) {
    notifyItemRangeRemoved(0, oldSize)
    notifyItemRangeInserted(0, itemCount)
}

fun RecyclerView.clearItemDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}

/** Replaces every item decoration with [decoration]. */
fun RecyclerView.setAsOnlyItemDecoration(decoration: RecyclerView.ItemDecoration) {
    clearItemDecorations()
    addItemDecoration(decoration)
}

/** Keeps [n] rows off screen bound, so scrolling back does not reload their images. */
fun RecyclerView.applyFasterImageLoading(n: Int = 20) {
    setItemViewCacheSize(n)
}

fun Int.boundTo(range: IntRange): Int = coerceIn(range)

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

fun RecyclerView.ViewHolder.getString(@StringRes id: Int, vararg args: Any?): String =
    itemView.context.getString(id, *args)

@Suppress("UNCHECKED_CAST")
fun <T : View?> ViewDataBinding.findViewById(@IdRes id: Int): T = root.findViewById<View>(id) as T

/** Pages with an invalid certificate are never shown. */
fun SslError?.shouldProceedOnSslError(): Boolean = false

/** The spacing of the plain lists: dp_16 between, before and after the rows. */
fun Fragment.createItemDecoration() = hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration()

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/** Drops the accents and upper-cases, so OCR text compares with either spelling. */
fun String.unaccent(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "").uppercase()

fun Location.getLatLng(): LatLng = LatLng(latitude, longitude)

private fun RequestCreator.into(view: ImageView, callback: (Boolean) -> Unit) =
    into(view, object : Callback {
        override fun onSuccess() = callback(true)
        override fun onError(e: Exception?) = callback(false)
    })

/** Loads a URL; the callback tells whether it succeeded. */
fun ImageView.load(url: String?, callback: (Boolean) -> Unit) {
    if (url.isNullOrEmpty()) return callback(false)
    Picasso.get().loadUrlOrPath(url).into(this, callback)
}

/** Picasso reads only addresses with a scheme: a bare path (a downloaded image) is loaded as its file. */
fun Picasso.loadUrlOrPath(url: String): RequestCreator = if (url.startsWith("/")) load(File(url)) else load(url)

fun ImageView.load(file: File, callback: (Boolean) -> Unit) {
    Picasso.get().load(file).into(this, callback)
}

fun TextView.setTextColorResource(@ColorRes id: Int) {
    setTextColor(ContextCompat.getColor(context, id))
}

/** Tints the text's compound drawables with the colour [id]. */
fun TextView.setCompoundDrawableTintResource(@ColorRes id: Int) {
    TextViewCompat.setCompoundDrawableTintList(this, ContextCompat.getColorStateList(context, id))
}

/** The map marker of a smart map place: its category's image, or null when the category has none. */
fun createCityCardCategoryBitmap(context: Context, card: CityCard): Bitmap? =
    (ImageProvider.getCityCardCategoryDrawable(context, card.categoryId)
        as? BitmapDrawable)?.bitmap

/** Sets the method and keeps the cursor where it was (setting it moves the cursor to the start). */
fun EditText.setAdaptingTransformationMethod(method: TransformationMethod?) {
    val selection = selectionEnd
    transformationMethod = method
    if (selection >= 0) setSelection(selection.coerceAtMost(length()))
}

fun EditText.getAdaptingTransformationMethod(): TransformationMethod? = transformationMethod

/** Shows a hidden password or hides a shown one. */
fun EditText.swapPasswordTransformationMethod() {
    setAdaptingTransformationMethod(if (transformationMethod == null) PasswordTransformationMethod.getInstance() else null)
}

/** The crossed eye while the password is shown, the open eye while it is hidden. */
fun ImageView.setEyeIcon(method: TransformationMethod?) {
    setImageResource(if (method == null) R.drawable.ic_eye_2 else R.drawable.ic_eye)
}

fun Fragment.hideKeyboard(): Unit = hideKeyboard(this)

/** Listens to the progress only; the start and end of a touch are ignored. */
fun SeekBar.setOnSeekBarChangeListener(onProgressChanged: (SeekBar, Int, Boolean) -> Unit) =
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onProgressChanged(seekBar, progress, fromUser)
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
