/*
 * Shows problem categories as rows and marks a single one as selected. A tap moves the mark,
 * refreshes the old and new rows, and passes the item to the listener. The mark is a row position
 * kept in the adapter, not in the items.
 */
package hu.peltafen.onkormanyzatom.view.choose_problem_category

import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import hu.peltafen.onkormanyzatom.databinding.ListItemProblemCategoryBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getInflater

class ProblemCategoryAdapter(val listener: OnItemClickListener<ProblemCategory>) :
    ListAdapter<ProblemCategory, ProblemCategoryAdapter.CategoryHolder>(CategoryDiffUtil()) {

    /**
     * Adapter position of the highlighted row; -1 means none is selected.
     */
    var selected = -1

    private class CategoryDiffUtil : DiffUtil.ItemCallback<ProblemCategory>() {
        override fun areItemsTheSame(oldItem: ProblemCategory, newItem: ProblemCategory): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ProblemCategory,
            newItem: ProblemCategory
        ): Boolean {
            // Items are matched by equals; the name check adds a comparison on top of it.
            return oldItem == newItem && oldItem.name == newItem.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val binding = DataBindingUtil.inflate<ListItemProblemCategoryBinding>(
            parent.getInflater(),
            R.layout.list_item_problem_category,
            parent,
            false
        )

        return CategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val item = getItem(position)

        // The click listener is set again on each bind, so it always holds the item bound most
        // recently.
        holder.itemView.setOnClickListener {
            // Read at click time, because the position given to onBindViewHolder can be out of
            // date by then.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val oldVal = selected
            selected = pos
            // Example: with row 2 selected and row 5 tapped, rows 2 and 5 are both rebound, so 2
            // gets the outline and 5 gets the solid background.
            if (oldVal != -1) notifyItemChanged(oldVal)
            notifyItemChanged(selected)
            listener.onItemClick(item)
        }

        holder.bind(item, selected == position)
    }


    class CategoryHolder(val binding: ListItemProblemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val context = binding.root.context
        val dp5 by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_5) }
        fun bind(problemCategory: ProblemCategory, selected: Boolean) {
            binding.problemCategory = problemCategory

            // A selected row gets the solid background and unselected_text_color; other rows get
            // the outline with colorPrimary text.
            binding.mainContainer.background = if (selected) {
                ContextCompat.getDrawable(context, R.drawable.primary_solid)
            } else {
                ContextCompat.getDrawable(context, R.drawable.primary_outline)
            }

            binding.categoryName.setTextColor(
                if (selected) {
                    ContextCompat.getColor(context, R.color.unselected_text_color)
                } else {
                    ContextCompat.getColor(context, R.color.colorPrimary)
                }
            )
        }
    }
}
