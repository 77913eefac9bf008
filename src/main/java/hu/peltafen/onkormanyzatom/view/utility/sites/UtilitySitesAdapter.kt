/*
 * Displays UtilitySites rows in a RecyclerView through a ListAdapter. onCreateViewHolder inflates
 * one data-bound row. onBindViewHolder attaches a click handler and calls bind, which sets the
 * item and hides the divider on the last row. Taps go to the listener passed in the constructor.
 * The diff callback decides which rows change when submitList gets a new list.
 */
package hu.peltafen.onkormanyzatom.view.utility.sites

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.UtilitySites
import hu.peltafen.onkormanyzatom.databinding.ListItemUtilitySiteBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getInflater

class UtilitySitesAdapter(val listener: OnItemClickListener<UtilitySites>) :
    ListAdapter<UtilitySites, UtilitySitesAdapter.UtilitySitesViewHolder>(
        UtilitySitesDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UtilitySitesViewHolder {
        val binding = DataBindingUtil.inflate<ListItemUtilitySiteBinding>(
            parent.getInflater(), R.layout.list_item_utility_site, parent, false
        )
        return UtilitySitesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UtilitySitesViewHolder, position: Int) {
        val item = getItem(position)
        // The handler captures the item from this bind, so a later rebind of the holder replaces
        // it with the new item.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item)
        }
        // itemCount is read at bind time. With three items, positions 0 and 1 show the bottom line
        // and position 2 hides it.
        holder.bind(item, position == itemCount - 1)
    }

    class UtilitySitesViewHolder(val binding: ListItemUtilitySiteBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(utilitySite: UtilitySites, isLast: Boolean) {
            binding.utilitySite = utilitySite
            binding.bottomLine.isVisible = !isLast
        }
    }

    class UtilitySitesDiffCallback : DiffUtil.ItemCallback<UtilitySites>() {
        override fun areItemsTheSame(
            oldItem: UtilitySites,
            newItem: UtilitySites
        ): Boolean {
            // Rows count as the same item only when the two objects are equal as a whole, not by
            // id alone.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: UtilitySites,
            newItem: UtilitySites
        ): Boolean {
            // The contents match only when the items are equal and their id, iconURL and title
            // also agree.
            return oldItem == newItem && oldItem.id == newItem.id && oldItem.iconURL == newItem.iconURL && oldItem.title == newItem.title
        }
    }
}
