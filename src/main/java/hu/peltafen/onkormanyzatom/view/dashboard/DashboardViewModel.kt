package hu.peltafen.onkormanyzatom.view.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.WeatherDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Notification
import hu.peltafen.onkormanyzatom.data.model.Weather
import hu.peltafen.onkormanyzatom.data.preferences.NotificationSettings
import hu.peltafen.onkormanyzatom.data.service.CardSubscription
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeRequest
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.getNotificationService
import hu.peltafen.onkormanyzatom.util.getUserService
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call

/**
 * Activity-scoped state of MainActivity: the dashboard's notification strip (the unread ones of the
 * newest page) and weather, and the paged notification list.
 */
class DashboardViewModel : ViewModel() {

    val dashboardNotifications = MutableLiveData<List<Notification>>()
    val weather = MutableLiveData<Weather>()
    val notifications = MutableLiveData<List<Notification>>()

    var hasMoreItems = true
        private set

    private var listGeneration = 0

    init {
        // The dashboard puts its tiles up when the strip first emits, so the first load starts
        // with the view model.
        fetchDashboardData()
    }

    /** Any failure still emits (an empty strip, the cached weather), so the dashboard never waits. */
    fun fetchDashboardData() {
        onDefault {
            if (ConfigDBHelper.getModuleBy(MenuModule.WEATHER.id) != null) {
                executeRequest(Executor.apiServiceV2.getWeather()) { result ->
                    result.onSuccess { WeatherDBHelper.updateWeather(it) }
                    (result.getOrNull() ?: WeatherDBHelper.getWeather())?.let { weather.postValue(it) }
                }
            }
            val page = userRequest(getNotificationService().getNotifications(PAGE_SIZE, now()))
            dashboardNotifications.postValue(page.getOrNull().orEmpty().filterNot { it.viewed }.sortedWith(SentDescComparator1()))
        }
    }

    /** Marks the notification read; it leaves the strip and shows as read in the list. */
    fun updateNotification(id: Long) {
        onDefault {
            userRequest(getNotificationService().setViewed(id)).onSuccess {
                onUI {
                    dashboardNotifications.value?.let { strip -> dashboardNotifications.value = strip.filter { it.id != id } }
                    notifications.value?.let { list -> notifications.value = list.map { if (it.id == id) it.copy(viewed = true) else it } }
                }
            }
        }
    }

    fun deleteNotification(notification: Notification) {
        onDefault {
            userRequest(getNotificationService().deleteNotification(notification.id)).onSuccess {
                onUI {
                    dashboardNotifications.value?.let { strip -> dashboardNotifications.value = strip.filter { it.id != notification.id } }
                    notifications.value?.let { list -> notifications.value = list.filter { it.id != notification.id } }
                }
            }
        }
    }

    fun updateNotificationSettings(settings: NotificationSettings, listener: (Result<*>) -> Unit) {
        onDefault { userRequest(getNotificationService().updateNotificationSettings(settings)).also { onUI { listener(it) } } }
    }

    fun setSubscription(subscription: CardSubscription, listener: (Result<*>) -> Unit) {
        onDefault { userRequest(getUserService().setSubscription(subscription)).also { onUI { listener(it) } } }
    }

    // ----- the notification list

    /** The next page, older than the last one loaded; a short page ends the list. */
    fun fetchNotifications() {
        val generation = listGeneration
        onDefault {
            val loaded = notifications.value.orEmpty()
            val from = loaded.lastOrNull()?.sent ?: now()
            val page = userRequest(getNotificationService().getNotifications(PAGE_SIZE, from)).getOrNull()
            onUI {
                if (generation == listGeneration) {
                    hasMoreItems = page != null && page.size >= PAGE_SIZE
                    notifications.value = notifications.value.orEmpty() + page.orEmpty()
                }
            }
        }
    }

    /** Drops the loaded pages and loads the first one again. */
    fun reset() {
        listGeneration++
        hasMoreItems = true
        notifications.value = emptyList()
        fetchNotifications()
    }

    /** The listener is called on the main thread, and only when the notification could be loaded. */
    fun getNotificationBy(id: Long, listener: (Notification) -> Unit) {
        onDefault { userRequest(getNotificationService().getNotificationBy(id)).getOrNull()?.let { onUI { listener(it) } } }
    }

    private suspend fun <T> userRequest(call: Call<T>): Result<T?> {
        var result: Result<T?> = Result.failure(IllegalStateException())
        executeUserRequest(call) { result = it }
        return result
    }

    private fun now() = System.currentTimeMillis() / 1000

    companion object {
        private const val PAGE_SIZE = 20
    }
}
