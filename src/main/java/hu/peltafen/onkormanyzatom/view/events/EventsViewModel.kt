package hu.peltafen.onkormanyzatom.view.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.Event
import hu.peltafen.onkormanyzatom.data.service.EventLikedParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI

/**
 * The events, all of them or the signed-in user's (the ones he attends), by start date. A failed
 * load keeps the list shown and sets [hasFailure]; an answer for the other choice is dropped.
 */
class EventsViewModel : ViewModel() {

    private val data = MutableLiveData<List<Event>>()

    val events: LiveData<List<Event>>
        get() = data

    var hasFailure = false
        private set

    private var mine = false

    fun requireAllEvents() {
        mine = false
        refresh()
    }

    fun requireMyEvents() {
        mine = true
        refresh()
    }

    fun refresh() {
        val my = mine
        onDefault {
            val call = if (my) Executor.eventService.getMyEvents() else Executor.eventService.getEvents()
            executeUserRequest(call) { result ->
                if (my != mine) return@executeUserRequest
                hasFailure = result.isFailure
                data.postValue(result.getOrNull()?.sorted() ?: data.value.orEmpty())
            }
        }
    }

    /** Puts the changed event in place of the old one; one the user no longer attends leaves "mine". */
    fun notifyEventChanged(event: Event) {
        val list = data.value ?: return
        data.value = list.mapNotNull { if (it != event) it else event.takeUnless { mine && it.status != Event.ACCEPT } }
    }

    fun getEventById(id: Long, listener: (Result<Event>) -> Unit) {
        onDefault {
            var result: Result<Event?> = Result.failure(IllegalStateException())
            executeUserRequest(Executor.eventService.getEventBy(id)) { result = it }
            onUI { emitFetchedEvent(listener, result.mapCatching { it!! }) }
        }
    }

    fun updateLikedStatus(id: Long, params: EventLikedParams, listener: (Result<Any>) -> Unit) {
        onDefault {
            var result: Result<Any> = Result.failure(IllegalStateException())
            executeUserRequest(Executor.eventService.setLiked(id, params)) { r -> result = r.map { Unit } }
            onUI { emitLikedStatus(listener, result) }
        }
    }
}
