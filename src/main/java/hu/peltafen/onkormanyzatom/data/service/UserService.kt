package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.UserData24
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserService {
    // api/v2.4/users/me
    // UPDATE USER DATA-> PUT metódus, body = UpdateUserDataParams
    // UPDATE USER NOTIFICATION DATA-> PUT metódus, body = UpdateNotificationSettingsParam
    // CHANGE PASSWORD -> PATCH /users/me/change-password

    @GET("api/v2.4/users/me")
    fun getUserData(): Call<UserData24>

    /**
     * Three PUTs share this path and differ only in body type. Keep each body's fields distinct.
     */
    @PUT("api/v2.4/users/me")
    fun updateUserData(@Body updateUserDataParams: UpdateUserDataParams): Call<UserData24>

    @PUT("api/v2.4/users/me")
    fun updateUserNotificationData(@Body UpdateNotificationSettingsParam: UpdateNotificationSettingsParam): Call<UserData24>

    /**
     * Response typed as Any, so callers get no typed result body.
     */
    @PATCH("api/v2.4/users/me/change-password")
    fun changePassword(@Body changePasswordParams: ChangePasswordParams): Call<Any>

    @PUT("api/v2.4/users/me")
    fun updateVerified(@Body UpdateVerifiedParams: UpdateVerifiedParams): Call<Any>

    /**
     * Deletes the current user on the server.
     */
    @DELETE("api/v2.4/users/me")
    fun deleteUser(): Call<Any>

    /** Hands a store subscription to the backend, which verifies it and unlocks the premium videos. */
    @POST("api/v2.4/users/me/subscription")
    fun setSubscription(@Body subscription: CardSubscription): Call<Unit>
}
