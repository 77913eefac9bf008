package hu.peltafen.onkormanyzatom.util

import android.content.Context
import android.util.Log
import android.util.Size
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * A simple QR Code and barcode scanner.
 * This class use [CameraXHandler] to start camera and then uses Google ML kit to scan QR code and
 * barcodes. It is easy to set up and use. For example you can use in your [Activity]:
 * ```
 * val scanningHandler = ScannerHandler(this, this)
 *
 * scanningHandler.startScanning(cameraPreviewView, Barcode.FORMAT_CODE_128)
 * ```
 * And don't forget to stop scanning when it is not needed anymore.
 *
 * @property context device context
 * @property lifecycleOwner lifecycle owner for camera x to be able to bind it to lifecycle
 * @property listener a scanning callback which recives the [List] of [Barcode]
 */
class ScannerHandler(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: ScanningListener
) : ImageAnalysis.Analyzer {

    /**
     * Secondary constructor to make it available to use in only [AppCompatActivity] context
     */
    constructor(activity: AppCompatActivity, listener: ScanningListener) : this(
        context = activity,
        lifecycleOwner = activity,
        listener = listener
    )

    /**
     * Secondary constructor to make it available to use in only [Fragment] context
     */
    constructor(fragment: Fragment, listener: ScanningListener) : this(
        context = fragment.requireContext(),
        lifecycleOwner = fragment.viewLifecycleOwner,
        listener = listener
    )

    /**
     * CameraX handler for handle camera resources
     */
    private val cameraHandler: CameraXHandler by lazy {
        // Created on first use. The Fragment constructor reads viewLifecycleOwner and
        // requireContext(), both of which throw if the fragment has no view or context yet.
        CameraXHandler(context, lifecycleOwner)
    }

    /**
     * Scanner object
     */
    private var scanner: BarcodeScanner? = null

    /**
     * The result for image capture analysis use case
     */
    private var analysis: ImageAnalysis? = null

    /**
     * A flag to prevent multiple calls on [ScanningListener.onScanningStopped]
     */
    private var stopInvoked = false

    /**
     * Starting scanner with the provided [format] formats. After setting up everything it
     * starts CameraX to start previewing the scene and detect processing the images.
     */
    fun startScanning(previewView: PreviewView, format: Int, vararg formats: Int) {
        // Reset so each new session reports onScanningStopped once.
        stopInvoked = false
        scanner = createScanner(format, *formats)

        // The block must return the use case that CameraX binds next to the preview.
        cameraHandler.startCamera(previewView) { executor ->
            analysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(1500, 1500))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .apply { setAnalyzer(executor, this@ScannerHandler) }

            // KEEP_ONLY_LATEST drops frames while one is being analysed, so each proxy must be
            // closed before the next frame arrives.
            analysis!!
        }
    }

    /**
     * Stops the scanner
     */
    fun stopScanning() {
        // The analyzer is detached first so no new frame reaches a scanner that is being closed.
        analysis?.clearAnalyzer()
        analysis = null

        scanner?.close()
        scanner = null

        cameraHandler.stopCameraPreview()

        // Be sure that we invoke this method only once
        if (!stopInvoked) {
            stopInvoked = true
            // This runs before onBarcodeFound when a code is found.
            listener.onScanningStopped()
        }
    }

    /**
     * Create scanner options for process the images
     */
    private fun createScanner(format: Int, vararg formats: Int): BarcodeScanner {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(format, *formats)
            .build()
        return BarcodeScanning.getClient(options)
    }

    /**
     * Runs on the camera executor for each frame.
     */
    override fun analyze(imageProxy: ImageProxy) {
        // It is necessary to close the image proxy manually otherwise it will freeze
        val mediaImage = runCatching { imageProxy.image }.getOrNull()
        // A frame without a readable image ends the session instead of retrying.
        if (mediaImage == null) {
            imageProxy.close()
            stopScanning()
            return
        }

        // Rotation is passed so ML Kit reads the frame upright.
        val image =
            InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        onImage(imageProxy, image)
    }

    private fun onImage(imageProxy: ImageProxy, image: InputImage) {
        if (scanner == null) {
            imageProxy.close()
            stopScanning()
        }

        scanner
            ?.process(image)
            ?.addOnSuccessListener { barcodes ->
                if (!barcodes.isNullOrEmpty()) {
                    // The session stops before the listener is called, so the listener sees a
                    // stopped scanner. The listener's Boolean result is not used.
                    stopScanning()
                    listener.onBarcodeFound(barcodes)
                    imageProxy.close()
                }
            }
            ?.addOnFailureListener {
                Log.d("QR Code", "processing failed")
            }
            ?.addOnCompleteListener {
                // An empty or failed result keeps scanning; closing here releases the frame for
                // the next one.
                imageProxy.close()
            }
    }

    /**
     * An interface for listening to the QR code and barcode scanning states
     */
    interface ScanningListener {

        /**
         * For getting notified when we are able to detect a [Barcode]
         */
        fun onBarcodeFound(barcodes: List<Barcode>): Boolean

        /**
         * For getting notified when the scanning process is stopped
         */
        fun onScanningStopped() {
        }

    }

}
