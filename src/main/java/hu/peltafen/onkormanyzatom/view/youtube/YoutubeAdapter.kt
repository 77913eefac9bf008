/*
 * Shows a list of YouTube video snippets in a RecyclerView and reports taps on a row to the
 * listener. ListAdapter diffs each submitted list with SnippetDiffUtil, matching rows by videoId
 * and rebinding a row only when one of the compared fields changed. Each holder inflates a
 * data-bound row and passes the snippet to the layout through its binding variable.
 */
package hu.peltafen.onkormanyzatom.view.youtube

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.youtube.Snippet
import hu.peltafen.onkormanyzatom.data.model.youtube.SnippetWithId
import hu.peltafen.onkormanyzatom.databinding.ListItemYoutubeBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.context

class YoutubeAdapter(val listener: OnItemClickListener<SnippetWithId>) :
    ListAdapter<SnippetWithId, YoutubeAdapter.YoutubeViewHolder>(SnippetDiffUtil()) {
    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        YoutubeViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_youtube,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: YoutubeViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is set again on every bind, so a recycled holder reports the item now at
        // its position and not the one it showed before.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
        holder.bind(item.snippet)
    }

    class YoutubeViewHolder(val binding: ListItemYoutubeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val dp8 by lazy {
            context.resources.getDimensionPixelSize(R.dimen.select_view_padding)
        }

        fun bind(snippet: Snippet) {
            // Assigning the variable lets the layout's binding expressions read the snippet's
            // fields.
            binding.snippet = snippet
        }

    }

    /**
     * Row identity is the videoId alone, so an edited video stays the same row. Contents are
     * compared on videoId plus five snippet fields, so a change only in some other field does not
     * rebind the row.
     */
    class SnippetDiffUtil : DiffUtil.ItemCallback<SnippetWithId>() {
        override fun areItemsTheSame(oldItem: SnippetWithId, newItem: SnippetWithId) =
            oldItem.videoId == newItem.videoId

        override fun areContentsTheSame(oldItem: SnippetWithId, newItem: SnippetWithId) =
            oldItem.videoId == newItem.videoId &&
                    oldItem.snippet.publishedAt == newItem.snippet.publishedAt &&
                    oldItem.snippet.channelId == newItem.snippet.channelId &&
                    oldItem.snippet.title == newItem.snippet.title &&
                    oldItem.snippet.description == newItem.snippet.description &&
                    oldItem.snippet.channelTitle == newItem.snippet.channelTitle
    }
}
