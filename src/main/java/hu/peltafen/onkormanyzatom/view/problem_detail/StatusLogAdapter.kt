/*
 * Shows a problem's status history in a RecyclerView, choosing between a plain row layout and an
 * image row layout for each entry. The layout resource id doubles as the view type, so
 * onCreateViewHolder inflates whatever getItemViewType returned. StatusLogHolder sets the entry as
 * the layout's status binding variable. Only image rows forward taps to the listener. The diff
 * callback treats any change in equality as a different item.
 */
package hu.peltafen.onkormanyzatom.view.problem_detail

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.BR
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.ProblemStatus
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getInflater

class StatusLogAdapter(val listener: OnItemClickListener<ProblemStatus>) :
    ListAdapter<ProblemStatus, StatusLogAdapter.StatusLogHolder>(StatusLogDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusLogHolder {
        // viewType is a layout resource id from getItemViewType, so it can be inflated directly.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            parent.getInflater(),
            viewType,
            parent,
            false
        )
        return StatusLogHolder(binding)
    }

    override fun onBindViewHolder(holder: StatusLogHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // A holder inflated from the image layout is only reused for image rows, so this click
        // listener never ends up on a plain row.
        when (getItemViewType(position)) {
            R.layout.list_item_status_log_image -> {
                holder.itemView.setOnClickListener { listener.onItemClick(item) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.hasImage) {
            R.layout.list_item_status_log_image
        } else {
            R.layout.list_item_status_log
        }
    }

    private class StatusLogDiffUtil : DiffUtil.ItemCallback<ProblemStatus>() {
        override fun areItemsTheSame(
            oldItem: ProblemStatus,
            newItem: ProblemStatus
        ): Boolean {
            // With equality as identity, a changed entry is removed and reinserted rather than
            // updated in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ProblemStatus,
            newItem: ProblemStatus
        ): Boolean {
            // Holds only when the items are equal and statusId, displayStatus, description and
            // date also match.
            return oldItem == newItem &&
                    oldItem.statusId == newItem.statusId &&
                    oldItem.displayStatus == newItem.displayStatus &&
                    oldItem.description == newItem.description &&
                    oldItem.date == newItem.date
        }
    }

    class StatusLogHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(log: ProblemStatus) {
            binding.setVariable(BR.status, log)
        }

    }
}
