/*
 * Serves the description step of the problem-reporting flow. It binds its layout to the
 * AddProblemViewModel it shares with the host activity, then configures the description field. It
 * also copies the selected category into the binding for as long as the view lives.
 */
package hu.peltafen.onkormanyzatom.view.add_problem_description

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentAddProblemDescriptionBinding
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel
import hu.peltafen.onkormanyzatom.view.base.BaseFragment

class AddProblemDescriptionFragment : BaseFragment<FragmentAddProblemDescriptionBinding>() {

    companion object {
        fun newInstance(): AddProblemDescriptionFragment = AddProblemDescriptionFragment()
        const val TAG = "AddProblemDescriptionFragment"
    }

    override fun getLayoutResId(): Int = R.layout.fragment_add_problem_description

    private val viewModel: AddProblemViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        // Setting the raw input type without the multi-line flag makes the keyboard offer the Done
        // action, because imeOptions has no effect on a multi-line text type.
        binding.description.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.description.setRawInputType(InputType.TYPE_CLASS_TEXT)

        observeData()
    }

    private fun observeData() {
        viewModel
            .selectedCategory
            .observe(viewLifecycleOwner) { binding.problemCategory = it }
    }
}
