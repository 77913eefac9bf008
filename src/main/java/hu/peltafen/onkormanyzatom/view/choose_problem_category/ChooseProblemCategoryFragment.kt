/*
 * Lists the problem categories held by the activity-scoped AddProblemViewModel and reports a tap
 * back to it. The list comes from observing the view model, and the adapter reports the chosen
 * item through onItemClick. Because the view model belongs to the activity, the choice stays in
 * that instance after this fragment is gone.
 */
package hu.peltafen.onkormanyzatom.view.choose_problem_category

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import hu.peltafen.onkormanyzatom.databinding.FragmentChooseProblemCategoryBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration

class ChooseProblemCategoryFragment :
    BaseFragment<FragmentChooseProblemCategoryBinding>(),
    OnItemClickListener<ProblemCategory> {

    override fun getLayoutResId(): Int = R.layout.fragment_choose_problem_category

    /**
     * Shared with every fragment of the activity that uses activityViewModels for this type.
     */
    private val viewModel: AddProblemViewModel by activityViewModels()
    val adapter by lazy { ProblemCategoryAdapter(this) }
    val itemSpace: SpaceItemDecoration by lazy { SpaceItemDecoration() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemSpace = itemSpace

        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed; each
        // new list is diffed by the adapter.
        viewModel.categories.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    /**
     * Called by the adapter after it has moved the highlight to the tapped row.
     */
    override fun onItemClick(item: ProblemCategory) {
        viewModel.setSelectedCategory(item)
    }

    companion object {
        const val TAG = "ChooseProblemCategoryFragment"

        fun newInstance(): ChooseProblemCategoryFragment {
            return ChooseProblemCategoryFragment()
        }
    }
}
