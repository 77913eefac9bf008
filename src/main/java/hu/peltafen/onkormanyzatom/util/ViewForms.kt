package hu.peltafen.onkormanyzatom.util

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView

// Function forms of the properties in ViewUtils.kt and MenuUtils.kt; a property and a function
// with the same JVM name cannot share a file.

fun ViewGroup.getInflater(): LayoutInflater = inflater

fun RecyclerView.ViewHolder.getContext(): Context = context

fun WindowManager.getDefaultDisplaySize(): Point = defaultDisplaySize
