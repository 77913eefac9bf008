package hu.peltafen.onkormanyzatom.view.discount_detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.Discount
import hu.peltafen.onkormanyzatom.data.service.DiscountRedemptionParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * Redeems the screen's discount (the activity's "discount" extra, which the saved state holds) at
 * the partner whose QR code was scanned. The outcome reaches the listener on the UI thread; a
 * rejected code or a used discount arrives as the backend's ServiceError.
 */
class DiscountDetailViewModel(state: SavedStateHandle) : ViewModel() {

    private val discount: Discount = checkNotNull(state[DiscountDetailActivity.DISCOUNT])

    fun discountRedemption(barcode: String, listener: (Result<Void?>) -> Unit) = onDefault {
        var result: Result<Void?> = Result.failure(IllegalStateException())
        executeUserRequest(Executor.discountService.redeem(discount.id, DiscountRedemptionParams(barcode))) { result = it }
        onUI { listener(result) }
    }
}
