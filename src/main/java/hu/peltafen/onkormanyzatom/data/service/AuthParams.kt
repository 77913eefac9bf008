package hu.peltafen.onkormanyzatom.data.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Bodies of the AuthService calls. deviceId is the Firebase installation id (util.deviceId), by
// which the backend keeps one session per device.

data class EmailSigninParams(val deviceId: String, val email: String, val password: String)

/** Refreshes (or, for AuthService.logout, closes) the session of this device. */
data class RefreshTokenParams(val deviceId: String, val refreshToken: String)

data class EmailParams(val email: String)

/** The FCM token to which the backend sends this device's pushes. */
data class PushTokenParams(val deviceId: String, val pushToken: String)

/** The params of a sign-up, kept in the arguments of the statements screen until it is sent. */
interface SignupParams : Parcelable

/** An e-mail sign-up; birthDate is in epoch seconds. The account is usable once the e-mail is verified. */
@Parcelize
data class EmailSignupParams(
    val name: String,
    val email: String,
    val password: String,
    val birthDate: Long?
) : SignupParams

/**
 * A Facebook sign-in with the SDK's access token. The backend answers an unknown account with an
 * error, unless [termsAccepted] is set (the sign-up after the statements screen): then it creates
 * the account.
 */
@Parcelize
data class FacebookAuthParams(
    val deviceId: String,
    val accessToken: String,
    val termsAccepted: Boolean = false
) : SignupParams

/** A Google sign-in with the account's ID token; [termsAccepted] as for Facebook. */
@Parcelize
data class GoogleAuthParams(
    val deviceId: String,
    val idToken: String,
    val termsAccepted: Boolean = false
) : SignupParams
