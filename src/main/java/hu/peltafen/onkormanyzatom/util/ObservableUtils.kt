/*
 * Adds call-style shortcuts for data binding observables, so that field() reads the value and
 * field(value) writes it through get and set. It also adds a ListenableFuture listener that passes
 * the finished result to a receiver lambda on the given executor.
 */
package hu.peltafen.onkormanyzatom.util

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/**
 * Returns null when the field holds no value.
 */
operator fun <T> ObservableField<T>.invoke(): T? = get()

operator fun <T> ObservableField<T>.invoke(value: T?) {
    set(value)
}

operator fun ObservableBoolean.invoke(): Boolean = get()

operator fun ObservableBoolean.invoke(value: Boolean) {
    set(value)
}

operator fun ObservableInt.invoke(): Int = get()

operator fun ObservableInt.invoke(value: Int) {
    set(value)
}

operator fun ObservableFloat.invoke(): Float = get()

operator fun ObservableFloat.invoke(value: Float) {
    set(value)
}

inline fun <T> ListenableFuture<T>.addListener(
    executor: Executor,
    crossinline listener: T.() -> (Unit)
) {
    // The wrapped listener runs only after the future is done, so get() returns without blocking;
    // if the future failed, get() throws on the executor's thread instead.
    addListener({
        listener.invoke(get())
    }, executor)
}

/**
 * Helper extension property for getting [Fragment.viewLifecycleOwner] lifecycle
 */
val Fragment.viewLifecycle: Lifecycle
    get() = this.viewLifecycleOwner.lifecycle

/**
 * Helper extension property for getting [Fragment.viewLifecycleOwner] lifecycle's
 * coroutine scope
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = this.viewLifecycleOwner.lifecycleScope
