package hu.peltafen.onkormanyzatom.view.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import hu.peltafen.onkormanyzatom.R

/**
 * Even spacing for lists and grids, in pixels, along the layout manager's orientation: `space`
 * between items, `edgeOffset` before the first row, `bottomOffset` after the last row (room for a
 * floating button) and `sideOffset` across. Unset values follow `space`, which defaults to dp_16.
 */
class SpaceItemDecoration(
    private val space: Int = DEFAULT,
    private val edgeOffset: Int = DEFAULT,
    private val sideOffset: Int = 0,
    private val bottomOffset: Int = DEFAULT
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val gap = if (space == DEFAULT) parent.resources.getDimensionPixelSize(R.dimen.dp_16) else space
        val first = if (edgeOffset == DEFAULT) gap else edgeOffset
        val last = if (bottomOffset == DEFAULT) first else bottomOffset

        val lm = parent.layoutManager
        val spans = when (lm) {
            is GridLayoutManager -> lm.spanCount
            is StaggeredGridLayoutManager -> lm.spanCount
            else -> 1
        }
        val horizontal = when (lm) {
            is LinearLayoutManager -> lm.orientation == RecyclerView.HORIZONTAL
            is StaggeredGridLayoutManager -> lm.orientation == RecyclerView.HORIZONTAL
            else -> false
        }
        val count = state.itemCount
        val before = if (position < spans) first else gap
        val after = if (position / spans == (count - 1) / spans) last else 0
        // the columns of a grid share the gaps between them evenly (a plain list gets sideOffset)
        val column = position % spans
        val lead = sideOffset + gap * column / spans
        val trail = sideOffset + gap - gap * (column + 1) / spans
        if (horizontal) outRect.set(before, lead, after, trail) else outRect.set(lead, before, trail, after)
    }

    private companion object {
        const val DEFAULT = -1
    }
}
