/*
 * Sends the user's like, attendance status and reminder for one event to the backend on a
 * background thread and reports the outcome on the UI thread. setStatus and setReminder build
 * their params and share send, which expects the stored event back. updateLikedStatus keeps only
 * whether the call succeeded.
 */
package hu.peltafen.onkormanyzatom.view.event_detail

import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.Event
import hu.peltafen.onkormanyzatom.data.service.EventLikedParams
import hu.peltafen.onkormanyzatom.data.service.EventReminderParams
import hu.peltafen.onkormanyzatom.data.service.EventStatusParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import retrofit2.Call

/** The signed-in user's like, attendance and reminder of one event, stored on the backend. */
class EventDetailViewModel : ViewModel() {

    fun updateLikedStatus(id: Long, params: EventLikedParams, listener: (Result<Any>) -> Unit) {
        onDefault {
            // This failure is what remains if the callback stores nothing before
            // executeUserRequest returns. r.map { Unit } drops the response body, so a success
            // carries Unit.
            var result: Result<Any> = Result.failure(IllegalStateException())
            executeUserRequest(Executor.eventService.setLiked(id, params)) { r -> result = r.map { Unit } }
            onUI(notifyLikedStatus(listener, result))
        }
    }

    /** [status]: Event.ACCEPT or Event.REJECT; the listener gets the event as stored. */
    fun setStatus(id: Long, status: String, listener: (Result<Event>) -> Unit) =
        send(Executor.eventService.setStatus(id, EventStatusParams(id, status)), listener)

    /** [minutes] before the start. */
    fun setReminder(id: Long, minutes: Long, listener: (Result<Event>) -> Unit) =
        send(Executor.eventService.setReminder(id, EventReminderParams(minutes)), listener)

    private fun send(call: Call<Event>, listener: (Result<Event>) -> Unit) {
        onDefault {
            var result: Result<Event?> = Result.failure(IllegalStateException())
            executeUserRequest(call) { result = it }
            // A success whose body is null becomes a failure here, because it!! throws
            // NullPointerException and mapCatching catches it.
            onUI { listener(result.mapCatching { it!! }) }
        }
    }
}
