/*
 * Shows a list of discounts from a view model shared with the activity and opens a redeem screen
 * for a chosen discount. The observer in observeData applies list updates only while
 * viewModel.needRefresh is true, then clears it; onDestroy sets it again. A click or a DISCOUNT_ID
 * argument loads the discount by id through getDetailById, then openDetail launches the redeem
 * contract. A true result from that contract resets the view model to reload the list. The
 * swipe-refresh spinner also marks a load in progress.
 */
package hu.peltafen.onkormanyzatom.view.discounts

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.MainThread
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Discount
import hu.peltafen.onkormanyzatom.databinding.FragmentDiscountsBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.discount_promo_code.DiscountPromoCodeFragment

class DiscountsFragment : BaseFragment<FragmentDiscountsBinding>(), OnItemClickListener<Discount> {

    private val itemDecoration by lazy { SpaceItemDecoration() }
    private val adapter by lazy { DiscountsAdapter(this) }
    /**
     * The launcher is registered as a property so registration happens before the fragment is
     * created. The `== true` check treats a null result like false.
     */
    private val discountRedeemContract: ActivityResultLauncher<Discount> = registerForActivityResult(DiscountRedeemContract()) {
        if (it == true) {
            launchWhenCreated { viewModel.reset() }
        }
    }

    /**
     * The view model is activity-scoped, so needRefresh and the loaded data outlive this fragment.
     */
    internal val viewModel: DiscountsViewModel by activityViewModels()

    override fun getLayoutResId() = R.layout.fragment_discounts

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        binding.root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemDecoration
        setupViews()
        observeData()

        // Open detail if the fragment was created with a discount id
        arguments?.let {
            if (it.containsKey(DISCOUNT_ID)) {
                getDetailById(requireArguments().getLong(DISCOUNT_ID))
                // The id is removed after use so a recreated view does not open the same detail
                // again.
                requireArguments().remove(DISCOUNT_ID)
            }
        }
    }

    override fun onDestroy() {
        // Mark for refresh so the list is updated on the UI when the user comes back
        viewModel.needRefresh = true
        super.onDestroy()
    }

    private fun setupViews() {
        binding.promoCodeBtn.setOnClickListener {
            replaceFragment(DiscountPromoCodeFragment.newInstance(), "DiscountPromoCodeFragment")
        }
        binding.swipeRefresh.setOnRefreshListener { viewModel.reset() }
    }

    /**
     * Every emission stops the spinner and reports any error, even when the list itself is not
     * updated.
     */
    private fun observeData() = viewModel.getDiscounts().observe(viewLifecycleOwner) {
        binding.swipeRefresh.isRefreshing = false
        it.exceptionOrNull()?.let(::resolveNetworkError)

        // Update the data only if we really need refresh
        if (!viewModel.needRefresh) return@observe

        addRedeemedLabelIfNeeded(it.getOrNull() ?: emptyList())
        // The empty text follows the raw result, so a failed result with no list also shows it.
        binding.emptyText.isVisible = it.getOrNull().isNullOrEmpty()
        binding.emptyText.text = getString(R.string.discounts_empty)
        viewModel.needRefresh = false
    }

    private fun addRedeemedLabelIfNeeded(discounts: List<Discount>) {
        var alreadyAdded = false
        val newDiscounts = ArrayList<Discount>()

        // Booleans sort false before true, and the sort is stable. For example, [A used, B, C
        // used] becomes [B, REDEEMED, A, C].
        for (discount in discounts.sortedBy { it.used }) {
            if (discount.used && !alreadyAdded) {
                alreadyAdded = true
                newDiscounts.add(Discount.REDEEMED)
            }
            newDiscounts.add(discount)
        }

        adapter.submitList(newDiscounts)
    }

    @MainThread
    fun getDetailById(id: Long) {
        // Exit if loading
        if (binding.swipeRefresh.isRefreshing) return

        // Show loading
        binding.swipeRefresh.isRefreshing = true

        // Open detail
        viewModel.getDiscountById(id) {
            binding.swipeRefresh.isRefreshing = false
            it.exceptionOrNull()?.let(::resolveNetworkError)

            if (it.isSuccess) {
                openDetail(it.getOrThrow())
            }
        }
    }

    @MainThread
    fun openDetail(item: Discount) {
        // A null context means the fragment is detached, so nothing is launched.
        context ?: return
        discountRedeemContract.launch(item)
    }

    override fun onItemClick(item: Discount) {
        context ?: return
        // The REDEEMED header row has no detail to open.
        if (item.id != Discount.REDEEMED.id) {
            getDetailById(item.id)
        }
    }

    companion object {
        const val TAG = "DiscountsFragment"
        private const val DISCOUNT_ID = "discount_id"
        fun newInstance() = DiscountsFragment()
        /**
         * Passing an id makes onViewCreated open that discount's detail on first display.
         */
        fun newInstance(id: Long) = DiscountsFragment().apply { arguments = bundleOf(DISCOUNT_ID to id) }
    }
}
