package hu.peltafen.onkormanyzatom.view.qr_scanning

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.google.mlkit.vision.barcode.common.Barcode
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.ActivityQrScanningBinding
import hu.peltafen.onkormanyzatom.util.ScannerHandler
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog

/**
 * The QR scanning screen of [BottomMsgQRScanningContract]: the camera preview with a message at the
 * bottom. The codes read go back to the caller as the result (RESULT_OK, extra [RESULT]); back
 * closes it without a result. The camera starts when its permission is granted (asked for here).
 */
class BottomMsgQRScanningActivity : BaseActivity<ActivityQrScanningBinding>(), ScannerHandler.ScanningListener {

    companion object {
        const val EXTRA_MESSAGE = "extra_message"
        const val RESULT = "qr_codes"
    }

    private val scannerHandler by lazy { ScannerHandler(this, this) }

    // Without the camera there is nothing to scan: the user is told why, and the screen closes
    // without a result.
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startScanning()
        else showMessageDialog(this, message = getString(R.string.explorer_camera_rationale)) { finish() }
    }

    override fun getLayoutResId() = R.layout.activity_qr_scanning

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(EXTRA_MESSAGE)?.let { binding.message.text = it }
        binding.back.setOnClickListener { finish() }
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) startScanning()
        else cameraPermission.launch(Manifest.permission.CAMERA)
    }

    private fun startScanning() = scannerHandler.startScanning(binding.cameraPreview, Barcode.FORMAT_QR_CODE)

    /** Hands the codes read to the caller and closes the screen. */
    override fun onBarcodeFound(barcodes: List<Barcode>): Boolean {
        setResult(RESULT_OK, Intent().putExtra(RESULT, barcodes.mapNotNull { it.rawValue }.toTypedArray()))
        finish()
        return true
    }
}
