/*
 * Shows a list of events in a RecyclerView, diffing each new list through EventsDiffUtil so that
 * only changed rows are rebound. onCreateViewHolder inflates the row layout whose id
 * getItemViewType returns. onBindViewHolder wires the row, like and dislike clicks to the listener
 * before EventViewHolder.bind fills the row. bind sets the data-binding variable, hides an empty
 * place, and formats a date range and a start-time text from the event's from and to calendars,
 * measured against the current time.
 */
package hu.peltafen.onkormanyzatom.view.events

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Event
import hu.peltafen.onkormanyzatom.databinding.ListItemEventBinding
import hu.peltafen.onkormanyzatom.util.OnLikeableItemClickListener
import hu.peltafen.onkormanyzatom.util.getContext
import hu.peltafen.onkormanyzatom.util.getString
import java.util.Calendar
import java.util.Locale

class EventsAdapter(val listener: OnLikeableItemClickListener<Event>) : ListAdapter<Event, EventsAdapter.EventViewHolder>(EventsDiffUtil()) {

    /**
     * Items match when they are equal, while matching contents also needs every listed field to be
     * equal, so a change in any of those fields triggers a rebind.
     */
    class EventsDiffUtil : DiffUtil.ItemCallback<Event>() {
        override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean =
            oldItem == newItem
                    && oldItem.created == newItem.created
                    && oldItem.title == newItem.title
                    && oldItem.description == newItem.description
                    && oldItem.place == newItem.place
                    && oldItem.dateFrom == newItem.dateFrom
                    && oldItem.address == newItem.address
                    && oldItem.lat == newItem.lat
                    && oldItem.lng == newItem.lng
                    && oldItem.image == newItem.image
                    && oldItem.poster == newItem.poster
                    && oldItem.categoryId == newItem.categoryId
                    && oldItem.status == newItem.status
                    && oldItem.reminder == newItem.reminder
                    && oldItem.like == newItem.like
    }

    class EventViewHolder(val binding: ListItemEventBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(event: Event) {
            binding.event = event

            // Init location.
            binding.place.run {
                // A null place and an empty place both hide the place view.
                visibility = if (event.place.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Init date.
            setDate(event.from, event.to)

            // Init starting time.
            setStartTime(event.from, event.to)
        }

        /**
         * Writes the start date in full, then appends only the parts of the end date that differ.
         * For example, from and to on days 5 and 7 of one month give "<year>. <month> 5. - 7.",
         * and equal days append nothing.
         */
        private fun setDate(from: Calendar, to: Calendar) {
            var date = "${from.get(Calendar.YEAR)}. ${from.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${from.get(Calendar.DAY_OF_MONTH)}."
            if (from.get(Calendar.YEAR) != to.get(Calendar.YEAR)) {
                date += " - ${to.get(Calendar.YEAR)}. ${to.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${to.get(Calendar.DAY_OF_MONTH)}."
            } else if (from.get(Calendar.MONTH) != to.get(Calendar.MONTH)) {
                date += " - ${to.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${to.get(Calendar.DAY_OF_MONTH)}."
            } else if (from.get(Calendar.DAY_OF_MONTH) != to.get(Calendar.DAY_OF_MONTH)) {
                date += " - ${to.get(Calendar.DAY_OF_MONTH)}."
            }

            binding.date.text = date
        }

        private fun setStartTime(from: Calendar, to: Calendar) {
            val now: Calendar = Calendar.getInstance()
            // Calendars compare by instant and both ends are inclusive, so an event that is
            // running, or starts at this very instant, reads as right now.
            if (now >= from && now <= to) {
                binding.startTime.setText(R.string.events_right_now)
            } else {
                // Counts as today when from has the same year and day-of-year as now. Events that
                // have already ended and are not running also reach these branches.
                val date = if (now.get(Calendar.YEAR) == from.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == from.get(Calendar.DAY_OF_YEAR)) {
                    " ${getString(this, R.string.events_today)} ${
                        getString(
                            this,
                            R.string.events_s_at,
                            from.get(Calendar.HOUR_OF_DAY),
                            from.get(Calendar.MINUTE)
                        )
                    }"
                } else {
                    // The suffix depends only on the day of month. For example, day 13 takes
                    // events_date_postfix_hun_an, day 14 takes events_date_postfix_hun_en, and day
                    // 1 takes its own string.
                    val postFix = when (from.get(Calendar.DAY_OF_MONTH)) {
                        1 -> getString(this, R.string.events_date_postfix_1)
                        2, 3, 6, 8, 13, 16, 18, 20, 23, 26, 28, 30 -> getString(this, R.string.events_date_postfix_hun_an)
                        else -> getString(this, R.string.events_date_postfix_hun_en)
                    }
                    " ${from.get(Calendar.DAY_OF_MONTH)}${postFix} ${
                        getString(
                            this,
                            R.string.events_s_at,
                            from.get(Calendar.HOUR_OF_DAY),
                            from.get(Calendar.MINUTE)
                        )
                    }"
                }

                // The built text starts with a space and is placed into the events_start_at_s
                // format.
                binding.startTime.text = getString(this, R.string.events_start_at_s, date)
            }
        }

        /**
         * Looked up once, on first access, and then cached for the life of this holder.
         */
        val dp8: Int by lazy { getContext(this).resources.getDimensionPixelSize(R.dimen.select_view_padding) }
    }

    /**
     * Returning the layout id lets onCreateViewHolder inflate it directly from viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_event

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<ListItemEventBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val item = getItem(position)

        // The listeners capture the item of this bind and read the holder's current position on
        // click, and the next bind of the holder replaces them.
        holder.itemView.setOnClickListener {
            // Row clicks pass the item on without any position check.
            listener.onItemClick(item)
        }

        (holder.itemView.findViewById<AppCompatTextView>(R.id.like))?.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // When the position is NO_POSITION, as while the row is being removed, the click does
            // nothing.
            if (currentPosition != RecyclerView.NO_POSITION) listener.onLikeClick(item, currentPosition)
        }

        (holder.itemView.findViewById<AppCompatTextView>(R.id.dislike))?.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) listener.onDislikeClick(item, currentPosition)
        }

        holder.bind(item)
    }
}
