package hu.peltafen.onkormanyzatom.util

import android.app.ActivityManager
import android.content.Context

/**
 * The outcome of the first-start benchmark (view/dialog/Benchmark.kt): whether the device drew
 * fast enough for the premium (animated) look.
 */
class BenchmarkResult(val isPremium: Boolean)

/**
 * The hardware side of the premium decision: at least 4 cores and 3 GB of memory, and not a
 * low-RAM device.
 */
fun isHighPerformingDevice(context: Context): Boolean {
    val activityManager = context.getSystemService(ActivityManager::class.java) ?: return false
    val memory = ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
    return !activityManager.isLowRamDevice &&
            Runtime.getRuntime().availableProcessors() >= 4 &&
            memory.totalMem >= 3L * 1024 * 1024 * 1024
}
