/*
 * Binds the "text" attribute on the platform CheckedTextView, ignoring null so the current text is
 * kept.
 */
@file:JvmName("CheckTextViewKt")

package hu.peltafen.onkormanyzatom.view.custom.check_view

import android.widget.CheckedTextView
import androidx.databinding.BindingAdapter

/******
 * extensions
 ******/
@BindingAdapter("text")
fun CheckedTextView.setTextBinding(t: String?) {
    if (t == null) return
    text = t
}
