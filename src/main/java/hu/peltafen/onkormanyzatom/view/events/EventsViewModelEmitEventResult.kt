/*
 * Wraps the given event in a successful Result and passes it straight to the listener.
 */
package hu.peltafen.onkormanyzatom.view.events

import hu.peltafen.onkormanyzatom.data.model.Event

suspend fun emitEventResult(listener: (Result<Event>) -> Unit, event: Event) {
    listener(Result.success(event))
}
