package hu.peltafen.onkormanyzatom.view.mark_problem

import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentIdentifyProblemLocationBinding
import hu.peltafen.onkormanyzatom.util.invoke
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemActivity
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.statement_detail.PolicyDetailFragment

/**
 * Step 4 of a report: the address of the problem (looked up from the location, editable, or set by
 * marking the place on the map) and the acceptance of the data policy.
 */
class IdentifyProblemLocationFragment : BaseFragment<FragmentIdentifyProblemLocationBinding>() {

    private val viewModel: AddProblemViewModel by activityViewModels()

    override fun getLayoutResId(): Int = R.layout.fragment_identify_problem_location

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // Only while no street is known: an address typed or marked on the map is kept.
        if (viewModel.street().isNullOrEmpty()) {
            viewModel.getAddressFromLocation(Geocoder(requireContext()))
        }

        binding.acceptCb.isChecked = viewModel.isEulaAccepted
        binding.acceptCb.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isEulaAccepted = isChecked
            (activity as AddProblemActivity).setNextBtn(isChecked)
        }
        binding.acceptTv.setOnClickListener {
            replaceFragment(PolicyDetailFragment.newInstance(), "PolicyDetailFragment")
        }
        binding.markLocationBtn.setOnClickListener {
            (activity as AddProblemActivity).addMarkLocationFragment()
        }
    }

    companion object {
        fun newInstance() = IdentifyProblemLocationFragment()
    }
}
