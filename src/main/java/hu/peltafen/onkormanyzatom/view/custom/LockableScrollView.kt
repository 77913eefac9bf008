/*
 * A NestedScrollView whose scrolling can be turned off, either from code or from XML through the
 * first attribute of its styleable. When it is locked, both touch handlers return false, so drags
 * neither scroll the view nor get intercepted from its children. Nested scrolling follows the same
 * flag.
 */
package hu.peltafen.onkormanyzatom.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import hu.peltafen.onkormanyzatom.R

class LockableScrollView : NestedScrollView {

    var scrollingEnabled: Boolean = true
        set(value) {
            field = value
            // Nested scrolling is switched together with touch, so a locked view also stops taking
            // part in nested scrolls.
            isNestedScrollingEnabled = value
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs, defStyleAttr)
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int?) {
        // With no attributes, scrolling keeps its default of enabled.
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, R.styleable.LockableScrollView, defStyleAttr ?: 0, 0).run {
            // Index 0 is the first attribute declared in the styleable. When it is absent,
            // scrolling stays enabled.
            scrollingEnabled = getBoolean(0, true)
            recycle()
        }
    }

    // A locked view neither scrolls on a drag nor takes the gesture from its children.
    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollingEnabled && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollingEnabled && super.onInterceptTouchEvent(ev)
}
