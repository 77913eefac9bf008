/*
 * Shows Discount items in a RecyclerView and diffs each submitted list by id and content. Each
 * item's view type is a layout resource id, which onCreateViewHolder inflates through data
 * binding, so redeemed items get their own layout. Taps pass the tapped item to the listener.
 */
package hu.peltafen.onkormanyzatom.view.discounts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Discount
import hu.peltafen.onkormanyzatom.databinding.ListItemDiscountBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.context

class DiscountsAdapter(val listener: OnItemClickListener<Discount>) :
    ListAdapter<Discount, DiscountsAdapter.DiscountViewHolder>(DiscountsDiffUtil()) {

    /**
     * viewType is the layout resource id returned by getItemViewType, so it can be passed straight
     * to the inflater.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = if (viewType == R.layout.list_item_discount)
            DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        else
            DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return DiscountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is set again on every bind, so a recycled holder reports the item now at
        // this position and not the one it showed before.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item)
        }
        holder.bind(item)
    }

    /**
     * An item whose id equals Discount.REDEEMED.id uses the redeemed layout. Every other item uses
     * list_item_discount.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position).id == Discount.REDEEMED.id) R.layout.list_item_discount_redeemed else R.layout.list_item_discount


    class DiscountViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val dp8 by lazy { context.resources.getDimensionPixelSize(R.dimen.select_view_padding) }

        fun bind(discount: Discount) {
            // Only a ListItemDiscountBinding receives the discount. A binding of any other type,
            // such as one for the redeemed layout, gets no data here.
            if (binding is ListItemDiscountBinding) {
                binding.discount = discount
            }
        }
    }

    class DiscountsDiffUtil: DiffUtil.ItemCallback<Discount>() {
        /**
         * An equal id marks the same row, so DiffUtil can update it in place instead of removing
         * it and inserting it again.
         */
        override fun areItemsTheSame(oldItem: Discount, newItem: Discount): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Discount, newItem: Discount): Boolean {
            return oldItem == newItem
                    && oldItem.useDate == newItem.useDate
                    && oldItem.used == newItem.used
                    && oldItem.title == newItem.title
                    && oldItem.description == newItem.description
                    && oldItem.partnerName == newItem.partnerName
                    && oldItem.partner?.id == newItem.partner?.id
                    && oldItem.criterion == newItem.criterion
                    && oldItem.id == newItem.id
                    && oldItem.image == newItem.image
        }
    }
}
