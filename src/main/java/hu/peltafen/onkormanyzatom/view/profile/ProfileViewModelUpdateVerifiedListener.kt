package hu.peltafen.onkormanyzatom.view.profile

import kotlinx.coroutines.CoroutineScope

/**
 * Hands the verification update result over to the listener.
 */
internal class ProfileViewModelUpdateVerifiedListener(
    private val listener: (Result<Any>) -> Unit,
    private val result: Result<Any>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The listener runs in the invoking coroutine's context, not necessarily the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        listener(result)
    }
}
