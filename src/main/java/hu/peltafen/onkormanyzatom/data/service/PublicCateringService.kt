package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.PublicCatering
import hu.peltafen.onkormanyzatom.data.model.PublicCateringConfig
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** Feedback on public catering and its chat threads. */
interface PublicCateringService {

    /** [limit] of the user's feedback threads modified at or before [from] (epoch seconds), newest first. */
    @GET("api/v2.4/feedbacks")
    fun getPublicCatering(@Query("from") from: Long, @Query("limit") limit: Int): Call<List<PublicCatering>>

    @GET("api/v2.4/feedbacks/{id}")
    fun getPublicCateringBy(@Path("id") id: Int): Call<PublicCatering>

    /** The institutions and feedback types to choose from. */
    @GET("api/v2.4/feedbacks/config")
    fun getPublicCateringConfig(): Call<PublicCateringConfig>

    /** A feedback of the logged-in user: SendFeedbackParam JSON as "data", photos as "image[]". */
    @Multipart
    @POST("api/v2.4/feedbacks")
    fun sendFeedback(@Part data: MultipartBody.Part, @Part images: List<MultipartBody.Part>): Call<Void>

    /** The same without an account; the answer goes to the e-mail address of the params. */
    @Multipart
    @POST("api/v2.4/feedbacks/guest")
    fun sendGuestFeedback(@Part data: MultipartBody.Part, @Part images: List<MultipartBody.Part>): Call<Void>

    /** A reply in the thread [FeedbackChatParam.id]; answers with the updated thread. */
    @POST("api/v2.4/feedbacks/chats")
    fun sendChatMessage(@Body param: FeedbackChatParam): Call<PublicCatering>
}
