/*
 * Exposes the Dimensions.kt properties as getter-style extension functions. Fragment.getDp16 goes
 * through requireContext and throws when the fragment is detached.
 */
package hu.peltafen.onkormanyzatom.util

import android.content.Context
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

// Extension-function forms of the properties in Dimensions.kt.

fun WindowInsetsCompat.getSystemTop(): Int = systemTop

fun WindowInsetsCompat.getSystemBottom(): Int = systemBottom

fun Context.getDp8(): Int = dp8

fun Context.getDp16(): Int = dp16

fun Fragment.getDp16(): Int = dp16
