/*
 * Runs QR scanning on a camera preview and turns the first readable code into a trail lookup that
 * opens a detail screen. Each resume calls requestCamera, which starts scanning directly or goes
 * through a rationale dialog, the system permission prompt or the app settings screen. Scanner
 * results arrive in onBarcodeFound, go to onTrailRead and then to the view model, whose callback
 * either reports a network error or starts the detail activity. The scanRunning flag is shared by
 * these paths so scanning is never started twice. showProgress cross-fades the read image with a
 * progress overlay and restarts the pulse animation after hiding it.
 */
package hu.peltafen.onkormanyzatom.view.explorer

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.mlkit.vision.barcode.common.Barcode
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.databinding.FragmentExplorerBinding
import hu.peltafen.onkormanyzatom.util.ScannerHandler
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.explorer_detail.ExplorerDetailActivity
import hu.peltafen.onkormanyzatom.view.main.MainActivity

class ExplorerFragment : BaseFragment<FragmentExplorerBinding>(), ScannerHandler.ScanningListener {

    /**
     * Set once the system permission prompt has returned a result; requestCamera uses it to tell a
     * permanent denial from a first request.
     */
    private var cameraPermissionRequested = false
    /**
     * True between startScanning and either stopScanning or the handler's onScanningStopped
     * callback; requestCamera and the permission callback check it before starting.
     */
    var scanRunning = false
    private var pulseAnimator: ValueAnimator? = null

    private val viewModel by viewModels<ExplorerViewModel>()

    /**
     * Created on first use and given this fragment as the scanning listener.
     */
    private val scannerHandler by lazy { ScannerHandler(this, this) }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is started.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        cameraPermissionRequested = true
        if (isGranted) {
            launchWhenResumed {
                // Checked again because onResume's requestCamera may already have started scanning
                // by the time this runs.
                if (!scanRunning) startScanning()
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_explorer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preference can be null, so comparing with true treats null as disabled.
        if (DashboardPreferences.getIsPremiumEnabled(requireContext()) == true)
            startImageAnimation()
    }

    private fun startImageAnimation() {
        pulseAnimator?.cancel()
        // Cancels any earlier pulse first so only one animator drives the alpha. Alpha goes from 1
        // to 0.5 in 1000 ms and back again without end, so one full pulse takes 2 s.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.5f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                binding.readImage.alpha = it.animatedValue as Float
            }
        }.also { it.start() }
    }

    override fun onResume() {
        super.onResume()
        // Hides any overlay left from an earlier lookup, for example after coming back from the
        // detail screen.
        showProgress(false)
        requestCamera()
    }

    override fun onPause() {
        pulseAnimator?.cancel()
        binding.readImage.clearAnimation()
        super.onPause()
    }

    private fun requestCamera() {
        if (scanRunning) return
        // The order of branches matters: granted, then rationale, then an earlier prompt without a
        // rationale (treated as permanent denial), and otherwise a first-time prompt.
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> startScanning()

            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.CAMERA
            ) -> {
                showActionDialog(
                    requireContext(),
                    message = R.string.explorer_camera_rationale,
                    positive = R.string.explorer_camera_positive,
                    negative = R.string.ar_camera_permission_negative,
                ) {
                    when (it) {
                        DialogReaction.POSITIVE -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                        DialogReaction.NEGATIVE -> onBackPressed()
                        else -> Unit
                    }
                }
            }

            // Permission was already denied permanently: offer the app settings screen
            cameraPermissionRequested -> {
                showActionDialog(
                    requireContext(),
                    message = R.string.explorer_camera_rationale,
                    positive = R.string.explorer_camera_positive,
                    negative = R.string.ar_camera_permission_negative,
                ) { action ->
                    when (action) {
                        DialogReaction.POSITIVE -> {
                            val intent =
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", requireContext().packageName, null)
                                )
                            // After the user returns from settings, onResume calls requestCamera
                            // again, which re-checks the permission.
                            requireContext().startActivity(intent)
                        }
                        DialogReaction.NEGATIVE -> onBackPressed()
                        else -> Unit
                    }
                }
            }

            else -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startScanning() {
        // The flag is set only after the start call returns.
        scannerHandler.startScanning(binding.cameraPreview, Barcode.FORMAT_QR_CODE)
        scanRunning = true
    }

    private fun stopScanning() {
        scanRunning = false
        scannerHandler.stopScanning()
    }

    override fun onBarcodeFound(barcodes: List<Barcode>): Boolean {
        // Takes the first barcode with a non-null raw value. The return inside let leaves
        // onBarcodeFound with true. An empty list, or one whose values are all null, gives false.
        barcodes.firstOrNull { it.rawValue != null }?.rawValue?.let {
            onTrailRead(it)
            return true
        }
        return false
    }

    override fun onScanningStopped() {
        // Keeps the flag in step when the handler stops by itself, so the next resume starts
        // scanning again.
        scanRunning = false
    }

    private fun onTrailRead(qr: String) {
        showProgress()
        // A failure goes to resolveNetworkError. A success opens the detail activity with the
        // result under "education_trail" and then clears the back stack if the parent is
        // MainActivity.
        viewModel.fetchTrails(qr) { result ->
            showProgress(false)
            result.exceptionOrNull()?.let { resolveNetworkError(it) }
            result.onSuccess {
                startActivity(
                    Intent(
                        requireContext(),
                        ExplorerDetailActivity::class.java
                    ).putExtra(
                        "education_trail",
                        it
                    )
                )
                (parentActivity as? MainActivity)?.clearBackStack()
            }
        }
    }

    // Cross-fades the read image with the progress overlay
    private fun showProgress(show: Boolean = true) {
        binding.progress.clearAnimation()
        binding.readImage.clearAnimation()
        // With show true the value runs from 0 to 1 in 150 ms, so the read image fades from 1 to 0
        // while the progress overlay fades from 0 to 1. With show false both run the other way.
        ValueAnimator.ofFloat(if (show) 0f else 1f, if (show) 1f else 0f).apply {
            duration = 150
            if (show) {
                // The overlay becomes visible at the start of the fade-in. On fade-out it is
                // removed only at the end, so it stays visible while it fades.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.progress.visibility = View.VISIBLE
                    }
                    override fun onAnimationEnd(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }
            addUpdateListener {
                binding.readImage.alpha = 1f - (it.animatedValue as Float)
                binding.progress.alpha = it.animatedValue as Float
            }
            if (!show) {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        // The pulse restarts only after progress has fully faded out, and only on
                        // a resumed screen (onPause and onDestroyView cancel it), and then
                        // progress is removed from layout.
                        if (!show && isResumed) startImageAnimation()
                        binding.progress.visibility = View.GONE
                    }
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }
        }.start()
    }

    companion object {
        fun newInstance() = ExplorerFragment()

        const val TAG = "ExplorerFragment"
    }

    override fun onDestroyView() {
        // Resets scanRunning, so a recreated view starts scanning again on its next resume.
        stopScanning()
        pulseAnimator?.cancel()
        super.onDestroyView()
    }
}
