/*
 * Runs a public catering feedback form. The user picks an institution, one of its addresses and a
 * feedback type from spinners filled from a fetched config, writes a description and an optional
 * e-mail, and attaches images from a file chooser or an embedded camera fragment. Picked or taken
 * images go to the view model, and its observed image list refreshes the adapter. The camera
 * container's height is animated up to the content height to open it and back down to close it.
 * Send runs checkData, which checks image, description and e-mail in turn; sendFeedback then maps
 * spinner names to config ids, and onSendFeedbackResponse reports the outcome.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.send_feedback

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.PublicCateringConfig
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.databinding.ActivityPublicCateringSendFeedbackBinding
import hu.peltafen.onkormanyzatom.util.EncodingException
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.createNewProblemImage
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.util.hideKeyboard
import hu.peltafen.onkormanyzatom.util.invoke
import hu.peltafen.onkormanyzatom.util.problemImageDirectory
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.choose_problem_category.ChooseProblemCategoryFragment
import hu.peltafen.onkormanyzatom.view.choose_problem_image.ProblemImageAdapter
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.getProgressDialog
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.mark_problem.IdentifyProblemLocationFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.io.deleteRecursively
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Also serves as the institution spinner's selection listener, which rebuilds the address spinner
 * on each choice, and as an OnItemClickListener<File>, which removes the clicked image.
 */
class PublicCateringSendFeedbackActivity : BaseActivity<ActivityPublicCateringSendFeedbackBinding>(), AdapterView.OnItemSelectedListener,
    OnItemClickListener<File> {

    /**
     * Assigned only in showCameraFragment, after the container's layout. Reading it earlier
     * throws, which is why closeCamera and onResume check isInitialized first.
     */
    private lateinit var cameraFragment: SendFeedbackCameraFragment
    override fun getLayoutResId(): Int
        = R.layout.activity_public_catering_send_feedback

    override val fragmentContainerId: Int
        get() = R.id.fragment_container

    /**
     * Destination for the next chooser copy. openFileChooser replaces it whenever
     * createNewProblemImage returns a file, and writeImageToFile creates one only when it is still
     * null.
     */
    var imageFile: File? = null
    /**
     * Set only when the open animation ends and cleared when the close animation ends. The back
     * handlers use it to close the camera instead of leaving the screen.
     */
    private var isCameraOpen = false
    /**
     * Kept so onSendFeedbackResponse can dismiss the dialog that sendFeedback shows.
     */
    private var progressDialog: Dialog? = null

    val viewModel: PublicCateringSendFeedbackViewModel by viewModels()
    private val hasImage: Boolean
        get() = viewModel.hasImage

    /**
     * Built with this activity, which implements OnItemClickListener<File>.
     */
    val imageAdapter by lazy { ProblemImageAdapter(this) }
    val itemSpace by lazy { SpaceItemDecoration() }

    /**
     * The binding variables are assigned before setupViews. The spinners are filled from the
     * fetchConfig callback. The camera fragment is attached only once the container has a layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.imageAdapter = imageAdapter
        binding.itemSpace = itemSpace
        setupViews()
        setUpConfig()
        addCameraFragment()

        observeData()
    }

    /**
     * The top margin is the system bars' top inset plus dp16. For example, a 63px status bar plus
     * a dp16 of 42px gives 105px.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + this@PublicCateringSendFeedbackActivity.dp16
        }
    }

    private fun setupViews() {
        // The send button starts dimmed. setNextBtn only changes alpha, so the button stays
        // clickable and checkData reports what is missing.
        setNextBtn(false)
        binding.chooserContainer.setOnClickListener { openFileChooser() }
        binding.photoContainer.setOnClickListener { openCamera() }
        binding.send.setOnClickListener {
            checkData()
        }
        // Shows the starting length. The text listener below keeps the counter current.
        binding.descriptionCounter.text = getString(R.string.public_catering_feedback_message_counter, binding.description.text.length)

        binding.description.doAfterTextChanged {
            // Full opacity needs at least one image and a non-empty description, and it is
            // re-evaluated on every edit.
            setNextBtn(hasImage && viewModel.hasImage && !viewModel.description().isNullOrEmpty())
            binding.descriptionCounter.text = getString(R.string.public_catering_feedback_message_counter, binding.description.text.length)
        }

        // Taps open the camera only while it is closed, so a tap on the open preview does not
        // start another grow animation.
        binding.cameraContainer.setOnClickListener {
            hideKeyboard()
            if (isCameraOpen.not()) {
                openCamera()
            }
        }

        // An open camera closes first. Otherwise a confirmation dialog appears, and only a
        // NEGATIVE reaction finishes with RESULT_CANCELED.
        binding.back.setOnClickListener {
            hideKeyboard()
            if (isCameraOpen) {
                closeCamera()
            } else {
                showActionDialog(
                    this,
                    R.string.send_feedback_exit_title,
                    R.string.add_problem_exit_warning,
                    R.string.add_problem_exit_continue_action,
                    R.string.add_problem_exit_exit_action
                ) {
                    if (it == DialogReaction.NEGATIVE) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            }
        }
    }


    /**
     * Spinners hold names only. onItemSelected and sendFeedback map positions and names back into
     * config, so these lists must keep config order. Null lists give empty spinners.
     */
    private fun setUpSpinnerAdapters(config: PublicCateringConfig) {
        val mainTypes = ArrayList(config.institutions.orEmpty().map {
            it.name
        })
        ArrayAdapter(this, android.R.layout.simple_spinner_item, mainTypes).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.institutionType.adapter = adapter
        }
        // Selecting an institution, including the first item the spinner selects by itself,
        // refills the address spinner.
        binding.institutionType.onItemSelectedListener = this

        val feedbackTypes = ArrayList(config.feedbackTypes.orEmpty().map {
            it.name
        })
        ArrayAdapter(this, android.R.layout.simple_spinner_item, feedbackTypes).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.feedbackType.adapter = adapter
        }
    }

    /**
     * A failed fetch is dropped. The spinners stay empty, and sendFeedback later finds no ids and
     * reports a failure.
     */
    private fun setUpConfig() {
        viewModel.fetchConfig { result ->
            result.getOrNull()?.let {
                setUpSpinnerAdapters(it)
            }
        }
    }

    /**
     * After each change that leaves at least one image, the view scrolls 600px further down after
     * 100ms. For example, scrollY 200 becomes 800, and smoothScrollTo stops at the bottom edge.
     */
    private fun observeData() {
        viewModel.images.observe(this) { images ->
            imageAdapter.refresh(images)

            if (images.size != 0) {
                binding.root.postDelayed({
                    binding.scrollView.smoothScrollTo(
                        0,
                        binding.scrollView.scrollY + 600
                    )
                }, 100)
            }
        }
    }

    /**
     * Prepares the destination file before launching, so the result callback can copy into it.
     * Only a single item is requested.
     */
    private fun openFileChooser() {
        val photo = createNewProblemImage(this)
        photo?.let {
            imageFile = photo
        }
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)

        singleImageResultLauncher.launch(Intent.createChooser(intent, "Select Picture"))
    }

    /**
     * Registered as a property initializer, before the activity starts, as
     * registerForActivityResult requires. On RESULT_OK with a URI the content is copied into
     * imageFile. The file reaches the view model only if it still exists, so a copy whose
     * IOException deleted the file adds nothing.
     */
    private val singleImageResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val selectedImageUri = data?.data
                selectedImageUri?.let {
                    writeImageToFile(selectedImageUri)
                    imageFile?.takeIf { file ->
                        file.exists()
                    }?.let { f ->
                        viewModel.addImage(f)
                    }
                }
            }
        }

    /**
     * Copies the picked content into imageFile in 1024-byte chunks until read returns -1.
     * FileOutputStream truncates the target, and an IOException mid-copy is printed and the
     * partly written file is deleted.
     */
    private fun writeImageToFile(image: Uri) {
        // Needed when nothing was prepared. imageFile is not saved in instance state, so it is
        // null after the activity is recreated.
        if (imageFile == null) {
            val photo = createNewProblemImage(this)
            photo?.let {
                imageFile = photo
            }
        }
        val iStream: InputStream? = contentResolver?.openInputStream(image)

        val out = FileOutputStream(imageFile)
        try {
            val buffer = ByteArray(1024)
            var read = 0
            while (iStream!!.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            imageFile?.delete()
        }
        out.close()
        iStream?.close()
    }

    private var isNextEnable = true

    /**
     * Sets opacity to 1 when enabled and 0.6 otherwise. The button's isEnabled is toggled
     * separately by sendFeedback and onSendFeedbackResponse.
     */
    private fun setNextBtn(isEnable: Boolean) {
        isNextEnable = isEnable
        if (isEnable) {
            binding.send.alpha = 1f
        } else {
            binding.send.alpha = 0.6f
        }
    }

    /**
     * The fragment is added only once the container has real bounds. That happens at once if the
     * container is laid out with no pending layout, or else on its first layout change. The
     * listener removes itself, so the fragment is added only once.
     */
    private fun addCameraFragment() {
        if (binding.cameraContainer.isLaidOut && !binding.cameraContainer.isLayoutRequested) {
            showCameraFragment()
        } else {
            binding.cameraContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    showCameraFragment()
                }
            })
        }
    }

    /**
     * Collapses the container to zero height, so the camera stays hidden until openCamera animates
     * it. replace keeps one fragment in the container.
     */
    private fun showCameraFragment() {
        binding.cameraContainer.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 0
        }
        cameraFragment = SendFeedbackCameraFragment.newInstance()
        val fragmentManager = supportFragmentManager
        fragmentManager
            .beginTransaction()
            .replace(R.id.camera_container, cameraFragment)
            .commit()
    }

    /**
     * position indexes config.institutions directly, relying on the institution spinner being
     * built from that list in the same order. Without a config nothing happens.
     */
    override fun onItemSelected(item: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val institutions = viewModel.config?.institutions ?: return
        val institution = institutions[position]

        val institutionAddresses = ArrayList(institution.children.orEmpty().map { it.name })

        // A fresh adapter each time resets the address selection to the chosen institution's first
        // address.
        ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            institutionAddresses
        ).also { adapter ->
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
            binding.institutionAddress.adapter = adapter
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }

    /**
     * Removes the tapped image and re-evaluates the send button's opacity against the remaining
     * images and the description.
     */
    override fun onItemClick(item: File) {
        viewModel.removeImage(item)
        setNextBtn(viewModel.hasImage && !viewModel.description().isNullOrEmpty())
    }

    /**
     * Grows the container from its current height to the content view's height over 300ms. The
     * first listener notifies the fragment at start. The second hides the send button, marks the
     * camera open and notifies the fragment at end, so isCameraOpen is false throughout the
     * animation.
     */
    private fun openCamera() {
        hideSystemUI()
        val heightAnimator = ValueAnimator.ofInt(binding.cameraContainer.height, binding.content.height).apply {
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    cameraFragment.onFragmentOpenStarted()
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.send.visibility = View.GONE
                    isCameraOpen = true
                    cameraFragment.onFragmentOpenEnded()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            // Each frame writes the animated value into the container height. For example, going
            // from 0 to 1800 passes through about 900 halfway.
            addUpdateListener {
                binding.cameraContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = it.animatedValue as Int
                }
            }
        }
        heightAnimator.start()
    }

    /**
     * Default close target. Nothing here changes it from -1, and the close animation's end
     * listener pins the height to 0 whatever target was used.
     */
    private var cameraHeight = -1
    /**
     * Returns early until the fragment exists. It restores the system UI and the colorPrimary
     * status bar. It then animates the container from its current height to h over 300ms, with the
     * send button reappearing at start and isCameraOpen cleared at end.
     */
    fun closeCamera(h: Int = cameraHeight) {
        if (!::cameraFragment.isInitialized) {
            return
        }
        showSystemUI()
        window?.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        val heightAnimator = ValueAnimator.ofInt(binding.cameraContainer.height, h).apply {
            duration = 300L

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.send.visibility = View.VISIBLE
                    cameraFragment.onFragmentCloseStarted()
                }

            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    isCameraOpen = false
                    cameraFragment.onFragmentCloseEnded()
                    binding.cameraContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = 0
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                }

            })

            addUpdateListener {
                binding.cameraContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = it.animatedValue as Int
                }
            }
        }
        heightAnimator.start()
    }

    /**
     * Calls the fragment's stopCamera on every resume once the fragment exists.
     */
    override fun onResume() {
        super.onResume()
        if(::cameraFragment.isInitialized) cameraFragment.stopCamera()
    }

    /**
     * An open camera closes first. Otherwise, unless the current fragment is
     * ChooseProblemCategoryFragment, the dispatcher handles back; for
     * IdentifyProblemLocationFragment, onNewFragmentOnTop runs 100ms later with whatever fragment
     * is current then. On ChooseProblemCategoryFragment, an exit dialog asks for confirmation.
     */
    override fun onBackPressed() {
        if (isCameraOpen) {
            closeCamera()
            return
        }
        if (currentFragment !is ChooseProblemCategoryFragment) {
            if (currentFragment is IdentifyProblemLocationFragment) {
                Handler(Looper.getMainLooper()).postDelayed({
                    onNewFragmentOnTop((currentFragment as BaseFragment<*>))
                }, 100)
            }
            onBackPressedDispatcher.onBackPressed()
        } else {
            showActionDialog(
                this,
                R.string.add_problem_exit_title,
                R.string.add_problem_exit_warning,
                R.string.add_problem_exit_continue_action,
                R.string.add_problem_exit_exit_action
            ) {
                if (it == DialogReaction.NEGATIVE) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    /**
     * Checks stop at the first problem. A missing image offers to open the camera by clicking its
     * container, and an empty description offers to focus that field.
     */
    private fun checkData() {
        if (!hasImage) {
            showActionDialog(
                this,
                null,
                R.string.add_problem_image_empty,
                R.string.ok,
                R.string.cancel
            ) {
                if (it == DialogReaction.POSITIVE) {
                    binding.cameraContainer.performClick()
                }
            }

            return
        }

        if (viewModel.description().isNullOrEmpty()) {
            showActionDialog(
                this,
                null,
                R.string.send_feedback_empty_description,
                R.string.ok,
                R.string.cancel
            ) {
                if (it == DialogReaction.POSITIVE) {
                    binding.description.requestFocus()
                }
            }

            return
        }

        val email = viewModel.email()

        // An empty e-mail passes this check. A non-empty one must match Patterns.EMAIL_ADDRESS, so
        // "a@b" fails because the domain lacks a dot part.
        if (email.isNullOrEmpty().not() && !Patterns.EMAIL_ADDRESS.matcher(email.orEmpty()).matches()) {
            showMessageDialog(
                this,
                null,
                R.string.registration_email_malformed,
            )

            return
        }

        // Without an e-mail address the user is asked whether to provide one before sending
        if (email.isNullOrEmpty()) {
            showActionDialog(
                this,
                R.string.public_catering_feedback_mail_approve_title,
                R.string.public_catering_feedback_mail_approve_message,
                R.string.public_catering_feedback_mail_approve_yes,
                R.string.public_catering_feedback_mail_approve_no
            ) {
                // POSITIVE only focuses the e-mail field and does not send. Any other reaction
                // sends without an address.
                if (it == DialogReaction.POSITIVE) {
                    binding.email.requestFocus()
                } else {
                    sendFeedback()
                }
            }
        } else {
            sendFeedback()
        }


    }


    /**
     * Shows the progress dialog and inline progress, dims the navigation and disables send, so a
     * second tap cannot start another request.
     */
    private fun sendFeedback() {
        getProgressDialog(this, getString(R.string.send_feedback_send_progress)).apply {
            show()
            progressDialog = this
        }
        binding.progress.visibility = View.VISIBLE
        binding.navigationContainer.alpha = 0.4f
        binding.send.isEnabled = false
        // Ids come from matching the selected spinner text against config names, and the first
        // match wins, so duplicate names resolve to the earlier entry. The address is searched
        // only among the children of the matched institution.
        val institutionType = viewModel.config?.feedbackTypes?.firstOrNull {
            it.name == binding.feedbackType.selectedItem.toString()
        }?.id
        val institutionId = viewModel.config?.institutions?.firstOrNull {
            it.name == binding.institutionType.selectedItem.toString()
        }?.children?.firstOrNull { it.name == binding.institutionAddress.selectedItem.toString() }?.id

        if(institutionType == null || institutionId == null) {
            // takes the progress down and says that the feedback was not sent
            onSendFeedbackResponse(Result.failure<Void?>(IllegalStateException("No feedback type or institution")))
            return
        }

        viewModel.sendFeedback(
            institutionType,
            institutionId
        ) { result ->
            onSendFeedbackResponse(result)
        }
    }

    /**
     * Every path out of sendFeedback ends here, and this undoes the progress state that
     * sendFeedback set.
     */
    private fun onSendFeedbackResponse(result: Result<*>) {
        // Guards the block within this one call, so one response is handled at most once.
        var handled = false
        lifecycleScope.launch {
            // The block runs once, when the activity reaches RESUMED; later resumes skip it.
            // Dialogs and UI resets are therefore never shown while the activity is
            // in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (handled) return@repeatOnLifecycle
                handled = true
                progressDialog?.dismiss()
                binding.progress.visibility = View.GONE
                binding.navigationContainer.alpha = 1f
                binding.send.isEnabled = true

                // IOExceptions count as connectivity problems and are not reported to Crashlytics;
                // all other errors are. EncodingException gets a generic send error, IO and HTTP
                // errors a no-connection message, RpcException its own message and anything else a
                // second generic error.
                result.exceptionOrNull()?.let { error ->
                    if (error !is IOException) {
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }

                    when(error) {
                        is EncodingException -> showMessageDialog(
                            this@PublicCateringSendFeedbackActivity,
                            null,
                            R.string.send_feedback_error
                        )

                        is IOException, is HttpException -> showMessageDialog(
                            this@PublicCateringSendFeedbackActivity,
                            null,
                            R.string.error_no_connection
                        )
                        is RpcException -> showMessageDialog(
                            this@PublicCateringSendFeedbackActivity,
                            null,
                            error.message
                        )
                        else -> showMessageDialog(
                            this@PublicCateringSendFeedbackActivity,
                            null,
                            R.string.send_feedback_error2
                        )
                    }
                }

                // RESULT_OK is set before the dialog, and the activity finishes from the dialog's
                // callback. The body names the e-mail only when one was given; otherwise only the
                // title carries the outcome.
                if (result.isSuccess) {
                    setResult(Activity.RESULT_OK)
                    var message = ""
                    if (!viewModel.email().isNullOrEmpty()) {
                        message = getString(R.string.public_catering_feedback_success_message, viewModel.email())
                    }

                    showMessageDialog(
                        this@PublicCateringSendFeedbackActivity,
                        getString(R.string.public_catering_feedback_success_title),
                        message,
                    ) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Adds the fragment's imageFile to the view model, if there is one. The UI work is posted with
     * runOnUiThread, so this can be called off the main thread.
     */
    fun onImageTaken() {
        cameraFragment.imageFile?.let { photo ->
            viewModel.addImage(photo)
        }

        runOnUiThread {
            val enableNext = hasImage && viewModel.hasImage && !viewModel.description().isNullOrEmpty()
            setNextBtn(enableNext)
            closeCamera()
        }
    }

    /**
     * Skipped on configuration changes. There the view model survives with its image list still
     * pointing at these files.
     */
    override fun onDestroy() {
        // Removes the temporary images taken or picked for the feedback
        if (!isChangingConfigurations) problemImageDirectory(this).deleteRecursively()
        super.onDestroy()
    }

    companion object

}
