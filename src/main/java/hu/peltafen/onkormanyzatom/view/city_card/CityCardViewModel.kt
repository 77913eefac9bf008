package hu.peltafen.onkormanyzatom.view.city_card

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.CardRedemptionResponse
import hu.peltafen.onkormanyzatom.data.model.RedeemCardData
import hu.peltafen.onkormanyzatom.data.service.CityCardContributionParams
import hu.peltafen.onkormanyzatom.data.service.CityCardQrParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call

/**
 * The city card's calls, each identified by the partner's scanned QR code: the partner's offer, the
 * user's consent to the use of the redemption's data, and the redemption itself. Every outcome
 * reaches the listener on the UI thread; a rejected call arrives as the backend's ServiceError.
 */
open class CityCardViewModel : ViewModel() {

    fun getDataByQr(qr: String, listener: (Result<RedeemCardData>) -> Unit) =
        request(Executor.cityCardService.getDataByQr(qr)) { listener(it.mapCatching { data -> checkNotNull(data) }) }

    fun updateContribution(qr: String, contributed: Boolean, listener: (Result<*>) -> Unit) =
        request(Executor.cityCardService.updateContribution(CityCardContributionParams(qr, contributed)), listener)

    fun discountRedemption(qr: String, listener: (Result<CardRedemptionResponse>) -> Unit) =
        request(Executor.cityCardService.redeem(CityCardQrParams(qr))) { listener(it.mapCatching { response -> checkNotNull(response) }) }

    // One token refresh and retry on an expired session, as every user request makes.
    private fun <T> request(call: Call<T>, listener: (Result<T?>) -> Unit) = onDefault {
        var result: Result<T?> = Result.failure(IllegalStateException())
        executeUserRequest(call) { result = it }
        onUI { listener(result) }
    }
}
