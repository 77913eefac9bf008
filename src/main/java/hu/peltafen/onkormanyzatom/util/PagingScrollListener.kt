package hu.peltafen.onkormanyzatom.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A simple utility to help you use with a [RecyclerView] that needs lazy loading support. It helps
 * detect when you can call the listener when the scroll of the list reaches the
 * [PagingScrollListener.offset].
 *
 * By default it supports [LinearLayoutManager], [GridLayoutManager] and
 * [StaggeredGridLayoutManager], but if You have some other layout manger you can easily modify it.
 *
 * @property isLoading Determine if we will loading state
 * @property hasMoreItems if the list has more items to load
 */
class PagingScrollListener(
    val offset: Int = 5,
    val listener: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Never changed in this class: the caller sets it true while a page loads and false
     * afterwards, otherwise the listener fires on every scroll event inside the threshold.
     */
    var isLoading = false

    /**
     * While false, scrolling never triggers the listener, until reset() is called.
     */
    var hasMoreItems = true

    /**
     * Notify the adapter no more elements to load
     */
    fun noMoreItems() {
        hasMoreItems = false
    }

    /**
     * Mark the list as having more items to load again
     */
    fun reset() {
        hasMoreItems = true
    }

    /**
     * Called on every scroll and once after layout, so the listener can fire several times for one
     * page unless isLoading is set.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!isLoading && hasMoreItems) {
            when (val manager = recyclerView.layoutManager) {
                is LinearLayoutManager -> onLinearScrolled(
                    linearLayoutManager = manager,
                    dx = dx,
                    dy = dy
                )
                is GridLayoutManager -> onGridScrolled(
                    gridLayoutManager = manager,
                    dx = dx,
                    dy = dy
                )
                is StaggeredGridLayoutManager -> onStaggeredGridScrolled(
                    staggeredGridLayoutManager = manager,
                    dx = dx,
                    dy = dy
                )
            }
        }
    }

    /**
     * dx and dy are not used, so scrolling in either direction can trigger loading.
     */
    private fun onLinearScrolled(linearLayoutManager: LinearLayoutManager, dx: Int, dy: Int) {
        val visibleItemCount = linearLayoutManager.childCount
        val totalItemCount = linearLayoutManager.itemCount
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

        // Fires when the first visible position reaches itemCount - offset - visibleCount. For
        // example, with 50 items, offset 5 and 10 visible, it fires from position 35. With an
        // empty list, -5 <= NO_POSITION (-1), so it fires at once.
        if ((totalItemCount - offset - visibleItemCount) <= firstVisibleItemPosition) {
            listener.invoke()
        }
    }

    private fun onGridScrolled(gridLayoutManager: GridLayoutManager, dx: Int, dy: Int) {
        val visibleItemCount = gridLayoutManager.childCount
        val totalItemCount = gridLayoutManager.itemCount
        val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()

        if ((totalItemCount - offset - visibleItemCount) <= firstVisibleItemPosition) {
            listener.invoke()
        }
    }

    private fun onStaggeredGridScrolled(
        staggeredGridLayoutManager: StaggeredGridLayoutManager,
        dx: Int,
        dy: Int
    ) {
        val visibleItemCount = staggeredGridLayoutManager.childCount
        val totalItemCount = staggeredGridLayoutManager.itemCount
        // Passing null makes the manager allocate an array with one entry per span.
        val firstVisibleItemPosition = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)

        // Uses the furthest span so loading starts as soon as any column nears the end. The array
        // is only empty with zero spans, and then nothing fires.
        firstVisibleItemPosition.maxOrNull()?.let {
            if ((totalItemCount - offset - visibleItemCount) <= it) {
                listener.invoke()
            }
        }
    }
}
