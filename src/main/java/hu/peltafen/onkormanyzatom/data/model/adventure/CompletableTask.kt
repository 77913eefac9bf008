package hu.peltafen.onkormanyzatom.data.model.adventure

/**
 * A point task that the user can complete.
 */
interface CompletableTask {
    var completed: Boolean

    /**
     * Stores the completion for the current user.
     */
    fun notifyCompleted()
}
