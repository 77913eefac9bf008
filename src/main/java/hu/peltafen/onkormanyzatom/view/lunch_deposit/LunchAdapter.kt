/*
 * Shows lunch payment entries in a RecyclerView and reports taps back through the
 * OnItemClickListener given to the adapter. ListAdapter diffs each newly submitted list against
 * the current one with LunchDiffUtil. Each row is a data-bound ListItemLunchDepoBinding whose view
 * holder sets the item and its click handler on every bind.
 */
package hu.peltafen.onkormanyzatom.view.lunch_deposit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.LunchPayment
import hu.peltafen.onkormanyzatom.databinding.ListItemLunchDepoBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener

class LunchAdapter(val listener: OnItemClickListener<LunchPayment>) :
    ListAdapter<LunchPayment, LunchAdapter.LunchPaymentViewHolder>(LunchDiffUtil()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LunchPaymentViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding: ListItemLunchDepoBinding = DataBindingUtil
            .inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_lunch_depo,
                parent, false
            )
        return LunchPaymentViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: LunchPaymentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class LunchPaymentViewHolder(
        val binding: ListItemLunchDepoBinding,
        val listener: OnItemClickListener<LunchPayment>
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(lunch: LunchPayment) {
            binding.lunch = lunch
            // The click handler is replaced on each bind, so a recycled row reports the item it
            // now shows rather than an earlier one.
            binding.lunchRoot.setOnClickListener { listener.onItemClick(lunch) }
        }
    }

    class LunchDiffUtil : DiffUtil.ItemCallback<LunchPayment>() {
        override fun areItemsTheSame(
            oldItem: LunchPayment,
            newItem: LunchPayment,
        ): Boolean {
            // Identity is plain equality, so an item that stops comparing equal is handled as a
            // removal plus an insertion instead of an in-place rebind.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: LunchPayment,
            newItem: LunchPayment,
        ): Boolean {
            // Called only after areItemsTheSame returned true. Name and url are compared in
            // addition to equality.
            return oldItem == newItem && oldItem.name == newItem.name && oldItem.url == newItem.url
        }
    }
}
