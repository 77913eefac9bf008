package hu.peltafen.onkormanyzatom.view.profile

import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.UserData24
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the fetched user data in the local database.
 */
internal class ProfileViewModelUpdateUserData(
    private val data: UserData24
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in the invoking coroutine's context; a database failure propagates to that coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        UserDBHelper.updateUserData(data)
    }
}
