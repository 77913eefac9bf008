/*
 * Lists HelpYouPhone entries in data-bound rows and passes each tapped entry to the listener.
 * Submitted lists are diffed by PhoneDiffUtil, and each bind both fills a row through
 * PhoneViewHolder.bind and replaces that row's click handler.
 */
package hu.peltafen.onkormanyzatom.view.help_you

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.HelpYouPhone
import hu.peltafen.onkormanyzatom.databinding.ListItemHelpYouCallBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener

/**
 * Being a var, the listener can be swapped later, and each click uses whichever listener is set at
 * that moment, since the handler reads the property when it runs.
 */
class HelpYouPhoneAdapter(var listener: OnItemClickListener<HelpYouPhone>) :
    ListAdapter<HelpYouPhone, HelpYouPhoneAdapter.PhoneViewHolder>(
        PhoneDiffUtil()
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        return PhoneViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_help_you_call,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.binding.root.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, because items
            // can move without a rebind; NO_POSITION, as when the row is being removed, makes the
            // tap do nothing.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) listener.onItemClick (getItem(current))
        }
    }

    class PhoneDiffUtil : DiffUtil.ItemCallback<HelpYouPhone>() {
        override fun areItemsTheSame(oldItem: HelpYouPhone, newItem: HelpYouPhone): Boolean =
            oldItem == newItem

        /**
         * True only when the items are equal and their name and phone both match.
         */
        override fun areContentsTheSame(oldItem: HelpYouPhone, newItem: HelpYouPhone): Boolean =
            oldItem == newItem && oldItem.name == newItem.name && oldItem.phone == newItem.phone
    }

    class PhoneViewHolder(val binding: ListItemHelpYouCallBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(phone: HelpYouPhone) {
            binding.phone = phone
        }

    }


}
