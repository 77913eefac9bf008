package hu.peltafen.onkormanyzatom.data.service

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** Problem reports. */
interface ProblemService {

    /** A new report: the NProblemParams JSON as the "data" part and its photos as "image[]" parts. */
    @Multipart
    @POST("api/v2.4/problems")
    fun reportProblem(@Part data: MultipartBody.Part, @Part images: List<MultipartBody.Part>): Call<Void>

    /** "I have this problem too": joins the user to the report. */
    @POST("api/v2.4/problems/{id}/connect")
    fun connectProblem(@Path("id") id: Long): Call<Unit>
}
