package hu.peltafen.onkormanyzatom.view.utility_notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.UtilityNotification
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * The utility announcements, all of them or only those that concern the signed-in user (his
 * utility organisations and notification addresses, decided by the backend). Loads all on creation.
 */
class UtilityNotificationsViewModel : ViewModel() {

    var isAffected = false
        private set

    private val data = MutableLiveData<Result<List<UtilityNotification>>>()

    val utilities: LiveData<Result<List<UtilityNotification>>>
        get() = data

    init {
        fetchUtilityNotifications()
    }

    fun requireAll() {
        isAffected = false
        fetchUtilityNotifications()
    }

    fun requireAffected() {
        isAffected = true
        fetchUtilityNotifications()
    }

    fun fetchUtilityNotifications() {
        val affected = isAffected
        onDefault {
            executeUserRequest(Executor.utilityService.getUtilityNotifications(affected)) { result ->
                // an answer for the other choice (the switch was flipped meanwhile) is dropped
                if (affected == isAffected) data.postValue(result.map { it.orEmpty() })
            }
        }
    }

    fun getPublicUtilityById(id: Long, listener: (Result<UtilityNotification>) -> Unit) {
        onDefault {
            var result: Result<UtilityNotification?>? = null
            executeUserRequest(Executor.utilityService.getUtilityNotificationBy(id)) { result = it }
            onUI { listener(result!!.mapCatching { it!! }) }
        }
    }
}
