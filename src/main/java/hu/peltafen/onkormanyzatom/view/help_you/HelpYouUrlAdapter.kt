/*
 * Lists HelpYouURL entries in data-bound rows and reports taps to the listener, passing both the
 * row's position and its item. Submitted lists are diffed by UrlDiffUtil, and each bind fills a
 * row through UrlViewHolder.bind and replaces that row's click handler.
 */
package hu.peltafen.onkormanyzatom.view.help_you

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.HelpYouURL
import hu.peltafen.onkormanyzatom.databinding.ListItemHelpYouUrlBinding
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener

/**
 * The listener is a var and is read when each click runs, so replacing it affects rows that are
 * already bound.
 */
class HelpYouUrlAdapter(var listener: OnItemPositionClickListener<HelpYouURL>) :
    ListAdapter<HelpYouURL, HelpYouUrlAdapter.UrlViewHolder>(
        UrlDiffUtil()
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UrlViewHolder {
        return UrlViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_help_you_url,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: UrlViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.binding.root.setOnClickListener {
            // The current adapter position is used, so a row that moved since binding reports
            // where it is now; NO_POSITION is ignored.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                listener.onItemClick(current, getItem(current))
            }
        }
    }

    class UrlDiffUtil : DiffUtil.ItemCallback<HelpYouURL>() {
        override fun areItemsTheSame(oldItem: HelpYouURL, newItem: HelpYouURL): Boolean = oldItem == newItem

        /**
         * Besides equality, the name, url and imageUrl must all match for a row to be left as it
         * is.
         */
        override fun areContentsTheSame(oldItem: HelpYouURL, newItem: HelpYouURL): Boolean =
            oldItem == newItem && oldItem.name == newItem.name && oldItem.url == newItem.url && oldItem.imageUrl == newItem.imageUrl
    }

    class UrlViewHolder(val binding: ListItemHelpYouUrlBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(url: HelpYouURL) {
            binding.url = url
        }

    }

}
