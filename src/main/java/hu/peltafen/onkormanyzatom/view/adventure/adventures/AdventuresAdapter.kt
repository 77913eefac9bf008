/*
 * Lists adventures in a RecyclerView, matching rows by id and rebinding a row when any compared
 * field differs. Each bind routes row, download and delete clicks to the shared
 * OnActionClickListener. The holder then shows the download icon only when an offline zip URL
 * exists, and swaps the headline image link for a local file path when that file is on disk.
 * Binding writes into the Adventure item itself, so the adapter's list objects change as rows are
 * shown.
 */
package hu.peltafen.onkormanyzatom.view.adventure.adventures

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.databinding.ListItemAdventureBinding
import hu.peltafen.onkormanyzatom.util.OnActionClickListener
import hu.peltafen.onkormanyzatom.util.getAdventureImage
import hu.peltafen.onkormanyzatom.util.getInflater

class AdventuresAdapter(
    val listener: OnActionClickListener<Adventure>
) : ListAdapter<Adventure, AdventuresAdapter.AdventureViewHolder>(AdventureDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdventureViewHolder {
        val binding: ListItemAdventureBinding = DataBindingUtil.inflate(
            parent.getInflater(),
            R.layout.list_item_adventure, parent, false
        )
        return AdventureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdventureViewHolder, position: Int) {
        val item = getItem(position)

        // Listeners are replaced on every bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item)
        }

        // Safe calls: if the layout has no view with this id, no click handler is attached. The
        // position is the holder's current one at click time.
        holder.itemView.findViewById<ImageView?>(R.id.download)?.setOnClickListener {
            listener.onItemDownloadClick(item, holder.adapterPosition)
        }

        holder.itemView.findViewById<ImageView?>(R.id.delete)?.setOnClickListener {
            listener.onItemRemoveClick(item, holder.adapterPosition)
        }

        holder.bind(item)
    }

    class AdventureViewHolder(val binding: ListItemAdventureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(adventure: Adventure) {
            // A null or empty offlineZipUrl hides the download icon.
            binding.download.isVisible = adventure.offlineZipUrl.isNullOrEmpty().not()
            // Prefer the locally downloaded headline image when it exists
            adventure.headlineImage?.let { link ->
                val image = binding.root.context.getAdventureImage(
                    adventure.id,
                    link.substringAfterLast("/")
                )
                if (image.exists()) {
                    // Changes the item in place. A later bind takes the last segment of this
                    // absolute path, which is the same file name, so the lookup stays stable.
                    adventure.headlineImage = image.absolutePath
                }
            }
            // Assigned after the rewrite so the layout sees the local path when one exists.
            binding.adventure = adventure
        }
    }

    class AdventureDiffCallback : DiffUtil.ItemCallback<Adventure>() {
        /**
         * Items match when their ids are equal. areContentsTheSame then decides whether the
         * matched item changed.
         */
        override fun areItemsTheSame(oldItem: Adventure, newItem: Adventure): Boolean =
            oldItem.id == newItem.id

        /**
         * The == check and every listed field must all match. Any difference makes DiffUtil rebind
         * the row.
         */
        override fun areContentsTheSame(oldItem: Adventure, newItem: Adventure): Boolean =
            oldItem == newItem && oldItem.name == newItem.name &&
                    oldItem.modified == newItem.modified &&
                    oldItem.lead == newItem.lead &&
                    oldItem.description == newItem.description &&
                    oldItem.thumbnail == newItem.thumbnail &&
                    oldItem.headlineImage == newItem.headlineImage &&
                    oldItem.started == newItem.started &&
                    oldItem.gpx == newItem.gpx
    }
}
