/*
 * Lets a plain Kotlin lambda serve as a CameraX image analyzer on the given executor.
 */
package hu.peltafen.onkormanyzatom.util

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import java.util.concurrent.Executor

inline fun ImageAnalysis.setAnalyzer(
    executor: Executor,
    crossinline analyzer: (ImageProxy) -> Unit
) {
    setAnalyzer(executor, ImageAnalysis.Analyzer { analyzer(it) })
}
