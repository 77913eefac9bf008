/*
 * Shows UtilityMain items as rows inflated with data binding, and each row forwards its click to
 * the listener given to the constructor. ListAdapter compares each newly submitted list with the
 * current one through UtilityMainDiffCallback. Only the final row hides its bottom separator line.
 */
package hu.peltafen.onkormanyzatom.view.utility.main

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.UtilityMain
import hu.peltafen.onkormanyzatom.databinding.ListItemUtilityMainBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getInflater

class UtilityMainAdapter(val listener: OnItemClickListener<UtilityMain>) :
    ListAdapter<UtilityMain, UtilityMainAdapter.UtilityMainViewHolder>(UtilityMainDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UtilityMainViewHolder {
        val binding = DataBindingUtil.inflate<ListItemUtilityMainBinding>(
            parent.getInflater(), R.layout.list_item_utility_main, parent, false
        )
        return UtilityMainViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UtilityMainViewHolder, position: Int) {
        val item = getItem(position)
        // Set again on every bind, so a recycled row drops the listener from its old item and
        // captures the item for this position.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item)
        }
        // With three items, only position 2 gets true and hides its separator.
        holder.bind(item, position == itemCount - 1)
    }

    class UtilityMainDiffCallback : DiffUtil.ItemCallback<UtilityMain>() {
        override fun areItemsTheSame(oldItem: UtilityMain, newItem: UtilityMain): Boolean {
            // Rows count as the same item only when the whole objects are equal by equals.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UtilityMain, newItem: UtilityMain): Boolean {
            return oldItem == newItem &&
                    oldItem.id == newItem.id &&
                    oldItem.iconURL == newItem.iconURL &&
                    oldItem.title == newItem.title
        }
    }

    class UtilityMainViewHolder(val binding: ListItemUtilityMainBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The binding variable fills the row's layout, and the separator is shown on every row
         * except the last.
         */
        fun bind(utilityMain: UtilityMain, isLast: Boolean) {
            binding.utilityMain = utilityMain
            binding.bottomLine.isVisible = !isLast
        }
    }
}
