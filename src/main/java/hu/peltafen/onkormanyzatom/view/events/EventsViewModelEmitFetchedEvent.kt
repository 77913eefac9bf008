package hu.peltafen.onkormanyzatom.view.events

import hu.peltafen.onkormanyzatom.data.model.Event

suspend fun emitFetchedEvent(listener: (Result<Event>) -> Unit, result: Result<Event>) {
    // A failure is passed on too, so the caller stops its spinner and reports the error.
    if (result.isSuccess) {
        result.getOrNull()?.let { event ->
            listener(Result.success(event))
        }
    } else {
        listener(result)
    }
}
