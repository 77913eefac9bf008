package hu.peltafen.onkormanyzatom.view.gallery

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R

/**
 * The gap around the gallery tiles: half of dp_4 on every side of a tile, so neighbouring tiles
 * are dp_4 apart whichever column of the staggered grid they fall in.
 */
class GalleryItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = parent.resources.getDimensionPixelSize(R.dimen.dp_4) / 2
        outRect.set(half, half, half, half)
    }

    companion object {
        fun createItemSpace() = GalleryItemDecoration()
    }
}
