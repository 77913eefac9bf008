/*
 * Lets the user type a promo code and redeem it through the DiscountsViewModel shared with the
 * host activity. Tapping redeem sets the binding's progress flag and passes the field text to
 * activatePromoCode. Its callback clears progress and the field, then sends failures to
 * resolveNetworkError. On success it resets the view model and shows a message dialog whose action
 * goes back.
 */
package hu.peltafen.onkormanyzatom.view.discount_promo_code

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentDiscountPromoCodeBinding
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.discounts.DiscountsViewModel

class DiscountPromoCodeFragment : BaseFragment<FragmentDiscountPromoCodeBinding>() {

    companion object {

        const val TAG = "DiscountPromoCodeFragment"

        fun newInstance() = DiscountPromoCodeFragment()

    }

    /**
     * Scoped to the activity, so other fragments of that activity share this instance and see its
     * reset.
     */
    private val viewModel: DiscountsViewModel by activityViewModels()

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        val view = binding.root

        // Only the system bar bottom inset is applied, and the other three paddings are kept.
        val bottomPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
    }

    override fun getLayoutResId() = R.layout.fragment_discount_promo_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        binding.progress = false
    }

    private fun setupViews() {
        binding.redeemBtn.setOnClickListener {
            activatePromoCode()
        }
    }

    private fun activatePromoCode() {
        binding.progress = true

        viewModel.activatePromoCode(binding.promoCode.text.toString()) {
            binding.progress = false
            // This runs before the result is checked, so the field is emptied on failure too.
            binding.promoCode.setText("")

            it.onFailure { t -> resolveNetworkError(t) }

            it.onSuccess {
                viewModel.reset()

                showMessageDialog(requireContext(),
                    R.string.discounts_promo_code_redeem_success_title,
                    R.string.discounts_promo_code_redeem_success_msg,
                    true
                ) {
                    onBackPressed()
                }
            }
        }
    }

}
