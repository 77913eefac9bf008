/*
 * Runs a four-step problem-report wizard (category, description, image, location), with each step
 * shown as a fragment in one container and a camera fragment that slides over the screen in its
 * own container. All answers live in the shared AddProblemViewModel. The Next button checks the
 * current step against it before replacing the fragment, and onNewFragmentOnTop updates the
 * counter and buttons whenever a step reaches the top. While resumed, the activity checks the
 * location settings, streams high-accuracy fixes to the view model and to a signal icon, and stops
 * the updates on pause. The last step sends the report through the view model, sometimes asking
 * for a phone number first, and finishes with RESULT_OK after a thank-you dialog, or with
 * RESULT_CANCELED when the user exits.
 */
package hu.peltafen.onkormanyzatom.view.add_problem

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.service.RpcException
import hu.peltafen.onkormanyzatom.databinding.ActivityAddProblemBinding
import hu.peltafen.onkormanyzatom.util.EncodingException
import hu.peltafen.onkormanyzatom.util.IntPairEvaluator
import hu.peltafen.onkormanyzatom.util.animateAlphaTo
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getLatLng
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.util.hideKeyboard
import hu.peltafen.onkormanyzatom.util.invoke
import hu.peltafen.onkormanyzatom.util.problemImageDirectory
import hu.peltafen.onkormanyzatom.util.updateCompoundDrawables
import hu.peltafen.onkormanyzatom.view.add_problem_description.AddProblemDescriptionFragment
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.MapViewFragmentLifecycleCallback
import hu.peltafen.onkormanyzatom.view.choose_problem_category.ChooseProblemCategoryFragment
import hu.peltafen.onkormanyzatom.view.choose_problem_image.ChooseProblemImageFragment
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.getProgressDialog
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.showPhoneNumberDialog
import hu.peltafen.onkormanyzatom.view.dialog.showThankYouDialog
import hu.peltafen.onkormanyzatom.view.mark_problem.IdentifyProblemLocationFragment
import hu.peltafen.onkormanyzatom.view.mark_problem.MarkProblemLocationFragment
import hu.peltafen.onkormanyzatom.view.statement_detail.PolicyDetailFragment
import retrofit2.HttpException
import java.io.IOException
import java.util.Locale

class AddProblemActivity : BaseActivity<ActivityAddProblemBinding>() {

    /**
     * True only from the end of openCamera's animation to the end of closeCamera's; while it is
     * set, onBackPressed closes the camera instead of leaving the step.
     */
    private var isCameraOpen = false
    /**
     * Set by onActivityResult when the user declines the location settings resolution; the next
     * onResume shows the settings dialog once and clears it instead of starting location again.
     */
    private var shouldOpenLocationSettings = false
    /**
     * Written by setNextBtn together with the button's alpha.
     */
    private var isNextEnable = true

    /**
     * Assigned only inside the camera container's first layout callback, so closeCamera and
     * onResume check ::cameraFragment.isInitialized before touching it.
     */
    internal lateinit var cameraFragment: AddProblemCameraFragment

    /**
     * Both extras are required: the !! throws if the launching intent lacks them, at the latest
     * when observeData first reaches viewModel during onCreate.
     */
    private val categories by lazy { intent.getParcelableArrayListExtra<ProblemCategory>(CATEGORIES)!! }
    private val startLocation by lazy { intent.getParcelableExtra<Location>(
        LOCATION)!! }

    /**
     * The factory passes the category list and the starting position to the view model; viewModels
     * keeps one instance across configuration changes, so the entered answers survive rotation.
     */
    private val viewModel by viewModels<AddProblemViewModel> {
        AddProblemViewModel.Factory(categories,
            startLocation.getLatLng())
    }

    override fun getLayoutResId() = R.layout.activity_add_problem

    override val fragmentContainerId = R.id.fragment_container

    //Location Service
    private val locationClient by lazy {
        // Created lazily; startLocationUpdates and onPause use this same client, so removal in
        // onPause matches the earlier request.
        LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * Default target for closeCamera; nothing here assigns it again, so closing the camera
     * collapses the container to 0.
     */
    private var cameraHeight = 0
    /**
     * Shown by reportProblem and dismissed by nOnReportResponse once a result arrives.
     */
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
        observeData()

        // Like the first step fragment placed in setupViews, the camera fragment is added only
        // after layout, so neither exists yet when onCreate returns.
        addCameraFragment()

        // The city starts empty, so the last step's check fails until the view model overwrites it.
        if (savedInstanceState == null) viewModel.city.set("")
    }

    /**
     * The disabled look is alpha only: the button stays clickable, and the Next handler runs its
     * own checks for each step.
     */
    fun setNextBtn(isEnable: Boolean) {
        isNextEnable = isEnable
        if (isEnable) {
            binding.next.alpha = 1f
        }
        else {
            binding.next.alpha = 0.6f
        }
    }

    /**
     * Opens the map step for correcting the address. The last step's Next calls it when city,
     * postcode or street is missing, and the map step's own Next pops back.
     */
    fun addMarkLocationFragment(){
        replaceFragment(MarkProblemLocationFragment.newInstance(startLocation),
            "MarkProblemLocationFragment")
    }

    private fun addCameraFragment() {
        // Waits for the first layout, then collapses the container to height 0 so the camera stays
        // hidden until openCamera grows it.
        binding.cameraContainer.doOnLayout {
            binding.cameraContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                height = 0
            }

            cameraFragment = AddProblemCameraFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.camera_container, cameraFragment)
                .commit()
        }
    }

    /**
     * Pushes the back button below the status bar and lifts the navigation bar above the system
     * bar. For example, with a bottom inset of 48 and getDp16() returning 42, bottomMargin becomes
     * 90.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + getDp16()
        }

        binding.run {
            navigationContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = getDp16()
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + getDp16()
                // Inside this block, height is the layout parameter's height value, not the
                // measured height, so the view model gets the new bottom margin plus that value
                // plus getDp16().
                viewModel.bottomMargin = bottomMargin + height + getDp16()
            }
        }
    }

    private fun setupViews() {
        binding.back.setOnClickListener {
            hideKeyboard()

            showActionDialog(
                this,
                R.string.add_problem_exit_title,
                R.string.add_problem_exit_warning,
                R.string.add_problem_exit_continue_action,
                R.string.add_problem_exit_exit_action
            ) {
                // NEGATIVE is the exit action; any other reaction just closes the dialog and keeps
                // the draft.
                if (it == DialogReaction.NEGATIVE) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }

        binding.previous.updateCompoundDrawables(start = R.drawable.ic_arrow_left)
        // Every step fragment pops the back stack. On the category step, or with any other
        // fragment on top, the click does nothing.
        binding.previous.setOnClickListener {
            hideKeyboard()

            val fragment = currentFragment
            if (fragment is AddProblemDescriptionFragment) {
                onBackPressedDispatcher.onBackPressed()
            } else if (fragment is ChooseProblemImageFragment) {
                onBackPressedDispatcher.onBackPressed()
            } else if (fragment is MarkProblemLocationFragment) {
                onBackPressedDispatcher.onBackPressed()
            } else if (fragment is IdentifyProblemLocationFragment) {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // Drives the wizard forward: each step is replaced by the next only when its answer in the
        // view model passes the check; otherwise a toast and a shake, or a dialog, keep the user
        // on the step.
        binding.next.setOnClickListener {
            hideKeyboard()

            val fragment = currentFragment
            if (fragment is ChooseProblemCategoryFragment) {
                if (viewModel.selectedCategory.value == null) {
                    Toast.makeText(this, R.string.add_problem_choose_category, Toast.LENGTH_SHORT)
                        .show()
                    shakeFragment()
                }
                else{
                    replaceFragment(AddProblemDescriptionFragment.newInstance(),
                        "AddProblemDescriptionFragment")
                }
            } else if (fragment is AddProblemDescriptionFragment) {
                if (viewModel.description.invoke().isNullOrEmpty()) {
                    Toast.makeText(this, R.string.add_problem_description_empty, Toast.LENGTH_SHORT)
                        .show()
                    shakeFragment()
                }
                else{
                    replaceFragment(ChooseProblemImageFragment.newInstance(),
                        "ChooseProblemImageFragment")
                }
            }
            else if (fragment is ChooseProblemImageFragment) {
                // The image step reports a missing image with a dialog rather than a toast and
                // shake.
                if(!viewModel.hasImage){
                    showMessageDialog(
                        this@AddProblemActivity,
                        message = R.string.problem_report_image_needed
                    )
                }
                else{
                    replaceFragment(IdentifyProblemLocationFragment.newInstance(),
                        "IdentifyProblemLocationFragment")
                }
            }
            else if (fragment is IdentifyProblemLocationFragment)
            {
                // The checks run in order (policy accepted, then city, postcode and street), and
                // only the first failing one is reported. An empty address field opens the map
                // step so it can be filled from a marked position.
                if(!viewModel.isEulaAccepted){
                    showMessageDialog(
                        this@AddProblemActivity,
                        message = R.string.problem_report_policy_not_accepted
                    )
                }
                else if (viewModel.city.invoke().isNullOrEmpty()) {
                    Toast.makeText(this, R.string.add_problem_city_empty, Toast.LENGTH_SHORT)
                        .show()
                    shakeFragment()
                    addMarkLocationFragment()
                }
                else if (viewModel.zipCode.invoke().isNullOrEmpty()) {
                    Toast.makeText(this, R.string.add_problem_postcode_empty, Toast.LENGTH_SHORT)
                        .show()
                    shakeFragment()
                    addMarkLocationFragment()
                }
                else if (viewModel.street.invoke().isNullOrEmpty()) {
                    Toast.makeText(this, R.string.add_problem_street_empty, Toast.LENGTH_SHORT)
                        .show()
                    shakeFragment()
                    addMarkLocationFragment()
                }
                else {
                    // reportProblem checks the image again and handles the actual sending.
                    reportProblem()
                }
            }
            else if (fragment is MarkProblemLocationFragment){
                // On the map step, Next only returns to the location step, whose address fields
                // the map step is expected to have filled.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // With recursive set to false, the callback sees only fragments added directly to this
        // manager, not their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            MapViewFragmentLifecycleCallback,
            false
        )

        // Reserves the navigation bar's space at the bottom of the fragment container and clears
        // the left padding. A bar 120 high with margins 42 and 90 gives a bottom padding of 252.
        binding.navigationContainer.doOnLayout {
            val v = binding.fragmentContainer
            v.setPadding(
                0,
                v.paddingTop,
                v.paddingRight,
                it.height +
                        ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                            lp.topMargin + lp.bottomMargin
                        } ?: 0))
            // The first step is placed only now, after the padding is known; this is the only call
            // here that passes false as the third argument.
            replaceFragment(ChooseProblemCategoryFragment.newInstance(),
                "ChooseProblemCategoryFragment", false)
        }
    }


    /**
     * Hides the system UI and grows the camera container from its current height to the full root
     * height over 300 ms, telling the camera fragment when the animation starts and ends.
     */
    fun openCamera() {
        hideSystemUI()
        val cameraAnimator = ValueAnimator.ofInt(binding.cameraContainer.height, binding.root.height)
        cameraAnimator.duration = 300L
        cameraAnimator.doOnStart {
            cameraFragment.onFragmentOpenStarted()
        }
        cameraAnimator.doOnEnd {
            // Next and Previous are hidden only once the camera fully covers the screen;
            // closeCamera shows them again when its animation starts.
            binding.next.visibility = View.GONE
            binding.previous.visibility = View.GONE

            isCameraOpen = true
            cameraFragment.onFragmentOpenEnded()
        }
        cameraAnimator.addUpdateListener { animation: ValueAnimator ->
            binding.cameraContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                @Suppress("UNCHECKED_CAST")
                height = animation.animatedValue as Int
            }
        }
        cameraAnimator.start()
    }

    /**
     * Shrinks the camera container from its current height to h over 300 ms, restoring the system
     * UI and the status bar colour. Before the first layout has created the camera fragment, the
     * call does nothing.
     */
    fun closeCamera(h: Int = cameraHeight) {
        if (!::cameraFragment.isInitialized) {
            return
        }

        showSystemUI()
        window?.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)

        val cameraAnimator = ValueAnimator.ofInt(binding.cameraContainer.height, h)
        cameraAnimator.duration = 300L
        cameraAnimator.doOnStart {
            binding.next.visibility = View.VISIBLE
            binding.previous.visibility = View.VISIBLE

            cameraFragment.onFragmentCloseStarted()
        }
        cameraAnimator.doOnEnd {
            isCameraOpen = false
            cameraFragment.onFragmentCloseEnded()
            // Resets the height to 0 after any close, so a non-zero h is only an intermediate stop
            // of the animation.
            binding.cameraContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                height = 0
            }
        }
        cameraAnimator.addUpdateListener { animation: ValueAnimator ->
            binding.cameraContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                @Suppress("UNCHECKED_CAST")
                height = animation.animatedValue as Int
            }
        }
        cameraAnimator.start()
    }

    private fun observeData() {
        // Fades the navigation bar in on the first category choice, animated when the premium flag
        // is on and immediately otherwise.
        viewModel.selectedCategory.observe(this, Observer {
            if(DashboardPreferences.getIsPremiumEnabled(this) == true) {
                binding.navigationContainer.animate()
                    .alpha(1f)
                    .setDuration(300L)
                    .start()
            }
            else {
                binding.navigationContainer.alpha = 1f
            }

            // removeObservers(this) drops every observer this activity registered on
            // selectedCategory, so the fade runs only for the first value.
            viewModel.selectedCategory.removeObservers(this)
        })

        viewModel.markedCoordinates.observe(this, Observer {
            // Locale.ENGLISH fixes the decimal point, so 47.4979123 always shows as 47.497912
            // whatever the device language.
            binding.latitude.text = String.format(Locale.ENGLISH, "%.6f", it.latitude)
            binding.longitude.text = String.format(Locale.ENGLISH, "%.6f", it.longitude)
        })
    }

    /**
     * Maps accuracy to an icon. Because the ranges share 25, the first match wins: 10 and 25 give
     * high, 30 and 50 give medium, 50.5 and any negative value give low.
     */
    internal fun setSignalData(accuracy:Float) {
        if (accuracy in 0.0F..25.0F) {
            binding.signalStrength.setImageResource(R.drawable.ic_gps_high)
        } else if (accuracy in 25.0F..50.0F) {
            binding.signalStrength.setImageResource(R.drawable.ic_gps_medium)
        } else {
            binding.signalStrength.setImageResource(R.drawable.ic_gps_low)
        }
    }

    /**
     * onActivityResult runs before this, so a declined settings resolution is handled here. The
     * camera is stopped and the dialog shown instead of starting location, and the flag is cleared
     * so the next resume retries the settings check.
     */
    override fun onResume() {
        super.onResume()

        if (shouldOpenLocationSettings) {
            if (::cameraFragment.isInitialized) {
                cameraFragment.stopCamera()
            }

            openLocationSettings()
            shouldOpenLocationSettings = false
        }
        else {
            startLocationService()
        }
    }

    override fun onPause() {
        // Location updates are stopped on every pause and requested again through the settings
        // check on every resume.
        locationClient.removeLocationUpdates(locationCallback)

        super.onPause()
    }

    /**
     * Syncs the step counter, the button labels and icons, and the container padding with the
     * fragment now on top; the last step turns Next into the report action with a check icon.
     */
    override fun onNewFragmentOnTop(fragment: BaseFragment<*>) {
        // All alpha changes below pass false as the animate argument.
        val animate = false
        if (fragment is ChooseProblemCategoryFragment) {
            binding.counter.text = "1/4"
            binding.previous.animateAlphaTo(0f, animate)
            binding.next.setText(R.string.add_problem_next)
            binding.next.updateCompoundDrawables(end = R.drawable.ic_arrow_right)
        }
        else if (fragment is AddProblemDescriptionFragment) {
            binding.counter.text = "2/4"

            setFragmentToFull(false)

            setNextBtn(isEnable = true)
            binding.previous.animateAlphaTo(1f, animate)
            binding.next.setText(R.string.add_problem_next)
            binding.next.updateCompoundDrawables(end = R.drawable.ic_arrow_right)
        }
        else if (fragment is ChooseProblemImageFragment) {
            binding.counter.text = "3/4"

            setFragmentToFull(false)

            // Next looks enabled on the image step only when the view model already holds an
            // image.
            setNextBtn(isEnable = viewModel.hasImage)
            binding.next.setText(R.string.add_problem_next)
            binding.next.updateCompoundDrawables(end = R.drawable.ic_arrow_right)
        }
        else if (fragment is IdentifyProblemLocationFragment){
            binding.counter.text = "4/4"

            setFragmentToFull(false)

            // Next looks enabled on the last step only after the policy has been accepted.
            setNextBtn(isEnable = viewModel.isEulaAccepted)
            binding.next.setText(R.string.add_problem_report_problem)
            binding.next.updateCompoundDrawables(end = R.drawable.ic_check)
            // Makes Back, Previous and Next visible again after PolicyDetailFragment hid Back and
            // Next, or the map step hid Previous.
            binding.back.visibility = View.VISIBLE
            binding.previous.visibility = View.VISIBLE
            binding.next.visibility = View.VISIBLE
        }
        else if (fragment is MarkProblemLocationFragment){
            binding.counter.text = "4/4"

            // The map step gets the full container height with no space left for the navigation
            // bar, and hides Previous because its Next already goes back.
            setFragmentToFull(true)

            setNextBtn(isEnable = true)
            binding.next.setText(R.string.add_problem_next)
            binding.next.updateCompoundDrawables(end = R.drawable.ic_arrow_right)
            binding.previous.visibility = View.GONE
        }
        else if(fragment is PolicyDetailFragment){
            binding.back.visibility = View.GONE
            binding.next.visibility = View.GONE
        }
    }

    /**
     * Animates the fragment container's padding over 300 ms between two Int pairs, with the second
     * value of each pair driving the bottom padding: 0 when full, otherwise the navigation bar's
     * height plus its margins, for example 120 + 42 + 90 = 252.
     */
    private fun setFragmentToFull(toFull: Boolean){
        val fromPadding = binding.fragmentContainer.paddingTop to 0
        val toPadding = binding.fragmentContainer.paddingBottom to (if(toFull){
            0
        } else {
            binding.navigationContainer.height +
                    ((binding.navigationContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        lp.topMargin + lp.bottomMargin
                    } ?: 0)
        })

        val v = binding.fragmentContainer
        val animator = ValueAnimator
            .ofObject(IntPairEvaluator(), fromPadding, toPadding).apply {
                duration = 300L
                addUpdateListener {
                    @Suppress("UNCHECKED_CAST")
                    val value = it.animatedValue as Pair<Int, Int>
                    v.setPadding(v.paddingLeft, value.first, v.paddingRight, value.second)
                }
            }
        animator.start()
    }

    private fun setFragmentDimensionsToFull(fullSize: Boolean) {
        binding.navigationContainer.clearAnimation()
        val toPadding = (if (fullSize) {
            insets?.getSystemTop() ?: 0
        } else {
            binding.locationContainer.height
        }) to (if (fullSize) {
            0
        } else {
            binding.navigationContainer.height +
                    ((binding.navigationContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        lp.topMargin + lp.bottomMargin
                    } ?: 0)
        })
        if(DashboardPreferences.getIsPremiumEnabled(this) == true) {
            val fromPadding =
                binding.fragmentContainer.paddingTop to toPadding.first
            val toValue =
                binding.fragmentContainer.paddingBottom to toPadding.second

            val v = binding.fragmentContainer
            val animator = ValueAnimator
                .ofObject(IntPairEvaluator(), fromPadding, toValue).apply {
                    duration = 300L
                    addUpdateListener {
                        @Suppress("UNCHECKED_CAST")
                        val value = it.animatedValue as Pair<Int, Int>
                        v.setPadding(v.paddingLeft, value.first, v.paddingRight, value.second)
                    }
                }
            animator.start()
        }
        else {
            val v = binding.fragmentContainer
            v.setPadding(v.paddingLeft, toPadding.first, v.paddingRight, toPadding.second)
        }
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (isCameraOpen) {
            closeCamera()
            return
        }

        if (currentFragment !is ChooseProblemCategoryFragment) {
            if(currentFragment is IdentifyProblemLocationFragment){
                // Refresh the navigation once the back stack has settled
                Handler(Looper.getMainLooper()).postDelayed({
                    // Delayed by 100 ms so that currentFragment is already the fragment left after
                    // the pop when the navigation is refreshed.
                    onNewFragmentOnTop(currentFragment as BaseFragment<*>)
                },100)

            }
            onBackPressedDispatcher.onBackPressed()
        } else {
            showActionDialog(
                context = this,
                title = R.string.add_problem_exit_title,
                message = R.string.add_problem_exit_warning,
                positive = R.string.add_problem_exit_continue_action,
                negative = R.string.add_problem_exit_exit_action
            ) {
                if (it == DialogReaction.NEGATIVE) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    /**
     * Without an image, offers to open the camera through the container's click handler and stops.
     * Otherwise it locks the navigation, shows progress and starts the report.
     */
    private fun reportProblem() {
        if(!hasImage) {
            showActionDialog(
                this,
                null,
                R.string.add_problem_image_empty,
                R.string.ok,
                R.string.cancel
            ) {
                if (it == DialogReaction.POSITIVE) {
                    // performClick runs whatever click listener is set on the camera container, as
                    // if the user had tapped it.
                    binding.cameraContainer.performClick()
                }
            }
            return
        }
        progressDialog =
            getProgressDialog(this, getString(R.string.add_problem_send_progress))
                .also { it.show() }
        binding.progress.visibility = View.VISIBLE
        binding.navigationContainer.alpha = 0.4f
        binding.next.isEnabled = false
        binding.previous.isEnabled = false

        // The phone dialog appears only when no phone number is stored and the preference allows
        // it. A null answer means none was given, and the report is sent either way.
        if(UserDBHelper.phoneNumber.isNullOrEmpty() && NotificationPreferences.shouldShowPhoneNumberDialog(this)){
            //report problem alongside adding phone number
            showPhoneNumberDialog(this){ number ->
                if(number != null)
                    viewModel.addPhoneNumber(number)
                // The Geocoder is created here because it needs this context; the view model
                // reports its outcome back through nOnReportResponse.
                viewModel.nReportProblem(Geocoder(this)) { nOnReportResponse(it) }
            }
        }
        else {
            viewModel.nReportProblem(Geocoder(this)) { nOnReportResponse(it) }
        }
    }

    /**
     * Handles the report's Result: it unlocks the navigation, reports a failure as a dialog, and
     * on success finishes the activity with RESULT_OK after the thank-you dialog.
     */
    internal fun nOnReportResponse(result: Result<*>) {
        // launchWhenResumed holds the UI work until the activity is resumed, so a result that
        // arrives while it is paused is shown on return.
        lifecycleScope.launchWhenResumed {
            progressDialog?.dismiss()

            binding.progress.visibility = View.GONE
            binding.navigationContainer.alpha = 1f
            binding.next.isEnabled = true
            binding.previous.isEnabled = true

            result.exceptionOrNull()?.let {
                // Connection failures (IOException) are not sent to Crashlytics; every other
                // exception is recorded before the dialog is shown.
                if (it !is IOException) {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                when {
                    it is EncodingException -> showMessageDialog(
                        this@AddProblemActivity,
                        message = R.string.add_problem_report_error
                    )
                    it is IOException || it is HttpException -> {
                        showMessageDialog(this@AddProblemActivity, message = R.string.error_no_connection)
                    }
                    it is RpcException -> showMessageDialog(this@AddProblemActivity, message = it.message)
                    else -> showMessageDialog(
                        this@AddProblemActivity,
                        message = R.string.add_problem_report_error
                    )
                }
            }
            if (result.isSuccess) {
                setResult(Activity.RESULT_OK)
                showThankYouDialog(this@AddProblemActivity) {
                    finish()
                }
            }
        }
    }

    /**
     * Sets the container's x through the keyframes 0, -10, 0, 10, 0, -10, 0 over 300 ms and ends
     * back at x = 0.
     */
    private fun shakeFragment() {
        ValueAnimator.ofFloat(0F, -10F, 0F, 10F, 0F, -10F, 0F).apply {
            duration = 300L
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.fragmentContainer.x = value
            }
        }.start()
    }


    /**
     * Stores the camera fragment's image file, if any, in the view model. The view updates are
     * posted with runOnUiThread, so the caller may be on another thread.
     */
    fun onImageTaken() {
        cameraFragment.imageFile?.let {
            viewModel.addImage(it)
        }

        runOnUiThread {
            setNextBtn(isEnable = viewModel.hasImage)
            // closeCamera with the default height collapses the camera container to 0.
            closeCamera()
        }

    }

    //region Location
    private val locationRequest by lazy {
        // High-accuracy fixes requested every 1000 ms; used both for the settings check and for
        // the updates.
        LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(1000)
    }

    private val locationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {

                // Updates arrive on the main looper (see startLocationUpdates), so real-provider
                // fixes update the icon directly.
                if(!result.lastLocation.isFromMockProvider) {
                    setSignalData(result.lastLocation.accuracy)
                }
                else if(result.lastLocation.extras?.getInt("satellites") != 0 && result.lastLocation.accuracy > 20 ) {
                    runOnUiThread {
                        setSignalData(result.lastLocation.accuracy)
                    }
                }
                else {
                    // 24001 lies outside both ranges in setSignalData, so the low-signal icon is
                    // shown.
                    setSignalData(24001f)
                }

                // Every fix reaches the view model, whatever icon was chosen.
                viewModel.setCurrentCoordinates(result.lastLocation.getLatLng())
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == LOCATION_REQUEST_CHECK_SETTINGS) {
            // Any result other than RESULT_OK from the resolution dialog, including a cancel,
            // schedules the settings dialog for the next onResume.
            shouldOpenLocationSettings = resultCode != Activity.RESULT_OK
        }
    }

    /**
     * Elindítja a GPS-el való lokáció meghatározást.
     */
    private fun startLocationService() {
        // Asks whether the device settings allow locationRequest; updates are requested only after
        // this check succeeds.
        val settingsBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val task = LocationServices.getSettingsClient(this).checkLocationSettings(settingsBuilder.build())
        task.addOnSuccessListener(this) {
            // Location settings are satisfied.
            startLocationUpdates()

        }.addOnFailureListener(this) {
            // A resolvable failure shows the system resolution dialog, whose answer returns
            // through onActivityResult with LOCATION_REQUEST_CHECK_SETTINGS. If launching it
            // throws, the manual settings dialog is used instead.
            if (it is ResolvableApiException) {
                runCatching {
                    // Try to fix location settings.
                    it.startResolutionForResult(this, LOCATION_REQUEST_CHECK_SETTINGS)
                }.onFailure {
                    openLocationSettings()
                }
            } else {
                // Location settings are not satisfied. Cannot fix those here.
                openLocationSettings()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // MissingPermission is suppressed, so the location permission is expected to be granted
        // before this activity starts; callbacks run on the main looper.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    /**
     * Explains why location is needed. The positive answer opens the system location settings, the
     * negative answer closes the activity, and any other reaction leaves things as they are.
     */
    private fun openLocationSettings() {
        showActionDialog(
            this,
            message = R.string.app_problem_location_permission_rationale,
            positive = R.string.app_problem_location_permission_rationale_positive,
            negative = R.string.app_problem_location_permission_rationale_negative) {
            when (it) {
                // runCatching swallows a failure to start the settings screen, for example when no
                // activity handles the intent.
                DialogReaction.POSITIVE -> runCatching {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                DialogReaction.NEGATIVE -> finish()
                else -> Unit // NO-OP
            }
        }
    }

    override fun onDestroy() {
        // Images stored in this directory are kept across configuration changes only.
        if (!isChangingConfigurations) problemImageDirectory().deleteRecursively()

        super.onDestroy()
    }
    //endregion Location

    private val hasImage get() = viewModel.hasImage

    companion object {
        /**
         * Intent extra keys read by the lazy categories and startLocation fields; the request code
         * must match the check in onActivityResult.
         */
        const val LOCATION = "problem_location"
        const val CATEGORIES = "problem_categories"
        private const val LOCATION_REQUEST_CHECK_SETTINGS = 8759
    }
}
