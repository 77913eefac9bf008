package hu.peltafen.onkormanyzatom.view.city_card

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.RedeemCardData
import hu.peltafen.onkormanyzatom.data.service.ServiceError
import hu.peltafen.onkormanyzatom.databinding.FragmentClubCardBinding
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.city_card_redeem.CityCardRedeemFragment
import hu.peltafen.onkormanyzatom.view.dialog.LayoutDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.qr_scanning.BottomMsgQRScanningContract

/**
 * The city card (club card) tile: the user scans a partner's QR code, answers whether the data of
 * the redemption may be used, then sees the partner's offer and redeems it (CityCardRedeemFragment).
 */
class CityCardFragment : BaseFragment<FragmentClubCardBinding>() {

    companion object {
        const val TAG = "CityCardFragment"

        fun newInstance() = CityCardFragment()
    }

    private val viewModel: CityCardViewModel by viewModels()

    private val qrScanningContract = registerForActivityResult(BottomMsgQRScanningContract()) {
        // Leaving the scanner gives null: nothing happens.
        it?.firstOrNull()?.let(::onQRResult)
    }

    override fun getLayoutResId() = R.layout.fragment_club_card

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardRedeem.setOnClickListener {
            qrScanningContract.launch(bundleOf("extra_message" to getString(R.string.club_card_scanning_desc)))
        }
    }

    private fun onQRResult(qr: String) {
        viewModel.getDataByQr(qr) { result ->
            result.onSuccess { askContribution(it, qr) }
            // A code the backend does not know is no partner's; other failures are network errors.
            result.onFailure {
                if (it is ServiceError) showMessageDialog(requireContext(), message = getString(R.string.club_card_redeem_invalid_qr))
                else resolveNetworkError(it)
            }
        }
    }

    // The answer is stored first, as the smart map's partner detail stores its data-use checkbox;
    // the offer opens from that callback.
    private fun askContribution(data: RedeemCardData, qr: String) {
        fun answer(contributed: Boolean) = viewModel.updateContribution(qr, contributed) { result ->
            result.onFailure { resolveNetworkError(it) }
            result.onSuccess { replaceFragment(CityCardRedeemFragment.newInstance(data, qr), CityCardRedeemFragment.TAG) }
        }
        LayoutDialog(requireContext(), R.layout.dialog_contribution) {
            setCancelable(false)
            findViewById<View>(R.id.positive).setOnClickListener { dismiss(); answer(true) }
            findViewById<View>(R.id.negative).setOnClickListener { dismiss(); answer(false) }
        }.show()
    }
}
