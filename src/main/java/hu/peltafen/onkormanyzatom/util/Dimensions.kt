package hu.peltafen.onkormanyzatom.util

import android.content.Context
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import hu.peltafen.onkormanyzatom.R

// Insets and the common spacings as properties. The same values in function form are in
// DimensionForms.kt and DimensionHelpers.kt (each form compiles to the same JVM name, so each
// needs its own file).

/** Height of the status bar (top system bars inset) in pixels. */
val WindowInsetsCompat.systemTop: Int
    get() = getInsets(WindowInsetsCompat.Type.systemBars()).top

/** Height of the navigation bar (bottom system bars inset) in pixels. */
val WindowInsetsCompat.systemBottom: Int
    get() = getInsets(WindowInsetsCompat.Type.systemBars()).bottom

val Context.dp8: Int
    get() = resources.getDimensionPixelSize(R.dimen.dp_8)

val Context.dp15: Int
    get() = resources.getDimensionPixelSize(R.dimen.dp_15)

val Context.dp16: Int
    get() = resources.getDimensionPixelSize(R.dimen.dp_16)

val Fragment.dp15: Int
    get() = requireContext().dp15

val Fragment.dp16: Int
    get() = requireContext().dp16
