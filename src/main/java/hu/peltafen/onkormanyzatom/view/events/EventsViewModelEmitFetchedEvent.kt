package hu.peltafen.onkormanyzatom.view.events

import hu.peltafen.onkormanyzatom.data.model.Event

suspend fun emitFetchedEvent(listener: (Result<Event>) -> Unit, result: Result<Event>) {
    // A failed or null result is dropped, and the listener is not called.
    if (result.isSuccess) {
        result.getOrNull()?.let { event ->
            listener(Result.success(event))
        }
    }
}
