/*
 * A ConstraintLayout that flips a boolean checked state on each click and cross-fades its
 * background between two drawables held in a TransitionDrawable. The constructors first read
 * optional XML attributes for both backgrounds and the starting state, then initView installs the
 * internal click toggle and builds the background. Every change of checked notifies the registered
 * listeners, then plays the matching animation. The public setOnClickListener does nothing, so
 * outside code cannot replace the toggle and reacts through addListener instead.
 */
package hu.peltafen.onkormanyzatom.view.custom.check_view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.util.setElevationDepending

open class CheckView : ConstraintLayout {

    /**
     * Starting drawables from resources; an XML attribute or setBackgrounds may replace either
     * one, and refreshBackground must run afterwards for the change to show.
     */
    protected var defaultBg = ContextCompat.getDrawable(context, R.drawable.rounded_white_stroke)
    protected var checkedBg = ContextCompat.getDrawable(context, R.drawable.rounded_white)
    /**
     * A HashSet, so adding the same lambda instance twice still fires it only once, and the call
     * order among listeners is not fixed.
     */
    private val listeners = HashSet<(View, Boolean) -> Unit>()
    var checked: Boolean = false
        set(value) {
            // Assigning the current value again returns here, so no listener runs and no animation
            // plays.
            if (field != value) {
                field = value
                // Listeners see the new value before the background transition starts.
                listeners.forEach { it.invoke(this, value) }
                if (value) {
                    animateToSelected()
                } else {
                    animateToDeselected()
                }
            }
        }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        construct(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        construct(context, attrs, defStyle)
        initView()
    }

    /**
     * The two-argument constructor leaves defStyleAttr at 0, so no default style attribute is
     * looked up.
     */
    private fun construct(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) {
        if (attrs == null) {
            return
        }
        context.theme?.obtainStyledAttributes(
                attrs,
                R.styleable.CheckView,
                defStyleAttr,
                0
        )?.apply {
            val defaultDrawable = getDrawable(R.styleable.CheckView_defaultBg)
            if (defaultDrawable != null) {
                defaultBg = defaultDrawable
            }

            val checkedDrawable = getDrawable(R.styleable.CheckView_checkedBg)
            if (checkedDrawable != null) {
                checkedBg = checkedDrawable
            }

            val isChecked = getBoolean(R.styleable.CheckView_checked, false)
            // This runs before initView, so the background is not yet a TransitionDrawable and the
            // animation calls do nothing; refreshBackground then shows the checked drawable at
            // once.
            checked = isChecked

            // The typed array must be recycled after its values are read.
            recycle()
        }
    }

    private fun initView() {
        // Calls super directly because this class overrides setOnClickListener with a no-op.
        super.setOnClickListener {
            checked = !checked
        }
        this.clipToPadding = false
        this.clipChildren = false
        refreshBackground()
    }

    /**
     * Swallows every outside click listener so that clicks always toggle checked.
     */
    override fun setOnClickListener(l: OnClickListener?) {}

    open fun setBackgrounds(defaultBg: Drawable? = null, checkedBg: Drawable? = null) {
        if (defaultBg != null) {
            this.defaultBg = defaultBg
        }
        if (checkedBg != null) {
            this.checkedBg = checkedBg
        }
        refreshBackground()
        // Tints the newly built TransitionDrawable, so the tint is lost when refreshBackground
        // runs again.
        background.setTint(ContextCompat.getColor(context, R.color.colorCheckViewUnselected))
    }

    private fun refreshBackground() {
        val transition = TransitionDrawable(arrayOf(
                defaultBg, checkedBg
        ))
        if (checked) {
            // A zero-length transition shows the checked layer immediately, without any fade.
            transition.startTransition(0)
        }
        background = transition
        setElevationDepending(this, resources.getDimensionPixelSize(R.dimen.default_elevation))
    }

    fun addListener(l: (View, Boolean) -> Unit) {
        listeners.add(l)
    }

    fun removeListener(l: (View, Boolean) -> Unit) {
        listeners.remove(l)
    }

    fun removeListeners() {
        listeners.clear()
    }

    fun toggle() {
        checked = !checked
    }

    /**
     * Fades forward over 200 ms; the cast yields null if the background has been replaced by
     * something other than a TransitionDrawable, and then nothing fades.
     */
    protected open fun animateToSelected() {
        (background as? TransitionDrawable)?.startTransition(200)
        animate()
    }

    open fun animateToDeselected() {
        (background as? TransitionDrawable)?.reverseTransition(200)
        animate()
    }
}
