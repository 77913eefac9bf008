package hu.peltafen.onkormanyzatom.view.profile

import hu.peltafen.onkormanyzatom.data.model.UserData24
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the user data result over to the listener.
 */
internal class ProfileViewModelGetUserDataListener(
    private val listener: (Result<UserData24>) -> Unit,
    private val result: Result<UserData24>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The listener runs in the invoking coroutine's context, so view work needs the main
     * dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        listener(result)
    }
}
