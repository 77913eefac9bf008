/*
 * Shows gallery categories in a list and draws the one whose id equals selectedCategory as
 * pressed. A tap sends the category to the listener and moves selectedCategory to its id. It then
 * re-notifies the old and new rows so both rebind with the new state.
 */
package hu.peltafen.onkormanyzatom.view.gallery_category_filter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Gallery
import hu.peltafen.onkormanyzatom.databinding.ListItemGalleryCategoryBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getInflater

class GalleryCategoryAdapter(var selectedCategory: Int, val listener: OnItemClickListener<Gallery>) : ListAdapter<Gallery, RecyclerView.ViewHolder>(GalleryDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id from getItemViewType, so inflating it builds that layout. The
        // cast holds because that is the only layout returned.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(parent.getInflater(), viewType, parent, false)
        return GalleryViewHolder(binding as ListItemGalleryCategoryBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = getItem(position)
        if (holder is GalleryViewHolder) {
            holder.bind(category, category.id == selectedCategory)
        }
        // Set again on every bind, so the lambda captures the category bound at this moment.
        holder.itemView.setOnClickListener {
            listener.onItemClick(category)
            val previousSelection = selectedCategory
            selectedCategory = category.id
            // Selection is stored as a category id, so look up the list positions to refresh
            currentList.indexOfFirst { it.id == previousSelection }.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
            // bindingAdapterPosition is read at click time, since the bind-time position may be
            // stale after list updates.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { notifyItemChanged(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_gallery_category
    }

    private class GalleryDiffUtil : DiffUtil.ItemCallback<Gallery>() {
        /**
         * Items match only when fully equal, so an edited category is handled as a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(oldItem: Gallery, newItem: Gallery) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Gallery, newItem: Gallery) = oldItem == newItem &&
                oldItem.id == newItem.id &&
                oldItem.name == newItem.name
    }

    class GalleryViewHolder(val binding: ListItemGalleryCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Gallery, isSelected: Boolean) {
            // The pressed state is the visual marker of the selected category.
            binding.categoryTv.isPressed = isSelected
            binding.category = category
        }
    }
}
