/*
 * Builds a selectable questionnaire option on top of CheckView: a rounded, outlined container
 * holds the question text, and addResult later adds an optional result label and mark image before
 * locking the view. Selection changes fade both text colors over 300 ms and swap the container
 * between its outlined and filled drawables. animateGood and animateWrong instead flash this
 * view's own background using posted callbacks. The child views are lazy, so each is created on
 * first access and then reused.
 */
package hu.peltafen.onkormanyzatom.view.custom.check_view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.util.setElevationDepending

open class CheckQuestionnaireView : CheckView {

    private val dp4 get() = resources.getDimensionPixelSize(R.dimen.dp_8)
    private val dp8 get() = resources.getDimensionPixelSize(R.dimen.dp_16)

    /**
     * Fills the parent and starts with the outlined drawable. ConstraintLayout.LayoutParams is a
     * MarginLayoutParams, so the check passes and the one-pixel side margins are applied in raw
     * pixels, not dp.
     */
    val container: RelativeLayout by lazy {
        RelativeLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            background = ContextCompat.getDrawable(context, R.drawable.rounded_primary_outline)
            layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.marginStart = 1
                    it.marginEnd = 1
                    layoutParams = it
                }
            }
        }
    }
    /**
     * Built through createTextView on first access; initViews touches it during construction, so
     * it exists from then on.
     */
    val textView: TextView by lazy { createTextView(this) }
    /**
     * Only attached when addResult gets a non-null result. The selection animators also touch it,
     * which creates it early and keeps its color in step with textView.
     */
    val resultText: TextView by lazy { createResultText(this) }
    val markImage: ImageView by lazy { createMarkImage(this) }

    /**
     * Every constructor ends in initViews, so an override of it runs before the subclass's own
     * property initializers have executed.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    open fun initViews() {
        // Only the container sits directly in this view; textView goes inside it, and the result
        // and mark views join it later in addResult.
        addView(container)
        container.addView(textView)
        // elevation
        setElevationDepending(this, resources.getDimensionPixelSize(R.dimen.default_elevation))
    }

    /**
     * Shows the outcome and locks the view: the result label is added only for a non-null result,
     * and the mark only when marked is true. Calling it again with the same pieces would re-add
     * views that already have a parent, which Android rejects with an exception.
     */
    open fun addResult(marked: Boolean, result: String?) {
        if (result != null) {
            resultText.text =  result
            container.addView(resultText)
        }
        if (marked) {
            container.addView(markImage)
        }
        // The text is pushed right by six times dp8 whatever was added. For example, if dp8
        // resolves to 32 px, the start margin becomes 192 px.
        textView.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.marginStart = dp8 * 6
                textView.layoutParams = it
            }
        }
        // Sets checked from marked, then disables the view and calls removeListeners after the
        // result views are in place.
        checked = marked
        isEnabled = false
        removeListeners()
    }

    // String property for public setters and getters (do not use for data binding)
    var text: String
        get() = textView.text.toString()
        set(value) {
            textView.text = value
        }

    open fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    /**
     * Fades the text and result text from the current color to unselected_text_color in 300 ms, so
     * an interrupted change starts from the mid-way color. The container switches to the filled
     * drawable at once rather than animating.
     */
    override fun animateToSelected() {
        super.animateToSelected()
        val colorTo = ContextCompat.getColor(context, R.color.unselected_text_color)
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            textView.currentTextColor,
            colorTo
        ).apply {
            duration = 300L
            addUpdateListener {
                textView.setTextColor(animatedValue as Int)
                resultText.setTextColor(animatedValue as Int)
            }
            start()
        }
        container.background = ContextCompat.getDrawable(context, R.drawable.rounded_primary)
    }

    /**
     * Mirrors animateToSelected: fades to selected_text_color and restores the outlined container
     * drawable.
     */
    override fun animateToDeselected() {
        super.animateToDeselected()
        val colorTo = ContextCompat.getColor(context, R.color.selected_text_color)
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            textView.currentTextColor,
            colorTo
        ).apply {
            duration = 300L
            addUpdateListener {
                textView.setTextColor(animatedValue as Int)
                resultText.setTextColor(animatedValue as Int)
            }
            start()
        }
        container.background = ContextCompat.getDrawable(context, R.drawable.rounded_primary_outline)
    }

    /**
     * Resets after 100 ms rather than at once. It colors this view's own background, not the
     * container, and goes through the overridable setTextColor.
     */
    open fun setToDefault() {
        postDelayed({
            this.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }, 100L)
    }

    /**
     * Each postDelayed delay counts from this call, not from the previous step, which gives a
     * fixed timeline: 0 ms wrong, 100 reset, 200 wrong, 300 reset, 400 wrong. The view ends
     * showing colorWrong with white text until something else resets it.
     */
    open fun animateWrong() {
        this.setTextColor(ContextCompat.getColor(context, R.color.white))
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWrong))
        postDelayed({
            this.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }, 100L)
        postDelayed({
            this.setTextColor(ContextCompat.getColor(context, R.color.white))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWrong))
        }, 200L)
        postDelayed({
            this.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }, 300L)
        postDelayed({
            this.setTextColor(ContextCompat.getColor(context, R.color.white))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWrong))
        }, 400L)
    }

    /**
     * Uses the same five-step timeline as animateWrong but with colorGood, and likewise ends on
     * the highlighted colors.
     */
    open fun animateGood() {
        this.setTextColor(ContextCompat.getColor(context, R.color.white))
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGood))
        postDelayed({
            this.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }, 100L)
        postDelayed({
            this.setTextColor(ContextCompat.getColor(context, R.color.white))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGood))
        }, 200L)
        postDelayed({
            this.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }, 300L)
        postDelayed({
            this.setTextColor(ContextCompat.getColor(context, R.color.white))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGood))
        }, 400L)
    }
}
