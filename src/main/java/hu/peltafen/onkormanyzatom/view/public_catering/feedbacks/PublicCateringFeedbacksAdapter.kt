/*
 * Shows feedback items in a RecyclerView, diffing each submitted list against the last one and
 * binding every item to a data-binding row. onCreateViewHolder inflates the row binding, the
 * holder hands the item to that binding, and onBindViewHolder attaches a click handler that passes
 * the item to the supplied listener.
 */
package hu.peltafen.onkormanyzatom.view.public_catering.feedbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.FeedbackData
import hu.peltafen.onkormanyzatom.databinding.ListItemPublicCateringBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener

class PublicCateringFeedbacksAdapter<I : FeedbackData>(val listener: OnItemClickListener<I>) :
    ListAdapter<I, PublicCateringFeedbacksAdapter.PublicCateringViewHolder<I>>(PublicCateringDiffUtil<I>()) {

    class PublicCateringViewHolder<I : FeedbackData>(val binding: ListItemPublicCateringBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: I) {
            binding.item = item
        }
    }

    private class PublicCateringDiffUtil<I : FeedbackData> : DiffUtil.ItemCallback<I>() {
        /**
         * Identity is decided by equals alone, so an item whose equality changes is treated as a
         * removal plus an insertion rather than an update.
         */
        override fun areItemsTheSame(oldItem: I, newItem: I): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: I, newItem: I): Boolean {
            // Full equality is checked first, so the field comparisons after it only matter where
            // equals ignores those fields.
            return oldItem == newItem && oldItem.id == newItem.id && oldItem.type == newItem.type &&
                    oldItem.priority == newItem.priority && oldItem.modified == newItem.modified &&
                    oldItem.user_last_viewed == newItem.user_last_viewed && oldItem.hasNew() == newItem.hasNew()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PublicCateringViewHolder<I> {
        val binding = DataBindingUtil.inflate<ListItemPublicCateringBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_public_catering,
            parent,
            false
        )
        return PublicCateringViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PublicCateringViewHolder<I>, position: Int) {
        val item = getItem(position)
        // Recycled holders get a fresh listener on every bind, so the click handler uses the item
        // captured here rather than a position read later.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item)
        }
        holder.bind(item)
    }
}
