/*
 * Holds a user's profile together with the accepted terms version and login method. It is filled
 * either by Gson, where birthdate also accepts the birthDate key, or from a UserResponse through
 * the secondary constructor. That constructor turns a hyphenated birth date string into epoch
 * seconds, and getBirthDateAsDate turns those seconds back into a Date. The Gender and LoginType
 * annotations tell lint that those string fields take only the companion constants.
 */
package hu.peltafen.onkormanyzatom.data.model

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName

import hu.peltafen.onkormanyzatom.data.service.UserResponse
import hu.peltafen.onkormanyzatom.util.hyphenDateFormat

import java.util.Date

data class UserData24(
    val id: Long,
    val name: String,
    val email: String,
    val verified: Boolean,
    @SerializedName("birthdate", alternate = ["birthDate"]) val birthDate: Long?,
    @SerializedName("birthplace") val birthPlace: String?,
    @Gender val gender: String?,
    val termsVersion: Int,
    val phoneNumber: String?,
    @LoginType val loginType: String,
    val userTypes: List<Int>?,
    val notificationPlaces: List<NotificationAddress>?,
    val publicUtilityOrganizationIds: List<Int>?,
) {

    /**
     * termsVersion and loginType come from the caller, and the response's organizations fill
     * publicUtilityOrganizationIds.
     */
    constructor(rsp: UserResponse, termsVersion: Int, loginType: String) : this(
        rsp.id,
        rsp.name,
        rsp.email,
        rsp.verified,
        convertOldBirthDate(rsp.birthDate),
        rsp.birthPlace,
        rsp.gender,
        termsVersion,
        rsp.phoneNumber,
        loginType,
        rsp.userTypes,
        rsp.notificationPlaces,
        rsp.organizations
    )

    /**
     * Seconds become milliseconds, so 86400 gives Date(86400000), one day after the epoch; a null
     * birthDate stays null.
     */
    fun getBirthDateAsDate(): Date? = birthDate?.let { Date(it * 1000)}

    /**
     * The match ignores case and looks for a substring, so "Email" and "email_x" both count.
     */
    fun isEmailLogin(): Boolean = loginType.contains(LOGIN_EMAIL, true)

    @StringDef(GENDER_FEMALE, GENDER_MALE, GENDER_UNDEFINED)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Gender

    @StringDef(LOGIN_EMAIL, LOGIN_FACEBOOK, LOGIN_GOOGLE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LoginType

    companion object {

        // Parses the legacy hyphenated birth date into epoch seconds; unparsable values become null
        private fun convertOldBirthDate(bd: String?): Long? {
            return bd?.let {
                // div(1000L) drops leftover milliseconds, and any exception from parse comes back
                // as null.
                runCatching { hyphenDateFormat.parse(it) }.getOrNull()?.time?.div(1000L)
            }
        }

        const val GENDER_FEMALE = "female"
        const val GENDER_MALE = "male"
        const val GENDER_UNDEFINED = "undefined"

        const val LOGIN_EMAIL = "email"
        const val LOGIN_FACEBOOK = "facebook"
        const val LOGIN_GOOGLE = "google"
    }
}
