/*
 * Shows a list of image URL strings as fixed-width cells in a RecyclerView, filling each cell
 * through data binding. onCreateViewHolder inflates the binding and sets the width, and
 * onBindViewHolder attaches the click handler before bind picks the image source. bind uses a
 * local file in parentDir named after the URL's last path segment when that file exists, and
 * otherwise uses the URL itself. List diffing compares the URL strings by equality.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleImageBinding
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.getContext
import java.io.File

class AdventureImagesAdapter(
    val parentDir: File,
    val width: Int,
    val listener: OnItemPositionClickListener<String>
) : ListAdapter<String, AdventureImagesAdapter.ImageViewHolder>(
    ImageDiffUtil()
) {
    /**
     * Both checks compare whole strings, so a changed URL counts as a removal plus an insertion
     * rather than an in-place update.
     */
    private class ImageDiffUtil : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    class ImageViewHolder(val binding: ListItemArticleImageBinding, val parentDir: File) :
        RecyclerView.ViewHolder(binding.root) {
        val dp8: Int by lazy {
            getContext().resources.getDimensionPixelSize(R.dimen.select_view_padding)
        }

        fun bind(url: String) {
            // Prefer the locally downloaded copy when it exists
            val image = File(parentDir, url.substringAfterLast("/"))
            if (image.exists()) {
                binding.url = image.absolutePath
            } else {
                binding.url = url
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = DataBindingUtil.inflate<ListItemArticleImageBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_article_image,
            parent,
            false
        )

        // Each cell takes its width from the constructor, in pixels, and stretches to the parent's
        // height.
        binding.root.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)

        return ImageViewHolder(binding, parentDir)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.setOnClickListener {
            // The position is read at click time because items may have moved since binding, and
            // NO_POSITION means the holder is being removed. The item passed on is the one
            // captured at bind time.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) listener.onItemClick(currentPosition, item)
        }
        holder.bind(item)
    }
}
