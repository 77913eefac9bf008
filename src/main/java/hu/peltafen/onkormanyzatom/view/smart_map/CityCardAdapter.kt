/*
 * Shows CityCard entries in a RecyclerView. Each row is inflated through data binding and filled
 * with the card and with an image chosen by the card's category id. Submitted lists are diffed
 * with CityCardCallback, so only rows that changed are rebound. Taps on a row go to the listener
 * given by the caller, which receives the tapped CityCard.
 */
package hu.peltafen.onkormanyzatom.view.smart_map

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.provider.ImageProvider
import hu.peltafen.onkormanyzatom.databinding.ListItemCityCardBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.custom.setPlaceholderDrawable

class CityCardAdapter(val listener: OnItemClickListener<Any>) : ListAdapter<CityCard, CityCardAdapter.CityCardViewHolder>(
    CityCardCallback()
) {

    /**
     * Holds the row's binding, so bind can set its variables without looking up views again.
     */
    class CityCardViewHolder(val binding: ListItemCityCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val context: Context = itemView.context
        /**
         * The dimension is read from resources on first access and then cached.
         */
        val dp8 by lazy { context.resources.getDimensionPixelSize(R.dimen.select_view_padding) }

        /**
         * The same categoryId drawable is used twice: once as the placeholder of the image view
         * and once as the binding's categoryImage variable.
         */
        fun bind(cityCard: CityCard) {
            binding.image.setPlaceholderDrawable(
                ImageProvider.getCityCardCategoryDrawable(
                    itemView.context,
                    cityCard.categoryId
                )
            )
            binding.card = cityCard
            binding.categoryImage = ImageProvider.getCityCardCategoryDrawable(context, cityCard.categoryId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityCardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ListItemCityCardBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.list_item_city_card, parent, false)
        (binding.root as? ViewGroup)?.clipChildren = false
        return CityCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CityCardViewHolder, position: Int) {
        val cityCard = getItem(position)
        // The listener is set again on each bind because holders are recycled. It captures the
        // card for this position, so a tap reports the card currently shown.
        holder.itemView.setOnClickListener { listener.onItemClick(cityCard) }
        holder.bind(cityCard)
    }

    class CityCardCallback : DiffUtil.ItemCallback<CityCard>() {
        override fun areItemsTheSame(oldItem: CityCard, newItem: CityCard): Boolean {
            // Identity is decided by equals. A card whose equality changes is treated as removed
            // and inserted, not updated.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CityCard, newItem: CityCard): Boolean {
            // Returns true only when equals holds and every listed field also matches.
            return oldItem == newItem && oldItem.title == newItem.title && oldItem.cardOwnerName == newItem.cardOwnerName && oldItem.categoryId == newItem.categoryId && oldItem.categoryName == newItem.categoryName && oldItem.thumbnail == newItem.thumbnail && oldItem.image == newItem.image && oldItem.userContributed == newItem.userContributed && oldItem.distance == newItem.distance
        }
    }
}
