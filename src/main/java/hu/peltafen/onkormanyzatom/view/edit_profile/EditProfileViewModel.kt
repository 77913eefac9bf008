package hu.peltafen.onkormanyzatom.view.edit_profile

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.UserData24
import hu.peltafen.onkormanyzatom.data.service.UpdateUserDataParams
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.getUserService
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

class EditProfileViewModel : ViewModel() {

    /**
     * Saves the profile (birthDate in epoch seconds) and stores the user the server answers with.
     * The e-mail and the password are not changed here (the screen passes null and "undefined");
     * birth place and gender are kept as stored. The listener runs once, on the UI thread.
     */
    fun updateUserData(
        name: String,
        birthDate: Long?,
        email: String?,
        password: String,
        phoneNumber: String?,
        listener: (Result<UserData24>) -> Unit
    ) = onDefault {
        val user = UserDBHelper.userData
        var result: Result<UserData24>? = null
        executeUserRequest(
            getUserService().updateUserData(UpdateUserDataParams(name, birthDate, user.birthPlace, user.gender, phoneNumber?.ifEmpty { null }))
        ) { result = it.mapCatching { data -> data!! } }
        result!!.onSuccess { UserDBHelper.updateUserData(it) }
        onUI { listener(result!!) }
    }
}
