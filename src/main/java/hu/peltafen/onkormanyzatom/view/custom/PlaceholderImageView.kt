/*
 * Keeps an image view in one of two states, placeholder or loaded bitmap, tracked by
 * showingPlaceholder. showPlaceholder saves the image's scale type and applies the placeholder's,
 * and onBitmapLoaded restores it. The load binding adapter starts a Picasso load with the view as
 * its Target, or resets the view when the url is null or empty. placeholderDrawable swaps the
 * placeholder, which is redrawn at once only while it is showing.
 */
package hu.peltafen.onkormanyzatom.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.util.loadUrlOrPath

/**
 * An image view that shows a placeholder (with its own scale type, size, tint and alpha) until a
 * Picasso load delivers the image, and again when the load fails or the view is reset. It is
 * itself the Picasso Target of those loads.
 */
open class PlaceholderImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Target {

    var placeholder: Drawable? = null
        set(value) {
            field = value
            if (showingPlaceholder) showPlaceholder()
        }
    private var placeholderAlpha = 1f
    private var placeholderScaleType = ScaleType.CENTER_INSIDE
    private var placeholderSizeScale = 1f
    private var placeholderTint: Int? = null
    private var imageScaleType: ScaleType = scaleType
    private var showingPlaceholder = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PlaceholderImageView, defStyleAttr, 0).run {
            placeholderAlpha = getFloat(R.styleable.PlaceholderImageView_placeholderAlpha, 1f)
            placeholderSizeScale = getFloat(R.styleable.PlaceholderImageView_placeholderSizeScale, 1f)
            val type = getInt(R.styleable.PlaceholderImageView_placeholderScaleType, -1)
            // The attribute is an index into SCALE_TYPES, or -1 when unset; 6, for example, gives
            // CENTER_CROP.
            if (type >= 0) placeholderScaleType = SCALE_TYPES[type]
            if (hasValue(R.styleable.PlaceholderImageView_placeholderTint)) {
                placeholderTint = getColor(R.styleable.PlaceholderImageView_placeholderTint, 0)
            }
            placeholder = getDrawable(R.styleable.PlaceholderImageView_placeholder)
            recycle()
        }
        if (drawable == null) showPlaceholder()
    }

    /** Drops a pending load and shows the placeholder again (recycled list rows). */
    fun reset() {
        // The cast picks the Target overload: the view is both an ImageView and a Target, and its
        // loads go to it as a Target.
        Picasso.get().cancelRequest(this as Target)
        showPlaceholder()
    }

    private fun showPlaceholder() {
        // Saved only when leaving the image state; a second call while the placeholder shows would
        // otherwise store the placeholder's scale type as the image's.
        if (!showingPlaceholder) imageScaleType = scaleType
        showingPlaceholder = true
        scaleType = placeholderScaleType
        // Each view gets a fresh, mutated copy, so tint and alpha do not reach other users of the
        // same drawable; without a constant state, the original is mutated instead.
        val d = placeholder?.constantState?.newDrawable(resources)?.mutate() ?: placeholder?.mutate()
        d?.let { p ->
            placeholderTint?.let { p.setTint(it) }
            p.alpha = (placeholderAlpha * 255).toInt()
        }
        // A size scale of 0.6 gives 0.2, an inset of a fifth on each side, so the placeholder
        // fills the middle 60%; a scale of 1 or more adds no inset.
        val inset = (1f - placeholderSizeScale) / 2
        setImageDrawable(if (d != null && inset > 0f) InsetDrawable(d, inset) else d)
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        if (showingPlaceholder) scaleType = imageScaleType
        showingPlaceholder = false
        setImageBitmap(bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = showPlaceholder()

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = showPlaceholder()

    private companion object {
        // the order of the placeholderScaleType enum in attrs.xml
        val SCALE_TYPES = arrayOf(
            ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER,
            ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE
        )
    }
}

@BindingAdapter("load")
fun PlaceholderImageView.load(url: String?) {
    if (url.isNullOrEmpty()) {
        reset()
        return
    }
    Picasso.get().loadUrlOrPath(url).into(this as Target)
}

@BindingAdapter("placeholderDrawable")
fun PlaceholderImageView.setPlaceholderDrawable(drawable: Drawable?) {
    placeholder = drawable
}
