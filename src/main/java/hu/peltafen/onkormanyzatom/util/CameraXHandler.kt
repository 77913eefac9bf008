package hu.peltafen.onkormanyzatom.util

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.OutputStream
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Binds the back camera's preview and one more use case to a lifecycle, through CameraX.
 */
class CameraXHandler(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) {

    /** For fragments: the camera follows the fragment's view lifecycle. */
    constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.viewLifecycleOwner)

    /** Image analysis runs off the main thread, one frame at a time. */
    private val analysisExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                (analysisExecutor as ExecutorService).shutdown()
            }
        })
    }

    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Starts the preview in [previewView]. [useCase] gets the background executor and returns the
     * use case (analysis or capture) bound next to the preview.
     */
    fun startCamera(previewView: PreviewView, useCase: (Executor) -> UseCase) {
        ProcessCameraProvider.getInstance(context).addListener(ContextCompat.getMainExecutor(context)) {
            cameraProvider = this
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
            unbindAll()
            bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, useCase(analysisExecutor))
        }
    }

    /** Saves a photo into [output]; [callback] is called on the main thread. */
    fun takePhoto(imageCapture: ImageCapture, output: OutputStream, callback: ImageCapture.OnImageSavedCallback) {
        val options = ImageCapture.OutputFileOptions.Builder(output).build()
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(context), callback)
    }

    fun stopCameraPreview() {
        cameraProvider?.unbindAll()
    }
}
