package hu.peltafen.onkormanyzatom.view.dashboard

import androidx.lifecycle.Observer

/**
 * Observer that forwards every value to the wrapped function.
 * Two adapters around the same function are considered equal.
 */
internal class DashboardObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {

    /**
     * Equality follows the wrapped function, so a new adapter around the same function matches a
     * registered one when removing observers.
     */
    override fun equals(other: Any?): Boolean =
        other is DashboardObserverAdapter && function == other.function

    override fun hashCode(): Int =
        function.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
