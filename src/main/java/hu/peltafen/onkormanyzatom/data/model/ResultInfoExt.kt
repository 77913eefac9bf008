package hu.peltafen.onkormanyzatom.data.model

/**
 * A successful continuation of a loaded list: the new result is built from the previous one (null
 * when nothing was loaded yet).
 */
fun <T> ResultInfo<T>?.continueWith(transform: (T?) -> T): ResultInfo<T> =
    ResultInfo(transform(this?.result))

/**
 * A failed continuation keeps the previously loaded result next to the error.
 */
fun <T> ResultInfo<T>?.continueWithError(error: Throwable): ResultInfo<T> =
    ResultInfo(this?.result, false, error)
