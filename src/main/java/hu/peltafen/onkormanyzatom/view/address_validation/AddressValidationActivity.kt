/*
 * Verifies the user's address with the camera in one of two ways: it matches a scanned barcode
 * against the verification QR code from ConfigDBHelper, or it reads a Hungarian address
 * certificate and finds a street from StreetsDBHelper in the text. Each resume runs the camera
 * permission flow. Once permission is granted, RecognizerScannerHandler scans the preview and
 * reports back through the ScanningListener callbacks. The verdict goes back to the caller as a
 * boolean extra under SCANNING_RESULT with RESULT_OK, and the activity finishes after a dialog.
 * The scanRunning flag, set on start and cleared by onScanningStopped, stops a resume from
 * starting a second scan.
 */
package hu.peltafen.onkormanyzatom.view.address_validation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.Text
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.StreetsDBHelper
import hu.peltafen.onkormanyzatom.databinding.ActivityAddressVerificationBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.util.unaccent
import hu.peltafen.onkormanyzatom.util.vision_text_recognition.RecognizerScannerHandler
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog

class AddressValidationActivity : BaseActivity<ActivityAddressVerificationBinding>(),
    RecognizerScannerHandler.ScanningListener {

    companion object {
        const val SCANNING_RESULT = "scanning_result"
        const val TITLE = "extra_title"
        const val MESSAGE = "extra_message"
    }

    /**
     * Optional texts that replace the layout's title and message when they are non-empty. They are
     * read lazily, so the intent is only touched after the activity exists.
     */
    private val extraTitle: String? by lazy { intent.getStringExtra(TITLE) }
    private val extraMessage: String? by lazy { intent.getStringExtra(MESSAGE) }

    override fun getLayoutResId(): Int = R.layout.activity_address_verification
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        // Moves the title below the system top inset and keeps its other padding. The back button
        // gets the same inset plus 16 dp as its top margin.
        findViewById<TextView>(R.id.title)?.let {
            it.setPadding(
                it.paddingLeft,
                getSystemTop(insets),
                it.paddingRight,
                it.paddingBottom
            )
        }

        binding.back.run {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = getSystemTop(insets) + getDp16(this@AddressValidationActivity)
                layoutParams = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        binding.back.setOnClickListener { finish() }

        if (!extraTitle.isNullOrEmpty()) binding.title.text = extraTitle
        if (!extraMessage.isNullOrEmpty()) binding.message.text = extraMessage
    }

    /**
     * Runs the permission check on every resume, so returning from the settings page re-evaluates
     * whether scanning can start.
     */
    override fun onResume() {
        super.onResume()

        requestCamera()
    }

    private var cameraPermissionRequested = false

    fun requestCamera() {
        // Skips the whole flow while a scan is active.
        if (scanRunning) return
        // Check if permission already granted
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> startScanning()

            // The system reports that a rationale is due. The explanation is shown first, and the
            // request is launched from the dialog callback.
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            ) -> {
                showMessageDialog(
                    context = this,
                    message = R.string.explorer_camera_rationale
                ) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            // Reached only after a permission result has come back and no rationale is due.
            // Instead of asking again, the dialog offers the app's settings page or leaves the
            // screen through back navigation.
            cameraPermissionRequested -> {
                showActionDialog(
                    context = this,
                    message = R.string.explorer_camera_rationale,
                    positive = R.string.problem_detail_camera_positive,
                    negative = R.string.add_problem_exit_exit_action
                ) {
                    when (it) {
                        DialogReaction.POSITIVE -> {
                            // Opens the app's details screen in system settings. When the user
                            // comes back, onResume runs requestCamera again.
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts(
                                        "package",
                                        packageName,
                                        null
                                    )
                                )
                            )
                        }
                        DialogReaction.NEGATIVE -> {
                            onBackPressedDispatcher.onBackPressed()
                        }
                        else -> {}
                    }
                }
            }
            else -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Registered as a property initializer because launchers must be registered before the
     * activity reaches the started state.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        cameraPermissionRequested = true
        // The permission result arrives before the activity resumes, so the reaction waits for the
        // resumed state. A denial re-runs requestCamera with cameraPermissionRequested now true,
        // which leads to the rationale or settings dialog rather than another request.
        lifecycleScope.launchWhenResumed { if (isGranted) startScanning() else requestCamera() }
    }

    var scanRunning = false

    fun startScanning() {
        scannerHandler.startScanning(binding.cameraPreview, 256)
        scanRunning = true
    }

    private fun stopScanning() {
        scannerHandler.stopScanning()
    }

    private val scannerHandler: RecognizerScannerHandler by lazy {
        RecognizerScannerHandler(this, this)
    }

    /**
     * Read once when the activity is constructed. It falls back to an empty string when there is
     * no verification record or QR code.
     */
    val verificationQrString = ConfigDBHelper.userVerification?.qrCode ?: ""

    /**
     * Only the first barcode is compared. A match reports success, and any other value reports
     * failure.
     */
    override fun onBarcodeFound(barcodes: List<Barcode>): Boolean {
        validationEnd(
            barcodes.first().rawValue == verificationQrString
        )
        return true
    }

    /**
     * Both the recognized text and the expected phrases are unaccented, so missing accents in
     * recognition do not break the match.
     */
    override fun onTextFound(text: Text): Boolean {
        val recognizedText = text.text.unaccent()

        // All three certificate headings must be present. If any one is absent, the default
        // message is shown and scanning carries on.
        if (!recognizedText.contains("LAKCIMET IGAZOLO".unaccent()) ||
            !recognizedText.contains("HATÓSÁGI IGAZOLVÁNY".unaccent()) ||
            !recognizedText.contains("Kiállító hatóság:".unaccent()) // check if it's from the hungarian hatóság
        ) { // not the right page
            binding.message.text = getString(R.string.address_verification_default_message)
            return true
        }

        // Takes the first known street whose unaccented name occurs in the text. A null street
        // list, or no match, falls through to the not-in-database message. For example, a page
        // with all three headings but no listed street name ends there and returns false.
        StreetsDBHelper.streets?.firstOrNull { recognizedText.contains(it.name.unaccent()) }?.let {
            stopScanning()
            validationEnd(true)
            return true
        }

        binding.message.text = getString(R.string.address_verification_street_not_in_database)
        return false
    }

    private fun validationEnd(success: Boolean) {
        // The result is set before the dialog appears, so the caller gets the verdict however the
        // screen is closed.
        setResult(RESULT_OK, Intent().putExtra(SCANNING_RESULT, success))
        showMessageDialog(
            context = this,
            title = getString(R.string.warning),
            message = getString(
                if (success) R.string.address_verification_success
                else R.string.address_verification_failed
            )
        ) { finish() }
    }

    override fun onScanningStopped() {
        // Clearing the flag lets the next requestCamera start a fresh scan.
        scanRunning = false
    }

    override fun onDestroy() {
        stopScanning()
        super.onDestroy()
    }
}
