/*
 * Shows a list of image addresses or file paths, one full-size zoomable PhotoView per item, built
 * in code and filled through the load extension. List updates are diffed by plain string equality.
 */
package hu.peltafen.onkormanyzatom.view.image_fullscreen

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import hu.peltafen.onkormanyzatom.util.load
import java.io.File

class MultiImageAdapter :
    ListAdapter<String, MultiImageAdapter.ImageHolder>(ImageDiffUtil()) {

    /**
     * The holder keeps its PhotoView so that bind can reload it whenever the holder is reused for
     * another position.
     */
    class ImageHolder(val photoView: PhotoView) : RecyclerView.ViewHolder(photoView) {
        fun bind(url: String) {
            // This follows the same rule as the single-image screen: an "http" or "https" address
            // loads from the network, and anything else is treated as a file path.
            if (url.startsWith("http")) {
                photoView.load(url) {}
            } else {
                photoView.load(File(url)) {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val photoView = PhotoView(parent.context)

        // Each page fills its parent, and FIT_CENTER shows the whole image scaled to fit.
        photoView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        photoView.scaleType = ImageView.ScaleType.FIT_CENTER

        return ImageHolder(photoView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class ImageDiffUtil : DiffUtil.ItemCallback<String>() {

        /**
         * The string is both the identity and the content. An edited address therefore counts as a
         * removed item plus a new one, and two equal strings are treated as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }
}
