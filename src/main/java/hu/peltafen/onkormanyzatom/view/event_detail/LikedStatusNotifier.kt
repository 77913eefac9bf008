package hu.peltafen.onkormanyzatom.view.event_detail

import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the liked-status result to the listener.
internal fun notifyLikedStatus(listener: (Result<Any>) -> Unit, result: Result<Any>): suspend CoroutineScope.() -> Unit = {
    listener(result)
}
