/*
 * Hides or shows the soft keyboard through the system input method manager. The fragment and
 * activity forms pick the focused view, or else the root or decor view, and pass it to
 * hideKeyboard(View).
 */
package hu.peltafen.onkormanyzatom.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

private val View.inputMethodManager: InputMethodManager?
    get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

fun hideKeyboard(view: View) {
    view.inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideKeyboard(fragment: Fragment) {
    (fragment.view?.findFocus() ?: fragment.view)?.let { hideKeyboard(it) }
}

fun Activity.hideKeyboard() {
    // With nothing focused, the decor view still carries the window token that hiding needs.
    hideKeyboard(currentFocus ?: window.decorView)
}

/** Focuses the view and opens the keyboard for it. */
fun showKeyboard(view: View) {
    view.requestFocus()
    view.inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
