package hu.peltafen.onkormanyzatom.view.custom.check_view

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import hu.peltafen.onkormanyzatom.R

/*
 * The child views of the check views. The layout params fit both hosts: they are constraint
 * params, and a RelativeLayout container (CheckQuestionnaireView) keeps their size and margins.
 */

/** The label: full width, centred vertically, padded. */
fun createTextView(parent: ViewGroup): TextView = TextView(parent.context).apply {
    val dp16 = resources.getDimensionPixelSize(R.dimen.dp_16)
    setPadding(dp16, dp16, dp16, dp16)
    gravity = Gravity.CENTER_VERTICAL
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    setTextColor(ContextCompat.getColor(context, R.color.unselected_text_color))
    typeface = ResourcesCompat.getFont(context, R.font.raleway_medium_tf)
    layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    }
}

/** The result of an answer (for example the share of votes), at the start of the row. */
fun createResultText(parent: ViewGroup): TextView = TextView(parent.context).apply {
    val dp16 = resources.getDimensionPixelSize(R.dimen.dp_16)
    setPadding(dp16, dp16, 0, dp16)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    setTextColor(ContextCompat.getColor(context, R.color.unselected_text_color))
    typeface = ResourcesCompat.getFont(context, R.font.raleway_bold_tf)
    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        addRule(RelativeLayout.ALIGN_PARENT_START)
        addRule(RelativeLayout.CENTER_VERTICAL)
    }
}

/** The mark of the user's own answer, at the end of the row. */
fun createMarkImage(parent: ViewGroup): ImageView = ImageView(parent.context).apply {
    setImageResource(R.drawable.ic_check)
    scaleType = ImageView.ScaleType.FIT_CENTER
    val size = resources.getDimensionPixelSize(R.dimen.dp_20)
    layoutParams = RelativeLayout.LayoutParams(size, size).apply {
        addRule(RelativeLayout.ALIGN_PARENT_END)
        addRule(RelativeLayout.CENTER_VERTICAL)
        marginEnd = resources.getDimensionPixelSize(R.dimen.dp_16)
    }
}
