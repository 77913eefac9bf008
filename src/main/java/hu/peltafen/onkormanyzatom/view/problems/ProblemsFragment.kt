/*
 * Shows a paged list of reported problems near the device, switchable between the user's own
 * problems and solved ones, and lets the user file a new report. Location drives it all. onResume
 * checks the fine-location permission, then the location settings, then requests periodic updates.
 * Each fix lands in the currentLocation setter, which starts the first fetch, reveals the add
 * button and opens a detail id passed in arguments. The activity-scoped ProblemsViewModel keeps
 * the list, paging state and last location, and this fragment observes problems and categories and
 * feeds the adapter. The add and detail screens return a Boolean through contracts, and true
 * triggers a refetch.
 */
package hu.peltafen.onkormanyzatom.view.problems

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.databinding.FragmentProblemsBinding
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.util.getLatLng
import hu.peltafen.onkormanyzatom.util.systemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.NearbyProblemsDialog
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.showNearbyProblemsDialog
import hu.peltafen.onkormanyzatom.view.dialog.showReportOnlyLocalDialog

/**
 * The nearby-problems dialog listener routes "new problem" to addProblem. The single Boolean
 * ActivityResultCallback serves both the add and connect contracts.
 */
class ProblemsFragment : BaseFragment<FragmentProblemsBinding>(), NearbyProblemsDialog.NearbyProblemsListener,
    ActivityResultCallback<Boolean> {

    /**
     * Created lazily on first access in onViewCreated and given this fragment. Item clicks end in
     * onItemClick, which launches connectProblemContract.
     */
    val adapter: ProblemsAdapter by lazy {
        ProblemsAdapter(this)
    }
    /**
     * Scoped to the host activity, so its list, paging flags and location outlive this fragment
     * instance; see onDestroy.
     */
    private val viewModel: ProblemsViewModel by activityViewModels()
    /**
     * Calls onNextPage from scrolling. Its isLoading, noMoreItems and reset state is driven from
     * onNextPage, the problems observer and pull-to-refresh.
     */
    private val pagingListener by lazy {
        PagingScrollListener(5) { onNextPage() }
    }
    /**
     * When true, the next non-null location fetches even though a location is already known. The
     * setter clears it after every non-null value.
     */
    var shouldRefresh = false

    /**
     * Becomes true once the permission dialog has returned. It lets checkPermission and the
     * rationale dialog tell "never asked" apart from "asked and refused", in which case the
     * positive button opens app settings instead.
     */
    var permissionRequested = false

    private val locationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireContext())
    }

    /**
     * Only stores the fix; the currentLocation setter does the work. It must stay the same
     * instance so removeLocationUpdates in onPause detaches what startLocationUpdates attached.
     */
    private val locationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                currentLocation = locationResult.lastLocation
            }
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is created. On grant, startLocationService is deferred until resumed.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        permissionRequested = true
        if (isGranted) {
            launchWhenResumed {
                startLocationService()
            }
        }
    }

    /**
     * Both contracts report back through onActivityResult(Boolean) below.
     */
    private val addProblemContract = registerForActivityResult(AddProblemContract(), this)

    private val connectProblemContract = registerForActivityResult(ConnectProblemContract(), this)

    var currentLocation: Location? = null
        set(value) {
            // Null returns before anything is stored. Assigning null, as the settings failure
            // listener does, leaves the previous fix and viewModel.currentLocation unchanged.
            value ?: return
            // A forced refresh fetches for this fix even when an earlier one exists.
            if (shouldRefresh) {
                binding.swipeRefresh.isRefreshing = true
                viewModel.fetchProblems(value.getLatLng())
            } else if (field == null) {
                binding.swipeRefresh.isRefreshing = true
                viewModel.fetchProblems(value.getLatLng())
                // The add button fades in from whichever arrives second, the first fix or the
                // categories; the categories observer handles the other order.
                if (viewModel.problemCategories.value?.isNotEmpty() == true) {
                    binding.add.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start()
                }
                // The id from newInstance(id) is consumed on the first fix and removed, so a later
                // first fix on this instance does not open it again.
                if (arguments?.containsKey(DETAIL_ID) == true) {
                    openDetail(requireArguments().getLong(DETAIL_ID))
                    arguments?.remove(DETAIL_ID)
                }
            }
            shouldRefresh = false
            field = value
            // onNextPage reads this copy to fetch further pages at the same place.
            viewModel.currentLocation = field
        }

    override fun getLayoutResId(): Int = R.layout.fragment_problems

    /**
     * Reserves space under the list equal to the add button's height plus its bottom margin plus
     * two dp16. This lets the last item scroll clear of the button.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        binding.add.apply {
            // Before layout the height is not yet valid, so the measurement waits for one layout
            // pass through a listener that removes itself.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                val lastSpace =
                    height + (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin + dp16 * 2
                // The decoration is built once, so its bottom offset stays at the first value
                // computed; later calls only rebind it.
                if (!this@ProblemsFragment::itemDecoration.isInitialized) {
                    itemDecoration = SpaceItemDecoration(bottomOffset = lastSpace)
                }
                binding.itemDecoration = itemDecoration
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                        val lastSpace =
                            v.height + (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin + dp16 * 2
                        if (!this@ProblemsFragment::itemDecoration.isInitialized) {
                            itemDecoration = SpaceItemDecoration(bottomOffset = lastSpace)
                        }
                        binding.itemDecoration = itemDecoration
                    }

                })
            }

            // Lifts the button above the system bar by dp16. The refresh layout is padded by the
            // bare inset only.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.systemBottom + dp16
            }
        }

        binding.swipeRefresh.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.systemBottom
        }
    }

    /**
     * Set during inset handling, not in onViewCreated.
     */
    private lateinit var itemDecoration: SpaceItemDecoration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is bound before setupViews attaches listeners to the same RecyclerView.
        binding.adapter = adapter
        setupViews()
        observeData()
    }

    private fun setupViews() {
        binding.recyclerView.setHasFixedSize(true)

        binding.recyclerView.addOnScrollListener(pagingListener)

        // Does nothing until a first fix exists. Otherwise it resets the listener's paging state
        // and the view model's.
        binding.swipeRefresh.setOnRefreshListener {
            if (currentLocation != null) {
                pagingListener.reset()
                viewModel.reset()
            }
        }

        // Tapping either label flips the switch, so label taps and switch drags share one
        // listener. Checked means solved problems; unchecked means the user's own.
        binding.myProblemsContainer.setOnClickListener {
            binding.typeSwitch.isChecked = false
        }
        binding.solvedProblemsContainer.setOnClickListener {
            binding.typeSwitch.isChecked = true
        }

        binding.typeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                viewModel.requireSolvedProblems()
            } else {
                viewModel.requireMyProblems()
            }

            refreshTextFonts(isChecked)

        }

        // Both categories and a location must be loaded before startAddProblem, which dereferences
        // them.
        binding.add.setOnClickListener {
            if (viewModel.problemCategories.value.isNullOrEmpty() || currentLocation == null) {
                Toast.makeText(requireContext(), R.string.problems_wait_to_load, Toast.LENGTH_SHORT).show()
            } else {
                startAddProblem()
            }
        }
    }

    /**
     * isLoading blocks further page triggers until the problems observer clears it. Without more
     * items, the listener is told to stop.
     */
    private fun onNextPage() {
        if (viewModel.hasMoreItems) {
            pagingListener.isLoading = true
            binding.swipeRefresh.isRefreshing = true
            viewModel.currentLocation?.also {
                viewModel.fetchProblems(it.getLatLng())
            }
        } else {
            pagingListener.noMoreItems()
        }
    }

    private fun observeData() {
        viewModel.problemCategories.observe(viewLifecycleOwner, {
            if (it.isNullOrEmpty()) return@observe
            // Categories are only needed once; stop listening after the first non-empty list
            viewModel.problemCategories.removeObservers(viewLifecycleOwner)
            if (currentLocation != null) {
                binding.add.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start()
            }
        })
        // Every emission stops the spinner and reopens paging. The empty message follows the
        // switch: solved when checked, own when unchecked.
        viewModel.problems.observe(viewLifecycleOwner, {
            binding.swipeRefresh.isRefreshing = false
            pagingListener.isLoading = false
            if (binding.typeSwitch.isChecked) {
                binding.emptyText.text = getString(R.string.problems_empty)
            } else {
                binding.emptyText.text = getString(R.string.problems_own_empty)
            }
            binding.emptyText.isVisible = it.isNullOrEmpty()
            binding.emptyContainer.isVisible = it.isNullOrEmpty()
            // The size is compared before submitList replaces currentList. Decorations are
            // invalidated only after the diff is committed, e.g. going from 20 to 40 items, so
            // offsets follow the new count.
            val invalidateDecoration = adapter.currentList.size != it.size
            adapter.submitList(it) {
                if (invalidateDecoration) {
                    binding.recyclerView.invalidateItemDecorations()
                }
            }

            // hasFailure is checked on each emission, so each failing load shows its own toast.
            if (viewModel.hasFailure) {
                Toast.makeText(requireContext(), R.string.error_no_connection, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Set from the settings-resolution result and consumed once by the next onResume.
     */
    private var shouldOpenLocationSettings: Boolean = false

    /**
     * Each resume either shows the app's own settings dialog, after the system resolution was not
     * accepted, or rechecks permission. A permission check that passes restarts updates, which
     * onPause stops.
     */
    override fun onResume() {
        super.onResume()
        if (shouldOpenLocationSettings) {
            openLocationSettings()
            shouldOpenLocationSettings = false
        } else {
            checkPermission()
        }
    }

    override fun onPause() {
        locationClient.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    /**
     * Fetches one problem by id with a spinner. A failure goes to resolveNetworkError, and a
     * success opens it exactly as a list tap would.
     */
    fun openDetail(id: Long) {
        binding.swipeRefresh.isRefreshing = true
        viewModel.fetchProblem(id) {
            binding.swipeRefresh.isRefreshing = false
            it.exceptionOrNull()?.also {
                resolveNetworkError(it)
            }
            if (it.isSuccess) {
                val problem = it.getOrThrow()
                onItemClick(problem)
            }
        }
    }

    /**
     * The selected side is bold. Checked makes "solved" bold and "my problems" medium, and
     * unchecked does the reverse.
     */
    private fun refreshTextFonts(isChecked: Boolean) {
        val available = ResourcesCompat.getFont(requireContext(), R.font.raleway_medium)
        val bold = ResourcesCompat.getFont(requireContext(), R.font.raleway_bold)
        binding.myProblems.typeface = if (isChecked) available else bold
        binding.solvedProblems.typeface = if (isChecked) bold else available
    }

    /**
     * The detail screen receives the problem under the key "problem".
     */
    override fun onItemClick(item: Problem) {
        val bundle = bundleOf(
            "problem" to item,
        )
        connectProblemContract.launch(bundle)
    }

    /**
     * The gates run in order: a fix must exist, then local-only reporting requires
     * viewModel.isInside, then unsolvedProblemsVisible picks the path. When the report config or
     * that flag is null, the tap does nothing.
     */
    private fun startAddProblem() {
        if (currentLocation == null) {
            showMessageDialog(requireContext(), message = R.string.problems_location_not_found)
            return
        }

        if (ConfigDBHelper.problemReport?.localReportOnly == true && !viewModel.isInside(currentLocation!!)) {
            requireContext().showReportOnlyLocalDialog(currentLocation!!.latitude, currentLocation!!.longitude) {}
            return
        }

        when (ConfigDBHelper.problemReport?.unsolvedProblemsVisible) {
            null -> {}
            false -> {
                // With the tutorial pending and local-only reporting, the local dialog appears
                // first. The tutorial flag clears only when its callback runs. Otherwise the add
                // screen opens directly and the flag is left as is.
                if (NotificationPreferences.shouldShowProblemsTutorial(requireContext())) {
                    if (ConfigDBHelper.problemReport!!.localReportOnly) {
                        currentLocation?.also {
                            requireContext().showReportOnlyLocalDialog(it.latitude, it.longitude) {
                                NotificationPreferences.setShouldShowProblemsTutorial(requireContext(), false)
                                addProblem()
                            }
                        }
                    } else {
                        addProblem()
                    }
                } else {
                    addProblem()
                }
            }
            else -> {
                // With unsolved problems visible, nearby ones are looked up first. If any exist,
                // the nearby list replaces this screen instead of opening the add screen.
                val nearbyProblems = viewModel.getNearbyProblems(currentLocation!!)
                when {
                    nearbyProblems.isNullOrEmpty() -> {
                        if (NotificationPreferences.shouldShowProblemsTutorial(requireContext())) {
                            if (ConfigDBHelper.problemReport!!.localReportOnly) {
                                currentLocation?.also {
                                    requireContext().showReportOnlyLocalDialog(it.latitude, it.longitude) {
                                        NotificationPreferences.setShouldShowProblemsTutorial(requireContext(), false)
                                        addProblem()
                                    }
                                }
                            } else {
                                addProblem()
                            }
                        } else {
                            addProblem()
                        }
                    }
                    else -> {
                        replaceFragment(NearbyProblemsFragment.newInstance(), "NearbyProblemsFragment")
                    }
                }
            }
        }
    }

    private fun showNearbyProblems(problems: List<Problem>) {
        requireContext().showNearbyProblemsDialog(problems, this)
    }

    /**
     * Called by the nearby-problems dialog when the user still wants a new report.
     */
    override fun onNewProblemClicked() {
        addProblem()
    }

    /**
     * Categories are copied into an ArrayList so the Bundle can carry them. Both categories and
     * location are dereferenced with !!.
     */
    private fun addProblem() {
        val bundle = bundleOf(
            "problem_categories" to ArrayList(viewModel.problemCategories.value!!),
            "problem_location" to currentLocation!!
        )
        addProblemContract.launch(bundle)
    }

    /**
     * Only a true result refetches, and only for a known location. launchWhenCreated defers the
     * view updates until the lifecycle is at least created.
     */
    override fun onActivityResult(result: Boolean) {
        if (result) {
            val location = currentLocation
            if (location != null) {
                launchWhenCreated {
                    binding.swipeRefresh.isRefreshing = true
                    viewModel.fetchProblems(location.getLatLng())
                }
            }
        }
    }

    /**
     * High accuracy, every 10 s, never faster than 5 s, without waiting for an accurate first fix.
     */
    private val locationRequest: LocationRequest? by lazy {
        LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10_000)
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(5_000)
            .build()
    }

    /**
     * The branches are checked in order. Granted starts location. A rationale shows the dialog.
     * Asked before with no rationale, which means a lasting refusal, shows the dialog leading to
     * app settings. Otherwise the permission is requested.
     */
    private fun checkPermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                startLocationService()
            }
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                showLocationPermissionRationaleDialog()
            }
            permissionRequested && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                showLocationPermissionRationaleDialog()
            }
            else -> {
                locationPermissionLauncher.launch(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        }
    }

    /**
     * Location settings are checked before updates are requested. Updates start only on success,
     * and failure shows a system resolution or the app's dialog.
     */
    private fun startLocationService() {
        locationRequest?.also {
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(it)
            val client: SettingsClient = LocationServices.getSettingsClient(requireContext())
            val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

            task.addOnSuccessListener(requireActivity()) {
                startLocationUpdates()
            }

            // If the location settings do not allow the request, the system resolution dialog is
            // tried first. It is started from this fragment, so its answer comes back in this
            // fragment's onActivityResult with LOCATION_REQUEST_CHECK_SETTINGS. If launching it
            // throws, this falls back to the app's own settings dialog.
            task.addOnFailureListener(requireActivity()) { exception ->
                currentLocation = null
                if (exception is ResolvableApiException) {
                    runCatching {
                        startIntentSenderForResult(
                            exception.resolution.intentSender,
                            LOCATION_REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null
                        )
                    }
                        .onFailure {
                            openLocationSettings()
                        }
                } else {
                    openLocationSettings()
                }
            }
        }
    }

    /**
     * Callbacks run on the main looper because the currentLocation setter touches views.
     */
    private fun startLocationUpdates() {
        locationRequest?.also {
            locationClient.requestLocationUpdates(
                it, locationCallback, Looper.getMainLooper()
            )
        }
    }

    /**
     * Positive opens the system location settings and relies on the next onResume to recheck.
     * Negative, or a failure to start settings, leaves the screen.
     */
    private fun openLocationSettings() {
        showActionDialog(requireContext(),
            message = R.string.problems_location_permission_rationale,
            positive = R.string.problems_location_permission_rationale_positive,
            negative = R.string.problems_location_permission_rationale_negative,
            callback = {
                when (it) {
                    DialogReaction.POSITIVE -> {
                        runCatching {
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
                            .onFailure {
                                onBackPressed()
                            }
                    }
                    DialogReaction.NEGATIVE -> {
                        onBackPressed()
                    }
                    else -> {}
                }
            })
    }

    /**
     * Positive asks for the permission again, or opens this app's details page after a prior
     * request. Negative leaves the screen.
     */
    private fun showLocationPermissionRationaleDialog() {
        showActionDialog(requireContext(),
            message = R.string.problems_location_permission_rationale,
            positive = R.string.problems_location_permission_rationale_positive,
            negative = R.string.problems_location_permission_rationale_negative,
            callback = {
                when (it) {
                    DialogReaction.POSITIVE -> {
                        if (permissionRequested) {
                            runCatching {
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                                        "package:" + requireContext().packageName
                                    )
                                )
                                startActivity(intent)
                            }
                                .onFailure {
                                    onBackPressed()
                                }
                        } else {
                            locationPermissionLauncher.launch(
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        }
                    }
                    DialogReaction.NEGATIVE -> {
                        onBackPressed()
                    }
                    else -> {}
                }
            })
    }

    /**
     * Receives the answer to the resolution started in startLocationService. Any result other than
     * RESULT_OK makes the next onResume show the app's settings dialog instead of checking
     * permission.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOCATION_REQUEST_CHECK_SETTINGS) {
            shouldOpenLocationSettings = resultCode != Activity.RESULT_OK
        }
    }

    /**
     * Puts the shared view model back in own-problems mode so solved mode does not carry over to a
     * later instance.
     */
    override fun onDestroy() {
        viewModel.requireMyProblems()
        super.onDestroy()
    }

    companion object {
        const val TAG = "ProblemsFragment"

        /**
         * Arguments key that newInstance(id) writes and the currentLocation setter reads and
         * removes.
         */
        private const val DETAIL_ID = "detail_id"

        /**
         * Only needs to match between startIntentSenderForResult and onActivityResult.
         */
        private const val LOCATION_REQUEST_CHECK_SETTINGS = 8759

        fun newInstance(): ProblemsFragment = ProblemsFragment()

        /**
         * The detail opens after the first location fix, not on creation.
         */
        fun newInstance(id: Long): ProblemsFragment {
            val fragment = ProblemsFragment()
            fragment.arguments = bundleOf(DETAIL_ID to id)
            return fragment
        }
    }

}
