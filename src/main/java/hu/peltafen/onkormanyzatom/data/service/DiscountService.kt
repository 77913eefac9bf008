package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.Discount
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The user's discounts. */
interface DiscountService {

    @GET("api/v2.4/discounts")
    fun getDiscounts(): Call<List<Discount>>

    @GET("api/v2.4/discounts/{id}")
    fun getDiscountBy(@Path("id") id: Long): Call<Discount>

    /** Adds the discounts of a promo code to the user's. */
    @POST("api/v2.4/discounts/promo-code")
    fun activatePromoCode(@Body param: ActivateCouponCodeParam): Call<Void>

    /** Redeems the discount at its partner, whose QR code the user scanned there. */
    @POST("api/v2.4/discounts/{id}/redeem")
    fun redeem(@Path("id") id: Long, @Body params: DiscountRedemptionParams): Call<Void>
}

data class DiscountRedemptionParams(val qrCode: String)
