/*
 * Data binding adapters for CheckView: a one-way listener attribute, plus a two-way checkedState
 * binding. The setter writes checked, each change fires the inverse listener, and the getter reads
 * the value back.
 */
package hu.peltafen.onkormanyzatom.view.custom.check_view

import android.view.View

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("onCheckChanged")
fun CheckView.setOnCheckChangedListenerBinding(old: ((View, Boolean) -> Unit)?, l: ((View, Boolean) -> Unit)?) {
    old?.let { removeListener(it) }
    l?.let { addListener(it) }
}

@BindingAdapter("checkedStateAttrChanged")
fun CheckView.setCheckedListenerBinding(listener: InverseBindingListener) {
    // Each call adds a new listener that is never removed.
    this.addListener { _, _ ->
        listener.onChange()
    }
}

@BindingAdapter("checkedState")
fun CheckView.setCheckedBinding(s: Boolean?) {
    // Null leaves the state untouched; an equal value stops at the setter guard, so the binding
    // does not loop.
    if (s != null) {
        checked = s
    }
}

@InverseBindingAdapter(attribute = "checkedState", event = "checkedStateAttrChanged")
fun CheckView.getCheckedBinding(): Boolean {
    return checked
}
