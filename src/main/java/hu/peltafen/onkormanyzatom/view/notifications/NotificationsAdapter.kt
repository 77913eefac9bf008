/*
 * Shows notifications in a RecyclerView list. ListAdapter compares each submitted list through
 * NotificationDiffUtil. onCreateViewHolder inflates a data-bound row, and onBindViewHolder gives
 * the item to the holder's binding and sends clicks on the row root back to the listener.
 */
package hu.peltafen.onkormanyzatom.view.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Notification
import hu.peltafen.onkormanyzatom.databinding.ListItemNotificationBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.addRipple

class NotificationsAdapter(var listener: OnItemClickListener<Notification>) : ListAdapter<Notification, NotificationsAdapter.NotificationViewHolder>(NotificationDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_notification, parent, false)
    )

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(getItem(position))

        holder.binding.notificationRoot.setOnClickListener {
            // Use the holder's current position, items may have moved since binding
            val currentPosition = holder.adapterPosition
            // adapterPosition is NO_POSITION while the holder is not tied to an item, such as
            // during removal; the click is then ignored rather than passing -1 to getItem.
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(currentPosition))
            }
        }

        holder.binding.notificationRoot.addRipple()
    }

    class NotificationDiffUtil : DiffUtil.ItemCallback<Notification>() {
        /**
         * Two items count as the same only when they are fully equal, so any changed field makes
         * DiffUtil treat the row as removed and inserted rather than changed in place.
         */
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean =
            oldItem == newItem
                && oldItem.id == newItem.id
                && oldItem.sent == newItem.sent
                && oldItem.image == newItem.image
                && oldItem.message == newItem.message
                && oldItem.title == newItem.title
                && oldItem.viewed == newItem.viewed
                && oldItem.detail.type == newItem.detail.type
                && oldItem.detail.id == newItem.detail.id
    }

    /**
     * Holds the binding so onBindViewHolder can reach notificationRoot; assigning
     * binding.notification lets the layout's binding expressions fill the row.
     */
    class NotificationViewHolder(val binding: ListItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(notification: Notification) {
            binding.notification = notification
        }
    }
}
