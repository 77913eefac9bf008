/*
 * Shows an article's image URLs as a list whose items all have the width given at construction and
 * the parent's full height. ListAdapter compares each newly submitted URL list with ImageDiffUtil,
 * and each holder gets its URL through data binding. A tap is passed to the listener along with
 * the item's current position and its URL.
 */
package hu.peltafen.onkormanyzatom.view.article_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleImageBinding
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.getContext
import hu.peltafen.onkormanyzatom.R

class ArticleImagesAdapter(val width: Int, val listener: OnItemPositionClickListener<String>) :
    ListAdapter<String, ArticleImagesAdapter.ImageViewHolder>(ImageDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = DataBindingUtil.inflate<ListItemArticleImageBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_article_image,
            parent,
            false
        )
        // Replaces the inflated layout params, so every item is exactly width pixels wide whatever
        // the layout file says.
        binding.root.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        // Reports the holder's current adapter position together with the URL.
        holder.itemView.setOnClickListener {
            // Read when the click happens rather than taken from position at bind time, because
            // items may have moved since then; NO_POSITION means the holder is no longer in the
            // list, so the tap is dropped.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) listener.onItemClick(current, item)
        }
        holder.bind(item)
    }

    private class ImageDiffUtil : DiffUtil.ItemCallback<String>() {

        /**
         * A URL is its own identity, so two equal URLs in one list count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

    }

    class ImageViewHolder(val binding: ListItemArticleImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(url: String) {
            binding.url = url
        }

        /**
         * Pixel size of select_view_padding, looked up once per holder on first read.
         */
        val dp8 by lazy {
            getContext().resources.getDimensionPixelSize(R.dimen.select_view_padding)
        }
    }
}
