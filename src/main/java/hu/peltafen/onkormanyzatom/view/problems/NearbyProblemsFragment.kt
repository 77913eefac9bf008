/*
 * Lists nearby problems from the activity-scoped ProblemsViewModel and lets the user open one or
 * report a new one. Both launchers send their Boolean results to onActivityResult, which refetches
 * problems for the current location after a successful add or detail visit. The observer
 * re-submits nearbyProblems on every problems update and leaves the screen once that list is
 * empty. Adding a problem may first show a local-report-only dialog, controlled by a tutorial
 * preference and the problem report config.
 */
package hu.peltafen.onkormanyzatom.view.problems

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.databinding.FragmentNearProblemsBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getLatLng
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.NearbyProblemsDialog
import hu.peltafen.onkormanyzatom.view.dialog.showReportOnlyLocalDialog

class NearbyProblemsFragment : BaseFragment<FragmentNearProblemsBinding>(),
    NearbyProblemsDialog.NearbyProblemsListener,
    ActivityResultCallback<Boolean> {

    companion object {
        private const val LOCATION = "location"

        const val TAG = "NearbyProblemsFragment"

        fun newInstance(): NearbyProblemsFragment {
            return NearbyProblemsFragment()
        }

        fun newInstance(id: Long): NearbyProblemsFragment {
            val fragment = NearbyProblemsFragment()
            val args = Bundle()
            args.putLong(LOCATION, id)
            fragment.arguments = args

            return fragment
        }
    }

    val adapter by lazy {
        ProblemsAdapter(this)
    }
    val itemDecoration by lazy {
        SpaceItemDecoration()
    }

    /**
     * Both launchers are registered while the fragment is being constructed, as the Activity
     * Result API requires, and both use this fragment as their callback.
     */
    private val addProblemContract = registerForActivityResult(AddProblemContract(), this)
    private val connectProblemContract = registerForActivityResult(ConnectProblemContract(), this)

    private val viewModel: ProblemsViewModel by activityViewModels()

    override fun onActivityResult(result: Boolean) {
        if (result) {
            // Does nothing when no location is known.
            viewModel.currentLocation?.let { location ->
                launchWhenCreated {
                    viewModel.fetchProblems(location.getLatLng())
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_near_problems
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        (binding.newProblem.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // For example, a bottom inset of 48 and getDp16() of 42 give a margin of 90, keeping
            // the button above the system bar.
            it.bottomMargin = insets.getSystemBottom() + getDp16()
            binding.newProblem.layoutParams = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemSpace = itemDecoration
        // Shows the list already held by the view model before the observer first fires.
        adapter.submitList(viewModel.nearbyProblems)
        setupViews()
        observeData()
    }

    private fun setupViews() {
        binding.newProblem.setOnClickListener { onNewProblemClick() }
    }

    private fun observeData() {
        viewModel.problems.observe(viewLifecycleOwner) {
            // Null or empty nearby results close this screen instead of showing an empty list.
            if (viewModel.nearbyProblems.isNullOrEmpty()) {
                onBackPressed()
            } else {
                adapter.submitList(viewModel.nearbyProblems)
            }
        }
    }

    private fun onNewProblemClick() {
        // Throws if problemReport is null. If currentLocation is null, this branch opens neither
        // the dialog nor the add screen.
        if (NotificationPreferences.shouldShowProblemsTutorial(requireContext()) && ConfigDBHelper.problemReport!!.localReportOnly) {
            viewModel.currentLocation?.let { location ->
                requireContext().showReportOnlyLocalDialog(
                    location.latitude,
                    location.longitude
                ) {
                    // The tutorial flag is cleared only inside the dialog callback, just before
                    // the add screen opens.
                    NotificationPreferences.setShouldShowProblemsTutorial(requireContext(), false)
                    addProblem()
                }
            }
        } else {
            addProblem()
        }
    }

    fun openDetail(id: Long) {

    }

    override fun onItemClick(item: Problem) {
        val args = bundleOf("problem" to item)
        connectProblemContract.launch(args)
    }

    override fun onNewProblemClicked() {
        addProblem()
    }

    /**
     * Throws if the categories have not loaded or no location is known. The categories are copied
     * into an ArrayList so bundleOf can store them.
     */
    private fun addProblem() {
        val args = bundleOf(
            "problem_categories" to ArrayList(viewModel.problemCategories.value!!),
            "problem_location" to viewModel.currentLocation!!,
        )
        addProblemContract.launch(args)
    }
}
