package hu.peltafen.onkormanyzatom.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import hu.peltafen.onkormanyzatom.R

class LockableScrollView : NestedScrollView {

    var scrollingEnabled: Boolean = true
        set(value) {
            field = value
            isNestedScrollingEnabled = false
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs, defStyleAttr)
    }

    /**
     * Attributes exist only when inflated from XML. The single-argument constructor keeps the
     * default of true.
     */
    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int?) {
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, R.styleable.LockableScrollView, defStyleAttr ?: 0, 0).run {
            // Index 0 is the first attribute of the LockableScrollView styleable; when it is
            // absent, scrolling stays enabled.
            scrollingEnabled = getBoolean(0, true)
            recycle()
        }
    }
}
