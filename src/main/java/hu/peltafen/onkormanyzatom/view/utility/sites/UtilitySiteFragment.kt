/*
 * Shows the sites listed in a UtilityMain as a list and opens a tapped site in a WebFragment.
 * newInstance stores the UtilityMain in the arguments, and utilityMain reads it back on first use.
 * onViewCreated gives the binding the adapter and spacing decoration and then submits the pages.
 * The adapter sends taps back through onItemClick.
 */
package hu.peltafen.onkormanyzatom.view.utility.sites

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.UtilityMain
import hu.peltafen.onkormanyzatom.data.model.UtilitySites
import hu.peltafen.onkormanyzatom.databinding.FragmentUtilitySitesBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.web.WebFragment

class UtilitySiteFragment : BaseFragment<FragmentUtilitySitesBinding>(),
    OnItemClickListener<UtilitySites> {

    companion object {
        const val TAG = "UtilitySiteFragment"
        const val UTILITY_DATA = "data"

        fun newInstance(data: UtilityMain): UtilitySiteFragment =
            UtilitySiteFragment().apply {
                arguments = bundleOf(
                    UTILITY_DATA to data
                )
            }
    }

    /**
     * The !! makes the first read throw if the fragment was built without newInstance or the
     * arguments hold no UtilityMain under UTILITY_DATA.
     */
    val utilityMain by lazy { requireArguments().getParcelable<UtilityMain>(UTILITY_DATA)!! }
    val adapter by lazy { UtilitySitesAdapter(this) }
    val itemDecoration by lazy { SpaceItemDecoration() }

    override fun getLayoutResId(): Int = R.layout.fragment_utility_sites

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemDecoration
        // Each call to onViewCreated submits the list again, so a recreated view shows the same
        // pages as before.
        adapter.submitList(utilityMain.pages)
    }

    /**
     * The tapped site's title and url go to the WebFragment, which then replaces this fragment.
     */
    override fun onItemClick(item: UtilitySites) {
        replaceFragment(WebFragment.newInstance(
            item.title,
            item.url))
    }
}
