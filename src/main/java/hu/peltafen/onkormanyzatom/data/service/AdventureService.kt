package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.EducationTrail
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** City adventures and the education trail. */
interface AdventureService {

    /** One page (from 1) of the education trail posts. */
    @GET("api/v2.4/education-trails")
    fun getAllEducationTrail(@Query("page") page: Long): Call<List<EducationTrail>>

    /** The adventures with their points' summary and the user's progress. */
    @GET("api/v2.4/adventures")
    fun getAdventures(): Call<List<Adventure>>

    /** The points of an adventure in full: detail, tasks and quiz. */
    @GET("api/v2.4/adventures/{id}/points")
    fun getPoints(@Path("id") adventureId: Long): Call<List<Point>>

    // The user's progress, sent by AdventureProgressSyncWorker.

    @POST("api/v2.4/adventures/{id}/complete")
    fun completeAdventure(@Path("id") id: Long): Call<Unit>

    @POST("api/v2.4/adventures/points/{id}/complete")
    fun completePoint(@Path("id") id: Long): Call<Unit>

    @POST("api/v2.4/adventures/tasks/{id}/complete")
    fun completeTask(@Path("id") id: Long): Call<Unit>
}
