/*
 * Wraps a single text view in a CheckView. It reads the initial text from the CheckTextView
 * styleable when attributes are given, and fades the text color over 300 ms when selection
 * changes. The text view is lazy, and both the attribute read and initViews touch it, so it exists
 * once construction finishes.
 */
package hu.peltafen.onkormanyzatom.view.custom.check_view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import hu.peltafen.onkormanyzatom.R

open class CheckTextView : CheckView {

    protected open val textView: TextView by lazy { createTextView(this) }

    /**
     * The context-only constructor has no attributes, so it skips construct and starts with no
     * text set.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        construct(context, attrs)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        construct(context, attrs, defStyleAttr)
        initViews()
    }

    /**
     * Takes only the first attribute of the styleable as the text and leaves the text unchanged
     * when that attribute is absent; the typed array is recycled after reading. Running before
     * initViews causes no problem, because setting text creates textView lazily before it is
     * added.
     */
    private fun construct(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) {
        if (attrs == null) return
        context.theme?.obtainStyledAttributes(attrs, R.styleable.CheckTextView, defStyleAttr, 0)?.apply {
            getString(0)?.let { text = it }
        }?.recycle()
    }

    private fun initViews() {
        addView(textView)
    }

    /**
     * Fades from the current color to selected_text_color; deselection below does the reverse
     * using unselected_text_color.
     */
    override fun animateToSelected() {
        super.animateToSelected()
        val colorTo = ContextCompat.getColor(context, R.color.selected_text_color)
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            textView.currentTextColor,
            colorTo
        ).apply {
            duration = 300L
            addUpdateListener { textView.setTextColor(animatedValue as Int) }
            start()
        }
    }

    override fun animateToDeselected() {
        super.animateToDeselected()
        val colorTo = ContextCompat.getColor(context, R.color.unselected_text_color)
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            textView.currentTextColor,
            colorTo
        ).apply {
            duration = 300L
            addUpdateListener { textView.setTextColor(animatedValue as Int)  }
            start()
        }
    }

    var text: String
        get() = textView.text.toString()
        set(value) {
            textView.text = value
        }

}
