package hu.peltafen.onkormanyzatom.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.MetricAffectingSpan
import android.view.View
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import hu.peltafen.onkormanyzatom.R

/** Appends [text] with every span in [spans] set over it. */
fun SpannableStringBuilder.append(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(text)
    spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return this
}

fun SpannableStringBuilder.space(): SpannableStringBuilder = append(" ")

/** A span that draws its text in one of the app's fonts. */
open class FontSpan(context: Context, @FontRes font: Int) : MetricAffectingSpan() {
    private val typeface: Typeface? = ResourcesCompat.getFont(context, font)

    override fun updateDrawState(tp: TextPaint) = apply(tp)

    override fun updateMeasureState(tp: TextPaint) = apply(tp)

    private fun apply(tp: TextPaint) {
        typeface?.let { tp.typeface = it }
    }
}

class RalewayBoldSpan(context: Context) : FontSpan(context, R.font.raleway_bold)

class RalewayMediumSpan(context: Context) : FontSpan(context, R.font.raleway_medium)

/** A link span that runs [onClick] when its text is tapped. */
fun ClickableSpan(onClick: () -> Unit): ClickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) = onClick()
}
