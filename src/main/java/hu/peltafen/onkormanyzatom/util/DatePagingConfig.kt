package hu.peltafen.onkormanyzatom.util

/**
 * Paging by date: a page holds at most [limit] items modified at or before [key], which is the date
 * of the last item of the previous page ([keyOf]); the first page starts from the newest. A page
 * shorter than [limit] is the last one.
 */
class DatePagingConfig<T>(val limit: Int = 20, private val keyOf: (T) -> Long) {

    var key: Long = Long.MAX_VALUE
        private set

    var hasMoreItems = true
        private set

    fun reset() {
        key = Long.MAX_VALUE
        hasMoreItems = true
    }

    fun onUpdate(list: List<T>) {
        list.lastOrNull()?.let { key = keyOf(it) }
        hasMoreItems = list.size >= limit
    }
}
