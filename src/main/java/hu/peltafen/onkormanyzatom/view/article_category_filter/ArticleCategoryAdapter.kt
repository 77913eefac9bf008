/*
 * Lists article categories with two row layouts, using the layout resource id itself as the view
 * type so the "all" row inflates its own layout. The selection is held in selectedId; a click
 * informs the listener, moves the selection and redraws only the old and the new row. The pressed
 * state of the category_tv view marks the selected row.
 */
package hu.peltafen.onkormanyzatom.view.article_category_filter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.databinding.ListItemArticleCategoryBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getInflater

/**
 * The news category filter list: "all" ([Article.Category.ALL]) gets its own row, the selected
 * category (by id) is drawn pressed, like [hu.peltafen.onkormanyzatom.view.gallery_category_filter.GalleryCategoryAdapter].
 */
class ArticleCategoryAdapter(var selectedId: Int, val listener: OnItemClickListener<Article.Category>) :
    ListAdapter<Article.Category, ArticleCategoryAdapter.CategoryViewHolder>(CategoryDiffUtil()) {

    /**
     * viewType is the layout id returned by getItemViewType, so it is inflated directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(DataBindingUtil.inflate(parent.getInflater(), viewType, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        holder.bind(category, category.id == selectedId)
        holder.itemView.setOnClickListener {
            listener.onItemClick(category)
            // redraw the old and the new selection
            val previous = selectedId
            selectedId = category.id
            // The old row is found by id in the current list and skipped when absent, e.g. when
            // the previous selection is not listed.
            currentList.indexOfFirst { it.id == previous }.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
            // bindingAdapterPosition is read at click time because the bound position may be stale
            // after list changes; it is NO_POSITION while the holder is being removed.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { notifyItemChanged(it) }
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isAll()) R.layout.list_item_article_category_all else R.layout.list_item_article_category

    private class CategoryDiffUtil : DiffUtil.ItemCallback<Article.Category>() {
        override fun areItemsTheSame(oldItem: Article.Category, newItem: Article.Category) = oldItem == newItem

        /**
         * Contents also compare the name and the "all" flag, which matters only where Category's
         * equals leaves those out.
         */
        override fun areContentsTheSame(oldItem: Article.Category, newItem: Article.Category) =
            oldItem == newItem && oldItem.name == newItem.name && oldItem.isAll() == newItem.isAll()
    }

    class CategoryViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Article.Category, isSelected: Boolean) {
            // Looked up by id because both row layouts share it; the "all" row's binding is not a
            // ListItemArticleCategoryBinding, so it gets no category set.
            itemView.findViewById<android.view.View>(R.id.category_tv)?.isPressed = isSelected
            (binding as? ListItemArticleCategoryBinding)?.category = category
        }
    }
}
