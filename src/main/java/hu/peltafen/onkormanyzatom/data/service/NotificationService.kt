/*
 * Declares the Retrofit endpoints for the user's notifications: a page of history, one
 * notification by id, marking one read, deleting one, and saving the topic settings. Each method
 * only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.Notification
import hu.peltafen.onkormanyzatom.data.preferences.NotificationSettings
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The user's notification history and topic settings. */
interface NotificationService {

    /** [limit] notifications sent before [from] (epoch seconds), newest first. */
    @GET("api/v2.4/notifications")
    fun getNotifications(@Query("limit") limit: Int, @Query("from") from: Long): Call<List<Notification>>

    @GET("api/v2.4/notifications/{id}")
    fun getNotificationBy(@Path("id") id: Long): Call<Notification>

    /** Marks the notification as read. */
    @PUT("api/v2.4/notifications/{id}/viewed")
    fun setViewed(@Path("id") id: Long): Call<Unit>

    @DELETE("api/v2.4/notifications/{id}")
    fun deleteNotification(@Path("id") id: Long): Call<Unit>

    /**
     * The whole settings object is sent as the request body, serialized by the Retrofit converter.
     */
    @PUT("api/v2.4/notifications/settings")
    fun updateNotificationSettings(@Body settings: NotificationSettings): Call<Unit>
}
