/*
 * Shows an adventure's points as a chain of rows in a RecyclerView. Submitted lists are diffed
 * with PointDiffCallback, each row is inflated through data binding, and a tap on a row is passed
 * to the listener with its point. A completed point's name is drawn with a bold span and any other
 * name with a medium span. The connector icons above and below each row depend on the point's
 * sequence compared with the adapter's item count.
 */
package hu.peltafen.onkormanyzatom.view.adventure.adventure_detail

import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.databinding.ListItemPointBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.RalewayBoldSpan
import hu.peltafen.onkormanyzatom.util.RalewayMediumSpan
import hu.peltafen.onkormanyzatom.util.append
import hu.peltafen.onkormanyzatom.util.context
import hu.peltafen.onkormanyzatom.util.inflater

class AdventurePointsAdapter(private val listener: OnItemClickListener<Point>) : ListAdapter<Point, AdventurePointsAdapter.PointViewHolder>(PointDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
        return PointViewHolder(DataBindingUtil.inflate<ListItemPointBinding>(parent.inflater, R.layout.list_item_point, parent, false)!!)
    }

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        val point = getItem(position)
        // Set on every bind so the click reports the point now shown in this recycled row.
        holder.itemView.setOnClickListener { listener.onItemClick(point!!) }
        // The item count is passed so the holder can tell whether this point is the last one.
        holder.bind(point!!, itemCount)
    }

    class PointDiffCallback : DiffUtil.ItemCallback<Point>() {
        override fun areItemsTheSame(oldItem: Point, newItem: Point): Boolean {
            // Points are identified by id, so a changed field is treated as an update of the same
            // item.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Point, newItem: Point): Boolean {
            // Compares every shown or used field, so a change in name, completion or coordinates
            // rebinds the row.
            return oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.sequence == newItem.sequence && oldItem.completed == newItem.completed && oldItem.latitude == newItem.latitude && oldItem.longitude == newItem.longitude
        }
    }

    class PointViewHolder(private val binding: ListItemPointBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Ends are found by sequence, not adapter position, and the first point is expected to
         * have sequence 1. With 3 points, sequence 1 shows only the bottom icon, 3 only the top
         * and 2 both.
         */
        fun bind(point: Point, itemCount: Int) {
            binding.point = point

            // An empty name clears the text so a recycled row does not keep the previous point's
            // name.
            binding.pointName.text = if (point.name.isNullOrEmpty()) {
                ""
            } else {
                buildSpannedString {
                    append(point.name, if (point.completed) RalewayBoldSpan(context) else RalewayMediumSpan(context))
                }
            }

            // The connector icons are hidden at the ends of the list
            if (point.sequence == 1) {
                binding.taskIconTop.isVisible = false
                binding.taskIconBottom.isVisible = true
                // A one-point list is both first and last, so neither icon is shown.
                if (itemCount == 1) {
                    binding.taskIconBottom.isVisible = false
                }

            } else if (itemCount == point.sequence) {
                // Sequence equal to the item count marks the last row.
                binding.taskIconTop.isVisible = true
                binding.taskIconBottom.isVisible = false

            } else {
                binding.taskIconTop.isVisible = true
                binding.taskIconBottom.isVisible = true
            }
        }
    }
}
