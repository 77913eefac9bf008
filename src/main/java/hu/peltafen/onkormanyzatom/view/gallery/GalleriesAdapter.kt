/*
 * Shows gallery images in a RecyclerView, diffing each submitted list with an item callback and
 * alternating two item layouts by position. The layout resource id returned as the view type is
 * inflated directly when a holder is created. Each bind sets the image as a binding variable and,
 * once the image view is laid out, loads its thumbnail with Picasso at the view's inner size.
 * Holders are reset when recycled, and clicks report the holder's current position and item to the
 * listener.
 */
package hu.peltafen.onkormanyzatom.view.gallery

import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import hu.peltafen.onkormanyzatom.BR
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Image
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.context
import hu.peltafen.onkormanyzatom.util.findViewById
import hu.peltafen.onkormanyzatom.util.getInflater
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView

class GalleriesAdapter(
    val listener: OnItemPositionClickListener<Image>
) : ListAdapter<Image, GalleriesAdapter.ImageViewHolder>(ImageItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // The view type is a layout resource id from getItemViewType, so it is inflated as it is.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(parent.getInflater(), viewType, parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.setOnClickListener {
            // The position is read at click time because the one captured at bind can be stale
            // after list updates; NO_POSITION means the holder was removed, so the click is
            // ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(currentPosition, getItem(currentPosition))
            }
        }

        holder.bind(item)
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        // Resets the image view before the holder is reused for another item.
        holder.reset()
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // The pattern repeats every four items: positions 0 and 3 use the 1:1 layout and 1 and 2
        // the other, so 4 and 7 are square and 5 and 6 are not.
        return if (position % 4 == 0 || position % 4 == 3) R.layout.list_item_gallery_1_1
        else R.layout.list_item_gallery_1_175
    }

    private class ImageItemCallback : DiffUtil.ItemCallback<Image>() {

        /**
         * Identity relies on Image equality, while contents compare only the fields shown in the
         * item.
         */
        override fun areItemsTheSame(oldItem: Image, newItem: Image) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Image, newItem: Image) = oldItem.width == newItem.width
                && oldItem.height == newItem.height
                && oldItem.url == newItem.url
                && oldItem.thumbnail == newItem.thumbnail
                && oldItem.date == newItem.date
    }

    class ImageViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        private val image: PlaceholderImageView = binding.findViewById(R.id.image_view)

        val dp16 by lazy {
            context.resources.getDimensionPixelSize(R.dimen.dp_16)
        }

        fun bind(image: Image) {
            binding.setVariable(BR.image, image)

            // Waits for a measured size and subtracts the left and top padding twice, as if the
            // padding were symmetric; for example, a 300px-wide view with 8px padding loads a
            // 284px-wide image. The cast requires the view to be a Picasso Target.
            this.image.doOnLayout {
                Picasso.get()
                    .load(image.thumbnail)
                    .resize(it.width - it.paddingLeft * 2, it.height - it.paddingTop * 2)
                    .centerCrop()
                    .into(it as Target)
            }
        }

        fun reset() {
            image.reset()
        }
    }
}
