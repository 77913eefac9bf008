package hu.peltafen.onkormanyzatom.util.vision_text_recognition

import android.util.Size
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import hu.peltafen.onkormanyzatom.util.CameraXHandler

/**
 * Reads codes and text from the camera: every frame is first scanned for codes of the given
 * format; a frame without a code goes to Latin text recognition. Like ScannerHandler, the camera
 * runs through [CameraXHandler] and is bound to the activity's lifecycle. The listener is called
 * on the main thread.
 */
class RecognizerScannerHandler(
    private val activity: AppCompatActivity,
    private val listener: ScanningListener
) : ImageAnalysis.Analyzer {

    private val cameraHandler: CameraXHandler by lazy { CameraXHandler(activity, activity) }

    private var barcodeScanner: BarcodeScanner? = null
    private var textRecognizer: TextRecognizer? = null
    private var analysis: ImageAnalysis? = null

    /** Keeps onScanningStopped to one call per session. */
    private var stopInvoked = false

    fun startScanning(previewView: PreviewView, format: Int) {
        stopInvoked = false
        barcodeScanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(format).build())
        textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

        cameraHandler.startCamera(previewView) { executor ->
            ImageAnalysis.Builder()
                .setTargetResolution(Size(1500, 1500))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .apply { setAnalyzer(executor, this@RecognizerScannerHandler) }
                .also { analysis = it }
        }
    }

    fun stopScanning() {
        analysis?.clearAnalyzer()
        analysis = null
        barcodeScanner?.close()
        barcodeScanner = null
        textRecognizer?.close()
        textRecognizer = null
        cameraHandler.stopCameraPreview()

        if (!stopInvoked) {
            stopInvoked = true
            listener.onScanningStopped()
        }
    }

    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = runCatching { imageProxy.image }.getOrNull()
        val scanner = barcodeScanner
        if (mediaImage == null || scanner == null) {
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        // The frame is closed only when both readers are done with it; KEEP_ONLY_LATEST sends no
        // new frame before that.
        scanner.process(image).addOnCompleteListener { codes ->
            val barcodes = if (codes.isSuccessful) codes.result else null
            if (!barcodes.isNullOrEmpty()) {
                stopScanning()
                listener.onBarcodeFound(barcodes)
                imageProxy.close()
                return@addOnCompleteListener
            }
            val recognizer = textRecognizer ?: return@addOnCompleteListener imageProxy.close()
            recognizer.process(image).addOnCompleteListener { text ->
                // A listener that answers false has what it needs: scanning ends.
                if (text.isSuccessful && textRecognizer != null && !listener.onTextFound(text.result)) stopScanning()
                imageProxy.close()
            }
        }
    }

    interface ScanningListener {

        /** Codes of the requested format were found; scanning has stopped already. */
        fun onBarcodeFound(barcodes: List<Barcode>): Boolean

        /** Text was read from a frame without codes; return true to go on scanning. */
        fun onTextFound(text: Text): Boolean

        fun onScanningStopped()
    }
}
