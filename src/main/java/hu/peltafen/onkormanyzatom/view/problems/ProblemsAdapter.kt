/*
 * Shows Problem items in a RecyclerView and forwards taps to the given listener. ListAdapter diffs
 * each submitted list through ProblemDiffUtil. onCreateViewHolder inflates the layout id returned
 * by getItemViewType as a data-binding item, and onBindViewHolder puts the problem on that binding
 * and attaches the click handler.
 */
package hu.peltafen.onkormanyzatom.view.problems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Problem
import hu.peltafen.onkormanyzatom.databinding.ListItemProblemBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.context

class ProblemsAdapter(val listener: OnItemClickListener<Problem>) :
    ListAdapter<Problem, ProblemsAdapter.ProblemViewHolder>(ProblemDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemViewHolder {
        return ProblemViewHolder(
            DataBindingUtil.inflate<ListItemProblemBinding>(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
            )!!
        )
    }

    /**
     * The click listener is reset on every bind because holders are recycled; capturing item ties
     * each tap to the problem currently shown.
     */
    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        getItem(position).let { item ->
            holder.itemView.setOnClickListener { listener.onItemClick(item!!) }
            holder.bind(item!!)
        }
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly.
     */
    override fun getItemViewType(position: Int) = R.layout.list_item_problem

    class ProblemViewHolder(val binding: ListItemProblemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Pixel size of the select_view_padding dimension, resolved on first access and cached
         * afterwards.
         */
        val dp8 by lazy {
            context.resources.getDimensionPixelSize(R.dimen.select_view_padding)
        }

        /**
         * Sets the binding's problem variable so the layout's bound expressions render it.
         */
        fun bind(problem: Problem) {
            with(binding) {
                this.problem = problem
            }
        }

    }

    class ProblemDiffUtil : DiffUtil.ItemCallback<Problem>() {

        /**
         * Identity is full equality, so any change that alters equals makes DiffUtil treat the row
         * as removed and re-inserted, not updated in place.
         */
        override fun areItemsTheSame(oldItem: Problem, newItem: Problem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Problem, newItem: Problem): Boolean {
            // Status logs are compared only by size, so an edited entry with the same count passes
            // this check unless equals catches it.
            return oldItem == newItem
                    && oldItem.userId == newItem.userId
                    && oldItem.userName == newItem.userName
                    && oldItem.sendDate == newItem.sendDate
                    && oldItem.title == newItem.title
                    && oldItem.description == newItem.description
                    && oldItem.solved == newItem.solved
                    && oldItem.city == newItem.city
                    && oldItem.street == newItem.street
                    && oldItem.image == newItem.image
                    && oldItem.thumbnail == newItem.thumbnail
                    && oldItem.categoryId == newItem.categoryId
                    && oldItem.sendType == newItem.sendType
                    && oldItem.lat == newItem.lat
                    && oldItem.lng == newItem.lng
                    && oldItem.address == newItem.address
                    && oldItem.connectedUserCount == newItem.connectedUserCount
                    && oldItem.statusLog?.size == newItem.statusLog?.size
        }
    }
}
