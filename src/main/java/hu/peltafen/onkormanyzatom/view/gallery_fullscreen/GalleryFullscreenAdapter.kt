/*
 * Shows a list of Image items as full-screen pages, inflating one data-bound layout per page and
 * loading each picture into its photo view. Submitted lists are diffed by ImageDiffUtil before
 * ImageHolder.bind is called for each visible page. bind picks a remote or local source from the
 * URL prefix and fills the caption from the rights holder.
 */
package hu.peltafen.onkormanyzatom.view.gallery_fullscreen

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Image
import hu.peltafen.onkormanyzatom.databinding.ListItemFullscreenImageBinding
import hu.peltafen.onkormanyzatom.util.inflater
import hu.peltafen.onkormanyzatom.util.load
import java.io.File

class GalleryFullscreenAdapter : ListAdapter<Image, GalleryFullscreenAdapter.ImageHolder>(ImageDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(
            DataBindingUtil.inflate<ListItemFullscreenImageBinding>(
                parent.inflater,
                R.layout.list_item_fullscreen_image,
                parent,
                false
            )
        )
    override fun onBindViewHolder(holder: ImageHolder, position: Int) = holder.bind(getItem(position))


    private class ImageDiffUtil : DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean = oldItem == newItem

        // Only url is compared here, and DiffUtil asks this only for pairs that areItemsTheSame
        // already matched, so a pair with the same url is not rebound.
        override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean = oldItem.url == newItem.url
    }

    class ImageHolder(val binding: ListItemFullscreenImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(image: Image) {
            val url = image.url
            // Remote images are loaded by URL, anything else is treated as a local file path
            if (url.startsWith("http")) {
                binding.photoView.load(url) { }
            } else {
                binding.photoView.load(File(url)) { }
            }
            // A null rightsHolder clears the text view.
            image.rightsHolder?.let { binding.text.setText(it) } ?: binding.text.setText("")
        }
    }
}
