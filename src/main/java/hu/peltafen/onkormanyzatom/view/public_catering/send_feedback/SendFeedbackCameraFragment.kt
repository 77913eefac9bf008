/*
 * Shows a live camera preview inside a sliding panel of the send-feedback activity and lets the
 * user take one photo. The host activity drives it: the open and close callbacks start and stop
 * the camera and show or hide controls, and the offset callback animates the corner radius and
 * alpha while the panel slides. startCamera checks the view lifecycle and the camera permission,
 * going through rationale, request or settings dialogs as needed, and only then builds the
 * ImageCapture that takePhoto uses. A capture writes into a new file held in imageFile, and
 * onImageSaved decodes it into the photo view, stops the camera and notifies the activity.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.send_feedback

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.databinding.FragmentAddProblemCameraBinding
import hu.peltafen.onkormanyzatom.util.CameraXHandler
import hu.peltafen.onkormanyzatom.util.createNewProblemImage
import hu.peltafen.onkormanyzatom.util.decodeBitmapFile
import hu.peltafen.onkormanyzatom.util.remove
import hu.peltafen.onkormanyzatom.util.systemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import java.io.File
import hu.peltafen.onkormanyzatom.R

class SendFeedbackCameraFragment : BaseFragment<FragmentAddProblemCameraBinding>(),
                                     ImageCapture.OnImageSavedCallback {
    
    companion object {
        const val TAG = "AddProblemCameraFragment"
        
        fun newInstance() = SendFeedbackCameraFragment()
    }
    
    /**
     * Read lazily because requireContext() throws before the fragment is attached; this is the
     * corner radius used when the panel is fully closed.
     */
    private val dp32 by lazy { requireContext().resources.getDimensionPixelSize(R.dimen.dp32) }
    private val cameraHandler by lazy { CameraXHandler(this) }

    /**
     * Set once the permission dialog has returned, so a later denial without rationale is treated
     * as permanent and leads to the settings dialog instead of a new request.
     */
    private var cameraPermissionRequested = false
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        cameraPermissionRequested = true
        // startCamera runs again after every result, granted or not, so a denial falls into the
        // rationale or settings branch.
        launchWhenResumed {
            startCamera()
        }
    }
    
    /**
     * Null until the camera has started, and takePhoto does nothing while it is null.
     */
    private var imageCapture: ImageCapture? = null
    
    /**
     * Guards startCamera against binding the camera twice; stopCamera clears it.
     */
    var cameraRunning = false

    var imageFile: File? = null

    /**
     * True only when a capture file was created and still exists on disk; this decides whether the
     * photo overlay is shown and faded.
     */
    val hasImage: Boolean
        get() {
            return imageFile != null && imageFile!!.exists()
        }
    /**
     * Looked up by id on each access, so it is null before the view exists or if the layout has no
     * such view.
     */
    private val openCamera get() = view?.findViewById<View>(R.id.open_camera)

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        val takePhoto = binding.takePhoto
        val params = takePhoto.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            // Adds the bottom system inset to the base margin so the shutter button stays clear of
            // the bottom system bar.
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_64) + insets.systemBottom
            takePhoto.layoutParams = params
        }
    }

    override fun getLayoutResId() = R.layout.fragment_add_problem_camera

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        binding.takePhoto.setOnClickListener {
            takePhoto()
        }
        binding.close.setOnClickListener {
            (activity as PublicCateringSendFeedbackActivity).closeCamera()
        }
        binding.close.performClick()
    }

    private fun takePhoto() {
        // A tap before the camera has started is ignored, and so is a tap when no file can be
        // created.
        if (imageCapture == null) return
        val newFile = requireContext().createNewProblemImage() ?: return
        // Stored before the capture so onImageSaved knows which file to decode.
        imageFile = newFile
        cameraHandler.takePhoto(imageCapture!!, newFile.outputStream(), this)
    }
    
    fun startCamera() {
        // Repeated open callbacks or permission results do not rebind the camera.
        if (cameraRunning) return
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            || viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
                // Camera permission granted
                cameraHandler.startCamera(binding.cameraPreview) {
                    cameraRunning = true
                    // A 750x1000 portrait request; CameraX picks the closest size the device
                    // supports.
                    imageCapture =
                        ImageCapture.Builder().setTargetResolution(Size(750, 1000)).build()
                    imageCapture!!
                }
            } else {
                // Three cases: the system wants a rationale, the permission was already asked by
                // this fragment and denied, or it has not been asked yet.
                when {
                    shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                        // Show dialog about camera permission
                        // And then request permission
                        showMessageDialog(requireContext(), null, R.string.problem_detail_camera_rationale) {
                            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }
                    cameraPermissionRequested -> {
                        // Permission already requested and denied, redirect to settings
    
                        showActionDialog(requireContext(), null, R.string.problem_detail_camera_rationale,
                            R.string.problem_detail_camera_positive,
                            R.string.add_problem_exit_exit_action) { reaction ->
                            when (reaction) {
                                DialogReaction.POSITIVE -> {
                                    // Redirect to settings because we can't ask for the permission
                                    // anymore
                                    val intent =
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", requireContext().packageName,
                                                null))
                                    startActivity(intent)
                                }
                                DialogReaction.NEGATIVE -> {
                                    // The negative choice leaves the whole feedback activity, not
                                    // just the camera.
                                    activity?.finish()
                                }
                                else -> Unit
                            }
                        }
                    }
                    else -> {
                        // Permission not requested, request permission
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }
    
    fun stopCamera() {
        // The flag is cleared so that a later startCamera can bind the camera again.
        cameraRunning = false
        cameraHandler.stopCameraPreview()
    }
    
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        if (imageFile == null) return
        // Waits for layout so the bitmap is decoded at the view's real width and height instead of
        // a zero size before measuring.
        binding.photo.doOnLayout {
            it as ImageView
            it.setImageBitmap(imageFile!!.decodeBitmapFile(it.width, it.height))
            stopCamera()
            it.visibility = View.VISIBLE
            openCamera?.remove()
        }
        (activity as? PublicCateringSendFeedbackActivity)?.onImageTaken()
    }
    
    override fun onError(exception: ImageCaptureException) {
        // The error is only logged, and the UI is left unchanged.
        if (BuildConfig.DEBUG) {
            Log.e("Add problem image", "Error taking image", exception)
        }
        else {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
    
    /**
     * Called when the panel starts opening; starting the camera here may bring up the permission
     * dialogs.
     */
    fun onFragmentOpenStarted() {
        binding.takePhoto.visibility = View.VISIBLE
        startCamera()
    }
    
    /**
     * Once the panel is fully open, the earlier photo and the open-camera view are hidden so only
     * the live preview shows.
     */
    fun onFragmentOpenEnded() {
        openCamera?.visibility = View.GONE
        binding.photo.visibility = View.GONE
    }
    
    /**
     * When closing starts, a photo already taken is shown again over the preview.
     */
    fun onFragmentCloseStarted() {
        if (hasImage) {
            binding.photo.visibility = View.VISIBLE
        }
    }
    
    /**
     * The camera stops only after the close has finished, so the preview stays live while the
     * panel slides.
     */
    fun onFragmentCloseEnded() {
        binding.takePhoto.visibility = View.GONE
        stopCamera()
    }
    
    fun onFragmentOpenedOffset(offset: Float) {
        // offset runs from 0 when closed to 1 when open; at 0.25 the radius is 0.75 × dp32, the
        // shutter alpha is 0.25, and the photo and open-camera alpha are 0.75.
        binding.root.radius =  dp32 * (1f - offset)
        binding.takePhoto.alpha = offset
        if (hasImage) {
            binding.photo.alpha = 1f - offset
        }
        openCamera?.alpha = 1f - offset
    }

    override fun onDestroyView() {
        // Stopped while binding still refers to the live view.
        stopCamera()
        super.onDestroyView()
    }
}
