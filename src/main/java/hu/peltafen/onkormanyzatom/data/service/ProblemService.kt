package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** Problem reports. */
interface ProblemService {

    /** A new report: the NProblemParams JSON as the "data" part and its photos as "image[]" parts. */
    @Multipart
    @POST("api/v2.4/problems")
    fun reportProblem(@Part data: MultipartBody.Part, @Part images: List<MultipartBody.Part>): Call<Void>

    /** "I have this problem too": joins the user to the report. */
    @POST("api/v2.4/problems/{id}/connect")
    fun connectProblem(@Path("id") id: Long): Call<Unit>

    /**
     * The problems around a point: the user's own, the unsolved and one page of the solved ones,
     * those sent before [from] (epoch seconds; null: the newest).
     */
    @GET("api/v2.4/problems")
    fun getProblems(@Query("lat") lat: Double, @Query("lng") lng: Double, @Query("from") from: Long?): Call<Problems>

    @GET("api/v2.4/problems/{id}")
    fun getProblem(@Path("id") id: Long): Call<Problem>

    @GET("api/v2.4/problem-categories")
    fun getProblemCategories(): Call<List<ProblemCategory>>
}
