/*
 * Shows CityCardCategory rows in a RecyclerView and highlights the row whose id equals selectedId.
 * On a click the adapter stores the clicked id and redraws both the previously highlighted row and
 * the clicked one, so each rebinds against the new selectedId. It then hands the category to the
 * listener. The position of the highlighted row is learned only while binding. ListAdapter diffing
 * matches rows by item equality.
 */
package hu.peltafen.onkormanyzatom.view.smart_map_filter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.CityCardCategory
import hu.peltafen.onkormanyzatom.databinding.ListItemCityCardCategoryBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.context
import hu.peltafen.onkormanyzatom.util.inflater

class SmartMapCategoryAdapter(
    var selectedId: Long,
    val listener: OnItemClickListener<Any>
) :
    ListAdapter<CityCardCategory, SmartMapCategoryAdapter.CategoryHolder>(CityCardCategoryDiffUtil()) {

    /**
     * Position of the highlighted row, set only in onBindViewHolder. It starts at 0, so a click
     * made before the highlighted row has been bound redraws row 0 as the old row.
     */
    var selected = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val binding = DataBindingUtil.inflate<ListItemCityCardCategoryBinding>(
            parent.inflater,
            R.layout.list_item_city_card_category,
            parent,
            false
        )
        return CategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = getItem(position)
        // The listener captures the category and position from this bind. Example: row 2 is
        // highlighted and row 5 is clicked. Rows 2 and 5 rebind, row 2 loses the highlight, and
        // binding row 5 sets selected to 5.
        holder.itemView.setOnClickListener {
            selectedId = category.id
            notifyItemChanged(selected)
            notifyItemChanged(position)
            listener.onItemClick(category)
        }
        if (category.id == selectedId) {
            selected = position
        }
        holder.bind(category, category.id == selectedId)
    }

    class CategoryHolder(val binding: ListItemCityCardCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val dp8 by lazy { context.resources.getDimensionPixelSize(R.dimen.select_view_padding) }

        fun bind(category: CityCardCategory, selected: Boolean) {
            binding.selected = selected
            binding.category = category
            // Only TYPE_ALL hides the image. The two built-in categories take their labels from
            // string resources, and every other category shows its own name.
            binding.image.isVisible = category != CityCardCategory.TYPE_ALL
            if (category == CityCardCategory.TYPE_ALL) {
                binding.name.setText(R.string.smart_map_city_card_show_all)
            } else if (category == CityCardCategory.TYPE_FAVORITE) {
                binding.name.setText(R.string.smart_map_city_card_favorite)
            } else {
                binding.name.text = category.name
            }
        }
    }

    private class CityCardCategoryDiffUtil : DiffUtil.ItemCallback<CityCardCategory>() {

        /**
         * Rows are matched by equals rather than by id alone.
         */
        override fun areItemsTheSame(
            oldItem: CityCardCategory,
            newItem: CityCardCategory
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: CityCardCategory,
            newItem: CityCardCategory
        ): Boolean {
            return oldItem == newItem &&
                    oldItem.id == newItem.id &&
                    oldItem.name == newItem.name &&
                    oldItem.image == newItem.image &&
                    oldItem.imagePin == newItem.imagePin
        }
    }
}
