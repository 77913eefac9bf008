/*
 * Wraps a lambda as an Observer whose equality and hash come from the lambda, so wrappers of the
 * same function compare equal.
 */
package hu.peltafen.onkormanyzatom.view.add_problem

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
  override fun equals(other: Any?): Boolean = other is FunctionObserver<*> && function == other.function

  override fun hashCode(): Int = function.hashCode()

  override fun onChanged(value: T) {
    function.invoke(value)
  }
}
