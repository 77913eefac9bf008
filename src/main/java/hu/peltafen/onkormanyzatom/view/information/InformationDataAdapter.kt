/*
 * Renders InformationData items in a RecyclerView through a data-binding row layout and reports
 * taps to the listener given at construction. ListAdapter diffs each submitted list off the main
 * thread using InformationDiffUtil, then binds the changed rows through InformationViewHolder.
 */
package hu.peltafen.onkormanyzatom.view.information

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.InformationData
import hu.peltafen.onkormanyzatom.databinding.ListItemInformationBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener

class InformationDataAdapter<I : InformationData>(val listener: OnItemClickListener<I>) :
    ListAdapter<I, InformationDataAdapter.InformationViewHolder<I>>(InformationDataAdapter.InformationDiffUtil<I>()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InformationViewHolder<I> {
        val binding = DataBindingUtil.inflate<ListItemInformationBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_information,
            parent,
            false
        )

        return InformationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InformationViewHolder<I>, position: Int) {
        val item = getItem(position)

        // Set again on every bind so the click carries the item now at this position rather than
        // one from an earlier binding.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item)
        }

        holder.bind(item)
    }

    private class InformationDiffUtil<I: InformationData> : DiffUtil.ItemCallback<I>() {
        /**
         * Identity is plain equality, so an item whose fields change counts as a new item and is
         * removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: I, newItem: I): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: I, newItem: I): Boolean {
            // DiffUtil calls this only after areItemsTheSame returned true, so the equality test
            // always holds here and the title comparison is the only added check.
            return oldItem == newItem &&
                    oldItem.title == newItem.title
        }
    }

    class InformationViewHolder<I : InformationData>(val binding: ListItemInformationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(information: I) {
            binding.information = information
        }
    }

}
