package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Accounts and sessions. Errors come as a ServiceError body (util.getError), e.g. 20004 for a wrong
 * e-mail or password.
 */
interface AuthService {

    @POST("api/v2.4/auth/sign-up")
    fun emailSignup(@Body params: EmailSignupParams): Call<Unit>

    @POST("api/v2.4/auth/sign-in")
    fun emailSignin(@Body params: EmailSigninParams): Call<LoginResponse>

    @POST("api/v2.4/auth/facebook")
    fun facebookSignin(@Body params: FacebookAuthParams): Call<LoginResponse>

    @POST("api/v2.4/auth/google")
    fun googleSignin(@Body params: GoogleAuthParams): Call<LoginResponse>

    /** A new token pair for the stored refresh token. */
    @POST("api/v2.4/auth/refresh")
    fun refreshToken(@Body params: RefreshTokenParams): Call<BearerAuthData>

    @POST("api/v2.4/auth/resend-verification")
    fun resendEmailVerification(@Body params: EmailParams): Call<Unit>

    /** Sends a password reset mail to the address. */
    @POST("api/v2.4/auth/forgot-password")
    fun forgotPassword(@Body params: EmailParams): Call<Unit>

    /** Closes this device's session on the server. */
    @POST("api/v2.4/auth/logout")
    fun logout(@Body params: RefreshTokenParams): Call<Unit>

    @POST("api/v2.4/auth/push-token")
    fun registerPushToken(@Body params: PushTokenParams): Call<Unit>

    /**
     * The profile update of the legacy endpoint (see UpdateProfileParams.migz); it answers with the
     * updated legacy user.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "APPLATFORM: 2", "SGID: 32")
    @POST("mobile-ws/v2.4")
    fun updateProfile(@Body body: Rpc<UpdateProfileParams>): Call<RpcResponse<UserResponse>>
}
