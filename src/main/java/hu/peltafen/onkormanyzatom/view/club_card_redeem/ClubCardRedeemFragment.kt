/*
 * Shows a club card's details and redeems its discount for a scanned QR code. The card data and
 * code come from the arguments that the two-argument newInstance puts in the bundle. A tap on
 * redeem calls the view model. On success it shows the discount dialog, and once the user confirms
 * it records the contribution. After that comes an optional promo code dialog, and then the
 * fragment navigates back.
 */
package hu.peltafen.onkormanyzatom.view.club_card_redeem

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.RedeemCardData
import hu.peltafen.onkormanyzatom.data.service.ServiceError
import hu.peltafen.onkormanyzatom.databinding.FragmentClubCardRedeemBinding
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.showRedeemDiscountDialog

class ClubCardRedeemFragment :
    BaseFragment<FragmentClubCardRedeemBinding>() {

    companion object {
        const val TAG = "ClubCardRedeemFragment"
        const val CARD_DATA = "card_data"
        const val QR_CODE = "qr_code"

        fun newInstance(): ClubCardRedeemFragment {
            return ClubCardRedeemFragment()
        }

        fun newInstance(data: RedeemCardData, qrCode: String): ClubCardRedeemFragment {
            return ClubCardRedeemFragment().apply {
                arguments = bundleOf(
                    CARD_DATA to data,
                    QR_CODE to qrCode
                )
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_club_card_redeem

    /**
     * Both values are read lazily from the arguments on first use. They throw if a key is missing,
     * so both must be set before the user taps redeem.
     */
    val qrCode by lazy { requireArguments().getString(QR_CODE)!! }
    val data by lazy { requireArguments().getParcelable<RedeemCardData>(CARD_DATA)!! }

    /**
     * The view model is scoped to the host activity, so it outlives this fragment and is shared
     * with other fragments of that activity.
     */
    private val viewModel: ClubCardRedeemViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cardData = data

        setupViews()
    }

    private fun setupViews() {
        binding.cancel.setOnClickListener { onBackPressed() }
        binding.redeem.setOnClickListener { redeemDiscount() }
    }

    private fun redeemDiscount() {
        viewModel.discountRedemption(qrCode) {
            // The result can arrive after the fragment has been detached. Returning here keeps
            // requireContext from throwing.
            if (!isAdded) return@discountRedemption
            it.onSuccess { response ->
                val promoCode = response.promoCode ?: ""
                requireContext().showRedeemDiscountDialog(data.name, response.discountCount) {
                    // The contribution is recorded only after the user confirms in the discount
                    // dialog, and it uses the same QR code.
                    viewModel.updateContribution(qrCode, true) {
                        if (!isAdded) return@updateContribution
                        if (promoCode.isNotEmpty()) {
                            showMessageDialog(requireContext(), title = "Promóciós kód:", message = promoCode) {
                                onBackPressed()
                            }
                        } else {
                            onBackPressed()
                        }
                    }
                }
            }
            it.onFailure { error: Throwable ->
                // Only this service error code (the card's limit is reached) is reported to the user
                if ((error as? ServiceError)?.code == 19003) {
                    showMessageDialog(requireContext(), message = getString(R.string.dialog_club_card_limit_reached))
                }
            }
        }
    }
}
