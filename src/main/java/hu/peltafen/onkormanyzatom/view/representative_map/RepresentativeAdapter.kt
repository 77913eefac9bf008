/*
 * Feeds a list of Representative items into a RecyclerView and reports taps to the listener given
 * in the constructor. ListAdapter compares each submitted list with the old one through
 * CityCardCallback to decide which rows change. onCreateViewHolder inflates one data-binding row
 * per holder. onBindViewHolder gives the holder its item and a click handler that passes on that
 * same item.
 */
package hu.peltafen.onkormanyzatom.view.representative_map

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Representative
import hu.peltafen.onkormanyzatom.databinding.ListItemRepresentativeBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener

class RepresentativeAdapter(
    val listener: OnItemClickListener<Representative>,
) :
    ListAdapter<Representative, RepresentativeAdapter.RepresentativeViewHolder>(CityCardCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepresentativeViewHolder {

        // The row root turns off clipChildren when it is a ViewGroup, so children can draw outside
        // their bounds.
        val lBinding =
            DataBindingUtil.inflate<ListItemRepresentativeBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_representative,
                parent,
                false
            )
        (lBinding.root as? ViewGroup)?.clipChildren = false
        return RepresentativeViewHolder(lBinding)
    }

    override fun onBindViewHolder(holder: RepresentativeViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is set again on every bind, so a recycled row reports its current item
        // rather than an earlier one.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item)
        }
        holder.bind(item)
    }

    class RepresentativeViewHolder(val binding: ListItemRepresentativeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val context: Context = itemView.context

        /**
         * Setting the binding variable lets the row layout fill its own views from the item.
         */
        fun bind(representative: Representative) {
            binding.item = representative
        }
    }

    class CityCardCallback : DiffUtil.ItemCallback<Representative>() {

        override fun areItemsTheSame(
            oldItem: Representative,
            newItem: Representative
        ): Boolean {
            // Rows count as the same item only when equals holds for the whole object.
            return (oldItem == newItem)
        }

        override fun areContentsTheSame(
            oldItem: Representative,
            newItem: Representative
        ): Boolean {
            // Because this starts with equals, it is true only when equals holds and the listed
            // fields also match.
            return (oldItem == newItem && oldItem.id == newItem.id
                    && oldItem.name == newItem.name
                    && oldItem.email == newItem.email
                    && oldItem.membership == newItem.membership
                    && oldItem.description == newItem.description
                    && oldItem.imageUrl == newItem.imageUrl && oldItem.district == newItem.district)
        }
    }


}
