/*
 * A RecyclerView list adapter for dashboard notifications. Rows are inflated through data binding
 * and bound in onBindViewHolder, which hands taps on the row and on its close button to the
 * NotiClickListener passed in. NotiDiffUtil decides which rows change when a new list is
 * submitted. Each holder also carries a spring animation on horizontal translation that other code
 * can start.
 */
package hu.peltafen.onkormanyzatom.view.dashboard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Notification
import hu.peltafen.onkormanyzatom.databinding.ListItemNotiBinding
import hu.peltafen.onkormanyzatom.util.NotiClickListener
import hu.peltafen.onkormanyzatom.util.getContext

class DashboardNotificationAdapter(val listener: NotiClickListener<Notification>)
    : ListAdapter<Notification, DashboardNotificationAdapter.NotificationViewHolder>(NotiDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = DataBindingUtil.inflate<ListItemNotiBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_noti,
                parent,
                false
        )

        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val noti = getItem(position)

        holder.bind(noti)
        // These handlers are set again on every bind, so each one captures the notification
        // currently at this position.
        holder.binding.notificationRoot.setOnClickListener {
            listener.onClick(noti)
        }
        holder.binding.close.setOnClickListener {
            listener.onRemoveClick(noti)
        }
    }

    class NotiDiffUtil : DiffUtil.ItemCallback<Notification>() {

        /**
         * Identity here is full equality, so an item whose fields changed counts as a different
         * item rather than an updated one.
         */
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification) = oldItem == newItem

        /**
         * True only when the items are equal and each listed field, including detail id and type,
         * also matches.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Notification, newItem: Notification) =
                oldItem == newItem
                        && oldItem.id == newItem.id
                        && oldItem.image == newItem.image
                        && oldItem.message == newItem.message
                        && oldItem.title == newItem.title
                        && oldItem.viewed == newItem.viewed
                        && oldItem.detail.id == newItem.detail.id
                        && oldItem.detail.type == newItem.detail.type

    }

    class NotificationViewHolder(val binding: ListItemNotiBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The spring targets an x-translation of 0, pulling the row back to its resting place once
         * started; nothing here starts it.
         */
        val translationX = SpringAnimation(itemView, SpringAnimation.TRANSLATION_X, 0f)

        fun bind(notification: Notification) {
            binding.notification = notification
            // A notification with id -1 gets white backgrounds on title and message, while any
            // other id gets transparent ones; both branches are needed because recycled holders
            // keep the previous colour.
            if (notification.id == -1L) {
                binding.title.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
            } else {
                binding.title.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent))
            }
            if (notification.id == -1L) {
                binding.message.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
            } else {
                binding.message.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent))
            }
        }

    }
}
