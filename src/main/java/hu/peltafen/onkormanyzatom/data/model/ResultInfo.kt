/*
 * Wraps an operation's outcome as an optional result, an optional error and whether it came from a
 * remote source. Callers build it through the factories and chain onData and onError, each of
 * which runs its action only when its field is non-null.
 */
package hu.peltafen.onkormanyzatom.data.model

data class ResultInfo<out T>(
    val result: T?,
    val fromRemote: Boolean = true,
    val error: Throwable? = null
) {

    companion object {
        fun <T> success(result: T): ResultInfo<T?> {
            return ResultInfo(result = result)
        }

        /**
         * Failures set fromRemote to false, while success keeps the default of true.
         */
        fun <T> failure(error: Throwable): ResultInfo<T?> {
            return ResultInfo(null, false, error)
        }

        fun <T> failure(result: T, error: Throwable): ResultInfo<T?> {
            return ResultInfo(result, false, error)
        }
    }

    constructor(result: T?, error: Throwable?, fromRemote: Boolean = error != null) : this(
        result,
        fromRemote,
        error
    )

    constructor(error: Throwable?, fromRemote: Boolean = error != null) : this(null, error, fromRemote)

    inline fun onData(action: (T) -> Unit): ResultInfo<T> {
        result?.let { action(it) }
        return this
    }

    inline fun onError(action: (Throwable) -> Unit): ResultInfo<T> {
        error?.let { action(it) }
        return this
    }
}
