/*
 * Binds a QR task and, unless it is already completed, starts a QR-only camera scan, asking for
 * the camera permission first when it is not held. The scanner reports barcodes to onBarcodeFound,
 * which compares the first raw value with the task's resource and passes the verdict to
 * AdventureDetailActivity. Scanning is stopped when the view is destroyed.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.mlkit.vision.barcode.common.Barcode
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Task
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureQrTaskBinding
import hu.peltafen.onkormanyzatom.util.ScannerHandler
import hu.peltafen.onkormanyzatom.view.adventure.adventure_detail.AdventureDetailActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment

/**
 * The QR task of a point: the camera reads the code placed at the point, which must be the task's
 * resource. The result goes to [AdventureDetailActivity.onQRResult].
 */
class QrTaskFragment : BaseFragment<FragmentAdventureQrTaskBinding>(), ScannerHandler.ScanningListener {

    val task: Task by lazy { requireArguments().getParcelable<Task>(TASK)!! }

    private val scannerHandler by lazy { ScannerHandler(this, this) }

    /**
     * Registered during construction, as the Activity Result API requires; on a grant scanning
     * waits for the resumed state so the view and binding exist, and on a denial nothing is
     * scanned.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) launchWhenResumed { startScanning() }
    }

    override fun getLayoutResId() = R.layout.fragment_adventure_qr_task

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.task = task
        // A code already read is not asked again
        if (task.completed) return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startScanning() = scannerHandler.startScanning(binding.cameraPreview, Barcode.FORMAT_QR_CODE)

    override fun onBarcodeFound(barcodes: List<Barcode>): Boolean {
        // Only the first barcode carrying a raw value counts; a batch without one is answered
        // false.
        val code = barcodes.firstNotNullOfOrNull { it.rawValue } ?: return false
        (activity as? AdventureDetailActivity)?.onQRResult(code == task.resource)
        // A wrong code is still reported, as false, and outside AdventureDetailActivity the
        // verdict is dropped while true is still returned.
        return true
    }

    override fun onDestroyView() {
        scannerHandler.stopScanning()
        super.onDestroyView()
    }

    companion object {
        const val TASK = "task"

        fun newInstance(task: Task) = QrTaskFragment().apply { arguments = bundleOf(TASK to task) }
    }
}
