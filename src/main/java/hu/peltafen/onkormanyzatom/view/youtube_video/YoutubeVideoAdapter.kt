/*
 * Shows the municipality's videos as RecyclerView rows. ListAdapter compares each submitted list
 * with the previous one through VideoDiffUtil, so only changed rows are rebound. Each row is
 * inflated through data binding, and a tapped row hands its video to the listener.
 */
package hu.peltafen.onkormanyzatom.view.youtube_video

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo
import hu.peltafen.onkormanyzatom.databinding.ListItemYoutubeVideoBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getInflater

/** The municipality's videos (free and premium lists): thumbnail, title, date; a tap plays it. */
class YoutubeVideoAdapter(val listener: OnItemClickListener<YoutubeVideo>) :
    ListAdapter<YoutubeVideo, YoutubeVideoAdapter.VideoViewHolder>(VideoDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoViewHolder(DataBindingUtil.inflate(parent.getInflater(), R.layout.list_item_youtube_video, parent, false))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is set again at every bind and captures the item of that moment, so a
        // recycled row reports the video it now shows.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
        holder.binding.video = item
    }

    private class VideoDiffUtil : DiffUtil.ItemCallback<YoutubeVideo>() {
        /**
         * Identity is the videoId alone. A video that keeps its id but changes other fields keeps
         * its row and is only rebound.
         */
        override fun areItemsTheSame(oldItem: YoutubeVideo, newItem: YoutubeVideo) = oldItem.videoId == newItem.videoId

        /**
         * Full equality decides whether an existing row needs rebinding.
         */
        override fun areContentsTheSame(oldItem: YoutubeVideo, newItem: YoutubeVideo) = oldItem == newItem
    }

    class VideoViewHolder(val binding: ListItemYoutubeVideoBinding) : RecyclerView.ViewHolder(binding.root)
}
