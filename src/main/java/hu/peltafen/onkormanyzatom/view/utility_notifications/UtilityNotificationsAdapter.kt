/*
 * Shows utility notifications in a RecyclerView, filling each row by assigning the notification to
 * a data-binding layout. New lists arrive through ListAdapter.submitList, which diffs them against
 * the old list with the callback below so only changed rows are redrawn. Row taps go to the
 * listener passed in, along with the notification that row currently shows.
 */
package hu.peltafen.onkormanyzatom.view.utility_notifications

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.UtilityNotification
import hu.peltafen.onkormanyzatom.databinding.ListItemUtilityNotificationBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getInflater

class UtilityNotificationsAdapter(
    val listener: OnItemClickListener<UtilityNotification>
) : ListAdapter<UtilityNotification, UtilityNotificationsAdapter.UtilityMainViewHolder>(
    UtilityNotificationDiffCallback()
) {

    /**
     * attachToRoot is false because RecyclerView attaches row views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UtilityMainViewHolder {
        val binding = DataBindingUtil.inflate<ListItemUtilityNotificationBinding>(
            parent.getInflater(),
            R.layout.list_item_utility_notification,
            parent,
            false
        )
        return UtilityMainViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UtilityMainViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is set again on every bind so that a recycled row reports the item it shows
        // now, not the one it was created for.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item)
        }
        holder.bind(item)
    }


    class UtilityMainViewHolder(
        val binding: ListItemUtilityNotificationBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Setting the binding variable lets the layout's expressions fill the row's views.
         */
        fun bind(utility: UtilityNotification) {
            binding.utility = utility
        }
    }

    class UtilityNotificationDiffCallback : DiffUtil.ItemCallback<UtilityNotification>() {
        /**
         * Items count as the same only when fully equal, so any changed field makes DiffUtil treat
         * the row as removed and a new one inserted.
         */
        override fun areItemsTheSame(oldItem: UtilityNotification, newItem: UtilityNotification): Boolean {
            return oldItem == newItem
        }

        /**
         * Returns true only when the items are equal and every listed field matches.
         */
        override fun areContentsTheSame(oldItem: UtilityNotification, newItem: UtilityNotification): Boolean {
            return oldItem == newItem
                    && oldItem.id == newItem.id
                    && oldItem.title == newItem.title
                    && oldItem.organizationName == newItem.organizationName
                    && oldItem.organizationIconURL == newItem.organizationIconURL
                    && oldItem.startDate == newItem.startDate
                    && oldItem.endDate == newItem.endDate
                    && oldItem.categoryName == newItem.categoryName
                    && oldItem.interesting == newItem.interesting
        }
    }
}
