package hu.peltafen.onkormanyzatom.view.notification_settings

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.NotificationAddress
import hu.peltafen.onkormanyzatom.data.preferences.NotificationSettings
import hu.peltafen.onkormanyzatom.data.service.UpdateNotificationSettingsParam
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.getNotificationService
import hu.peltafen.onkormanyzatom.util.getUserService
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * Sends the choices of the notification settings screen to the backend. The screen has already
 * stored them locally, so the answers are only handed to the callbacks.
 */
class NotificationSettingsViewModel : ViewModel() {

    /** The topic toggles (NotificationService). */
    fun updateNotificationSettings(settings: NotificationSettings, listener: (Result<*>) -> Unit) {
        onDefault {
            var result: Result<*>? = null
            executeUserRequest(getNotificationService().updateNotificationSettings(settings)) { result = it }
            onUI { listener(result!!) }
        }
    }

    /** User types, utility organisations and notification addresses (the user's own resource). */
    fun updateUserData(
        userTypeIds: List<Int>,
        organizationIds: List<Int>,
        places: List<NotificationAddress>,
        listener: (Result<*>) -> Unit
    ) {
        // A copy, since the screen's list changes while the request runs
        val params = UpdateNotificationSettingsParam(userTypeIds, organizationIds, places.toList())
        onDefault {
            var result: Result<*>? = null
            executeUserRequest(getUserService().updateUserNotificationData(params)) { result = it }
            onUI { listener(result!!) }
        }
    }
}
