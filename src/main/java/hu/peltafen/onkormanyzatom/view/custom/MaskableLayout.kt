package hu.peltafen.onkormanyzatom.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import hu.peltafen.onkormanyzatom.R

/**
 * Draws its children through a mask drawable (the shaped headers of the detail screens): the
 * children are drawn into a layer, then the mask is drawn over it with the given Porter-Duff mode
 * (DST_IN when none is given, which keeps the children where the mask is opaque).
 */
class MaskableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mask: Drawable? = null
    private var maskBitmap: Bitmap? = null
    private val paint = Paint()

    init {
        var mode = PorterDuff.Mode.DST_IN
        context.obtainStyledAttributes(attrs, R.styleable.MaskableLayout, defStyleAttr, 0).run {
            mask = getDrawable(R.styleable.MaskableLayout_mask)
            paint.isAntiAlias = getBoolean(R.styleable.MaskableLayout_anti_aliasing, true)
            getString(R.styleable.MaskableLayout_porterduffxfermode)?.let { name ->
                mode = runCatching { PorterDuff.Mode.valueOf(name.uppercase()) }.getOrDefault(mode)
            }
            recycle()
        }
        paint.xfermode = PorterDuffXfermode(mode)
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        maskBitmap = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        val bitmap = maskBitmap ?: createMaskBitmap()
        if (bitmap == null) {
            super.dispatchDraw(canvas)
            return
        }
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        canvas.restoreToCount(save)
    }

    private fun createMaskBitmap(): Bitmap? {
        val m = mask ?: return null
        if (width <= 0 || height <= 0) return null
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            m.setBounds(0, 0, width, height)
            m.draw(Canvas(it))
            maskBitmap = it
        }
    }
}
