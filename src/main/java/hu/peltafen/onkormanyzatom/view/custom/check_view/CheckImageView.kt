package hu.peltafen.onkormanyzatom.view.custom.check_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import hu.peltafen.onkormanyzatom.R

/**
 * Checkable picture tile of the image questions: the picture fills the tile; after addResult the
 * result text sits at the bottom and, when the user chose this answer, the mark at the top end.
 * The mark has the id 0, by which the question view holders size and place it.
 */
class CheckImageView : CheckView {

    private val image: ImageView by lazy {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            val dp8 = resources.getDimensionPixelSize(R.dimen.dp_8)
            // Not constrained to PARENT_ID: that is 0, the mark's id (see resultText).
            layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                setMargins(dp8, dp8, dp8, dp8)
            }
        }
    }
    private val markImage: ImageView by lazy { createMarkImage(this).apply { id = 0; visibility = View.GONE } }
    // Constrained to the tile's own id (the holders set it before addResult): PARENT_ID is 0, the
    // mark's id, so ConstraintLayout would place the text against the mark.
    private val resultText: TextView by lazy {
        createResultText(this).apply {
            layoutParams = ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = this@CheckImageView.id
                bottomToBottom = this@CheckImageView.id
            }
        }
    }

    constructor(context: Context) : super(context) {
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        addView(image)
        addView(markImage)
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.CheckImageView).run {
                getDrawable(R.styleable.CheckImageView_image)?.let { image.setImageDrawable(it) }
                recycle()
            }
        }
    }

    fun setImage(url: String) {
        if (url.isEmpty()) image.setImageDrawable(null) else Picasso.get().load(url).into(image)
    }

    /** Shows the result and locks the tile; call once. */
    fun addResult(marked: Boolean, result: String?) {
        if (result != null) {
            resultText.text = result
            addView(resultText)
        }
        markImage.visibility = if (marked) View.VISIBLE else View.GONE
        checked = marked
        isEnabled = false
        removeListeners()
    }
}
