/*
 * Shows a CameraX preview for AddProblemActivity, takes one problem photo into a new file, and
 * displays it decoded at the photo view's size. The activity drives it through the
 * onFragmentOpen/Close callbacks and onFragmentOpenedOffset: opening starts the camera, the end of
 * closing stops it, and the offset fades the shutter, photo and open-camera views. startCamera
 * walks the camera permission flow and is retried after each permission result. cameraRunning and
 * imageFile are the shared state: the first blocks repeat starts, the second records whether a
 * photo exists.
 */
package hu.peltafen.onkormanyzatom.view.add_problem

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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentAddProblemCameraBinding
import hu.peltafen.onkormanyzatom.util.CameraXHandler
import hu.peltafen.onkormanyzatom.util.createNewProblemImage
import hu.peltafen.onkormanyzatom.util.decodeBitmapFile
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.remove
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import java.io.File
import java.io.FileOutputStream

class AddProblemCameraFragment : BaseFragment<FragmentAddProblemCameraBinding>(),
  ImageCapture.OnImageSavedCallback {

  private val dp32 by lazy {
    requireContext().resources.getDimensionPixelSize(R.dimen.dp32)
  }

  private val cameraHandler: CameraXHandler by lazy { CameraXHandler(this) }

  /**
   * Whatever the user answers, this marks that a request was made and retries startCamera through
   * launchWhenResumed, which then picks the next step.
   */
  private val cameraPermissionLauncher = registerForActivityResult(
    ActivityResultContracts.RequestPermission(),
  ) {
    cameraPermissionRequested = true
    launchWhenResumed(::startCamera)
  }

  /**
   * Set only after a permission result. When no rationale is due, it tells a first request apart
   * from one the user already refused.
   */
  private var cameraPermissionRequested = false

  private var imageCapture: ImageCapture? = null
  var cameraRunning = false
  var imageFile: File? = null

  /**
   * False when no capture was made or when onError dropped the file.
   */
  val hasImage get() = imageFile?.exists() == true

  private val openCamera get() = view?.findViewById<View>(R.id.open_camera)

  override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
    super.onWindowInsetChanged(insets)
    // The bottom margin is dp_64 plus the system bottom inset, so the shutter button stays clear
    // of the system bar area.
    val takePhoto = binding.takePhoto
    (takePhoto.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
      params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_64) + getSystemBottom(insets)
      takePhoto.layoutParams = params
    }
  }

  override fun getLayoutResId(): Int = R.layout.fragment_add_problem_camera

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  private fun setupViews() {
    binding.takePhoto.setOnClickListener { takePhoto() }
    binding.close.setOnClickListener {
      (activity as AddProblemActivity).closeCamera()
    }
    binding.close.performClick()
  }

  private fun takePhoto() {
    // Taps are ignored until the camera start callback has built the capture use case.
    val imageCapture = imageCapture ?: return
    val context = requireContext()
    // If createNewProblemImage gives null, nothing is captured and imageFile keeps its previous
    // value.
    createNewProblemImage(context)?.let {
      imageFile = it
      cameraHandler.takePhoto(imageCapture, FileOutputStream(it), this)
    }
  }

  fun startCamera() {
    // Prevents rebinding a camera that is already running; stopCamera clears the flag.
    if (cameraRunning) return

    // Also returns when the view is not resumed, which is why the permission callback defers its
    // retry through launchWhenResumed.
    if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      cameraHandler.startCamera(binding.cameraPreview) {
        cameraRunning = true
        // The target is 750 by 1000 pixels, a 3:4 size taller than it is wide. The lambda returns
        // this use case to cameraHandler.
        imageCapture = ImageCapture.Builder()
          .setTargetResolution(Size(750, 1000))
          .build()
        imageCapture!!
      }
    } else {
      // The system asks for an explanation, so the dialog is shown first and the request is made
      // once it is dismissed.
      if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
        val context = requireContext()
        showMessageDialog(context, message = R.string.problem_detail_camera_rationale) {
          cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
      } else if (cameraPermissionRequested) {
        val context = requireContext()
        showActionDialog(
          context = context,
          message = R.string.problem_detail_camera_rationale,
          positive = R.string.problem_detail_camera_positive,
          negative = R.string.add_problem_exit_exit_action,
        ) { reaction ->
          when (reaction) {
            DialogReaction.POSITIVE -> {
              val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().packageName, null),
              )
              startActivity(intent)
            }
            DialogReaction.NEGATIVE -> activity?.finish()
            else -> Unit
          }
        }
      } else {
        // On the first attempt the permission is requested directly, and the result re-enters
        // startCamera.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
      }
    }
  }

  fun stopCamera() {
    cameraRunning = false
    cameraHandler.stopCameraPreview()
  }

  override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
    // A saved result with no tracked file, as after onError, is ignored.
    if (imageFile == null) return
    val photoView = binding.photo
    // The photo is decoded at once only when the view already has its final size. Otherwise the
    // else branch waits for layout.
    if (ViewCompat.isLaidOut(photoView) && !photoView.isLayoutRequested) {
      val bitmap = this@AddProblemCameraFragment.imageFile!!.decodeBitmapFile(
        photoView.width,
        photoView.height,
      )
      photoView.setImageBitmap(bitmap)
      stopCamera()
      photoView.visibility = View.VISIBLE
      openCamera?.remove()
    } else {
      // Wait for the first layout so the bitmap can be decoded at the view's size
      photoView.addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
          ) {
            // The listener is removed first, so later layouts do not decode the photo or stop the
            // camera again.
            v.removeOnLayoutChangeListener(this)
            val bitmap = this@AddProblemCameraFragment.imageFile!!.decodeBitmapFile(
              v.width,
              v.height,
            )
            (v as ImageView).setImageBitmap(bitmap)
            this@AddProblemCameraFragment.stopCamera()
            v.visibility = View.VISIBLE
            openCamera?.remove()
          }
        },
      )
    }
    (activity as? AddProblemActivity)?.onImageTaken()
  }

  override fun onError(exception: ImageCaptureException) {
    // Debug builds log the error locally, and release builds report it to Crashlytics.
    if (BuildConfig.DEBUG) {
      Log.e("Add problem image", "Error taking image", exception)
    } else {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
    // The file created for this capture holds no image, so it is discarded.
    imageFile?.delete()
    imageFile = null
  }

  fun onFragmentOpenStarted() {
    binding.takePhoto.visibility = View.VISIBLE
    startCamera()
  }

  fun onFragmentOpenEnded() {
    openCamera?.visibility = View.GONE
    binding.photo.visibility = View.GONE
  }

  /**
   * Keeps a taken photo shown while closing begins.
   */
  fun onFragmentCloseStarted() {
    if (hasImage) {
      binding.photo.visibility = View.VISIBLE
    }
  }

  /**
   * The camera stops only once closing completes, and it restarts on the next
   * onFragmentOpenStarted.
   */
  fun onFragmentCloseEnded() {
    binding.takePhoto.visibility = View.GONE
    stopCamera()
  }

  /**
   * At offset 0.25 the corner radius is dp32 * 0.75, the shutter alpha is 0.25, and the
   * open-camera alpha is 0.75. The photo fades the same way only if its file exists.
   */
  fun onFragmentOpenedOffset(offset: Float) {
    binding.root.setRadius(dp32 * (1f - offset))
    binding.takePhoto.alpha = offset
    if (hasImage) binding.photo.alpha = 1f - offset
    openCamera?.alpha = 1f - offset
  }

  override fun onDestroyView() {
    // Resets cameraRunning along with the preview, so a newly created view can start the camera
    // again.
    stopCamera()
    super.onDestroyView()
  }

  companion object {
    const val TAG = "AddProblemCameraFragment"
    fun newInstance() = AddProblemCameraFragment()
  }
}
