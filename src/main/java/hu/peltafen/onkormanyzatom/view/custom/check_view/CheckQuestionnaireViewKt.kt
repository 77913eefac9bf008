/*
 * Binds the "text" attribute to CheckQuestionnaireView, ignoring null so the old text stays.
 */
@file:JvmName("CheckQuestionnaireViewKt")

package hu.peltafen.onkormanyzatom.view.custom.check_view

import androidx.databinding.BindingAdapter

@BindingAdapter("text")
fun CheckQuestionnaireView.setTextBinding(t: String?) {
    if (t == null) return
    text = t
}
