/*
 * Shows utility entries from an activity-scoped view model in a list that can be refreshed by
 * swiping. Each result the view model emits reports its error, if any, replaces the list and stops
 * the refresh spinner. Tapping an entry replaces this fragment either with a web view or with a
 * list of the entry's sites.
 */
package hu.peltafen.onkormanyzatom.view.utility.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.UtilityMain
import hu.peltafen.onkormanyzatom.databinding.FragmentUtilityMainBinding
import hu.peltafen.onkormanyzatom.util.createItemDecoration
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.utility.sites.UtilitySiteFragment
import hu.peltafen.onkormanyzatom.view.web.WebFragment

class UtilityMainFragment : BaseFragment<FragmentUtilityMainBinding>(),
    OnItemClickListener<UtilityMain> {
    companion object {
        const val TAG = "UtilityMainFragment"
        fun newInstance(): UtilityMainFragment {
            return UtilityMainFragment()
        }
    }

    override fun getLayoutResId() = R.layout.fragment_utility_main

    /**
     * Scoped to the activity, so the same view model and its loaded data outlive this fragment
     * being replaced.
     */
    private val viewModel: UtilityMainViewModel by activityViewModels()

    /**
     * Created once per fragment instance and reused if the view is created again.
     */
    val adapter: UtilityMainAdapter by lazy { UtilityMainAdapter(this) }

    val itemDecoration: SpaceItemDecoration by lazy { createItemDecoration() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemDecoration

        // The spinner is switched off in the observer, so it only stops once a result arrives.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchUtilities()
        }

        observeData()
    }

    private fun observeData() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.utilities.observe(viewLifecycleOwner) { result ->
            result.exceptionOrNull()?.let(::resolveNetworkError)
            // A failed result clears the list, and the error is handled first.
            adapter.submitList(result.getOrNull() ?: emptyList())
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * With exactly one page, that page's title and url go straight to WebFragment. With null,
     * empty or two or more pages, the whole item goes to UtilitySiteFragment.
     */
    override fun onItemClick(item: UtilityMain) {
        /** if there is only 1 page open it directly in the web view */
        if (item.pages.isNullOrEmpty().not() &&
            item.pages!!.size == 1
        ) {
            replaceFragment(WebFragment.newInstance(item.pages!![0].title, item.pages!![0].url))
        } else {
            replaceFragment(UtilitySiteFragment.newInstance(item))
        }
    }
}
