/*
 * Passes the like-status result, whether success or failure, to the listener unchanged.
 */
package hu.peltafen.onkormanyzatom.view.events

suspend fun emitLikedStatus(listener: (Result<Any>) -> Unit, result: Result<Any>) {
    listener(result)
}
