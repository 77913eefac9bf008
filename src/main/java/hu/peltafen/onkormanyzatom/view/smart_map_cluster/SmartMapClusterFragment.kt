/*
 * Lists the CityCards of one map cluster. newIntance puts the cards into the arguments as a
 * parcelable list. cityCards reads them back lazily, and they are handed to CityCardAdapter once
 * the view exists. The fragment is also the adapter's click listener and opens
 * SmartMapDetailActivity for the tapped card. It reports its lifetime to the activity-scoped
 * SmartMapViewModel: onClusterOpened in onCreate and onClusterClosed in onDestroy.
 */
package hu.peltafen.onkormanyzatom.view.smart_map_cluster

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.databinding.FragmentSmartMapClusterBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.smart_map.CityCardAdapter
import hu.peltafen.onkormanyzatom.view.smart_map.SmartMapViewModel
import hu.peltafen.onkormanyzatom.view.smart_map_detail.SmartMapDetailActivity

class SmartMapClusterFragment : BaseFragment<FragmentSmartMapClusterBinding>(), OnItemClickListener<Any> {

    /**
     * If there are no arguments or the CARDS key is absent, this is an empty list and the list
     * stays empty.
     */
    val cityCards: List<CityCard> by lazy {arguments?.getParcelableArrayList<CityCard>(CARDS) ?: emptyList()}

    /**
     * Created once per fragment instance, with the fragment as the listener, and reused when the
     * view is recreated.
     */
    val adapter: CityCardAdapter by lazy { CityCardAdapter(this) }

    /**
     * Shared with other fragments of the same activity, so the open and close calls reach the same
     * instance.
     */
    private val viewModel by activityViewModels<SmartMapViewModel>()

    override fun getLayoutResId() = R.layout.fragment_smart_map_cluster

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.root.updatePadding(bottom = insets.getSystemBottom())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onClusterOpened()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = SpaceItemDecoration(bottomOffset = 7)
        // Going through the dispatcher means any registered back callbacks run, just as they do
        // for the system back key.
        binding.back.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed()  }

        // Runs on every view creation and submits the same argument list each time.
        adapter.submitList(cityCards)
    }

    override fun onItemClick(item: Any) {
        // The cast throws if item is not a CityCard. The adapter only passes the CityCard of the
        // tapped row.
        item as CityCard
        val intent = Intent(requireContext(), SmartMapDetailActivity::class.java)
            .putExtra("city_card", item)
        startActivity(intent)
    }

    override fun onDestroy() {
        viewModel.onClusterClosed()
        super.onDestroy()
    }

    companion object {
        const val TAG = "SmartMapClusterFragment"

        private const val CARDS = "cards"

        /**
         * Copying into an ArrayList gives the bundle a list it can store under CARDS, which is the
         * key cityCards reads back.
         */
        fun newIntance(cards: Collection<CityCard>): SmartMapClusterFragment {
            return SmartMapClusterFragment().apply {
                arguments = bundleOf(CARDS to ArrayList(cards))
            }
        }
    }
}
