package hu.peltafen.onkormanyzatom.view.profile

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.UserData24
import hu.peltafen.onkormanyzatom.data.service.ChangePasswordParams
import hu.peltafen.onkormanyzatom.data.service.RefreshTokenParams
import hu.peltafen.onkormanyzatom.data.service.UpdateVerifiedParams
import hu.peltafen.onkormanyzatom.util.authService
import hu.peltafen.onkormanyzatom.util.deviceId
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.getUserService
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onIO
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call

/**
 * The signed-in user's own account: verification, reload, log out, delete and password change.
 * Every listener runs once, on the UI thread; an expired token is refreshed on the way.
 */
class ProfileViewModel : ViewModel() {

    private suspend fun <T> request(call: Call<T>): Result<T?> {
        var result: Result<T?>? = null
        executeUserRequest(call) { result = it }
        return result!!
    }

    fun updateVerified(verified: Boolean, listener: (Result<Any>) -> Unit) = onDefault {
        val result = request(getUserService().updateVerified(UpdateVerifiedParams(verified))).map { it ?: Unit }
        onUI(ProfileViewModelUpdateVerifiedListener(listener, result))
    }

    /** Reloads the user from the server and stores it. */
    fun getUserData(listener: (Result<UserData24>) -> Unit) = onDefault {
        val result = request(getUserService().getUserData()).mapCatching { it!! }
        result.onSuccess { onIO(ProfileViewModelUpdateUserData(it)) }
        onUI(ProfileViewModelGetUserDataListener(listener, result))
    }

    /** Ends the session on the server; the local logout follows whatever the answer. */
    fun logout(listener: () -> Unit) = onDefault {
        runCatching { authService.logout(RefreshTokenParams(deviceId, UserDBHelper.refreshToken.orEmpty())).execute() }
        onUI { listener() }
    }

    fun deleteProfile(listener: (Result<*>) -> Unit) = onDefault {
        val result = request(getUserService().deleteUser())
        onUI { listener(result) }
    }

    fun changePassword(currentPwD: String, newPwD: String, isEveryDeviceLogout: Boolean, listener: (Result<*>) -> Unit) = onDefault {
        val result = request(getUserService().changePassword(ChangePasswordParams(currentPwD, newPwD, isEveryDeviceLogout)))
        onUI { listener(result) }
    }
}
