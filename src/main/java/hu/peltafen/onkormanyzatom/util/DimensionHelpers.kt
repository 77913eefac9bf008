package hu.peltafen.onkormanyzatom.util

import android.content.Context
import androidx.core.view.WindowInsetsCompat

// Forms that take the insets or the context as an argument (see Dimensions.kt).

fun getSystemTop(insets: WindowInsetsCompat): Int = insets.systemTop

fun getSystemBottom(insets: WindowInsetsCompat): Int = insets.systemBottom

/** Height of the on-screen keyboard in pixels, 0 while it is hidden. */
fun getImeBottom(insets: WindowInsetsCompat): Int = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

fun getDp8(context: Context): Int = context.dp8

fun getDp16(context: Context): Int = context.dp16
