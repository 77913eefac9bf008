/*
 * Lists lunch payment options and opens the chosen one's url in a WebFragment titled with its
 * name. When the view is created, the adapter and spacing decoration are passed to the layout
 * binding and the list from ConfigDBHelper.lunchPayment is submitted. The fragment is its own item
 * click listener. Bottom padding follows the system bar insets.
 */
package hu.peltafen.onkormanyzatom.view.lunch_deposit

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.LunchPayment
import hu.peltafen.onkormanyzatom.databinding.FragmentLunchDepositBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.web.WebFragment

class LunchDepositFragment : BaseFragment<FragmentLunchDepositBinding>(),
    OnItemClickListener<LunchPayment> {
    companion object {
        const val TAG = "LunchDepositFragment"

        fun newInstance() = LunchDepositFragment()
    }

    /**
     * Lazy, so one adapter is created per fragment instance and reused if the view is recreated.
     */
    private val lunchAdapter: LunchAdapter by lazy {
        LunchAdapter(this)
    }

    /**
     * Lazy so that resources are read only on first use in onViewCreated, when the fragment is
     * attached.
     */
    private val itemSpace: SpaceItemDecoration by lazy {
        SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.dp_8))
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        val rootView = binding.root
        val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // Padding the root by the system bars' bottom inset keeps the last rows out from under the
        // navigation bar.
        rootView.updatePadding(bottom = bottomInsets)
    }

    override fun getLayoutResId(): Int
        = R.layout.fragment_lunch_deposit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lunchAdapter = lunchAdapter
        binding.adapterSpace = itemSpace

        // The list is read once each time the view is created. Later changes in ConfigDBHelper are
        // not observed.
        lunchAdapter.submitList(ConfigDBHelper.lunchPayment)
    }

    override fun onItemClick(item: LunchPayment) {
        // The payment's name becomes the web page title and its url the address to load.
        openLunchDeposit(item.name, item.url)
    }

    private fun openLunchDeposit(title: String, url: String) {
        replaceFragment(fragment = WebFragment.newInstance(
            title = title,
            url = url
        ))
    }
}
