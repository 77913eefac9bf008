/*
 * Shows a list of publications in a RecyclerView and turns item taps into calls on the given
 * listener. getItemViewType returns a layout resource id, the MORE entry gets its own layout, and
 * onCreateViewHolder inflates that id through data binding. onBindViewHolder then sets the click
 * handler and calls bind, which fills the binding and fixes the image card's ratio. Recycled
 * holders reset their placeholder image. PublicationHolder binds the same way but slides its image
 * aside before reporting a tap when premium is enabled and the item has an image.
 */
package hu.peltafen.onkormanyzatom.view.publications

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.BR
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.context
import hu.peltafen.onkormanyzatom.util.findViewById
import hu.peltafen.onkormanyzatom.util.getInflater
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView

class PublicationsAdapter(
    val listener: OnItemClickListener<Publication>
) : ListAdapter<Publication, PublicationsAdapter.PublicationHolderN>(PublicationDiffUtil()) {

    class PublicationHolder(
        val binding: ViewDataBinding,
        val listener: OnItemClickListener<Publication>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The layout is told apart by viewType because the slide direction depends on which side
         * the image sits.
         */
        fun bind(publication: Publication, viewType: Int) {
            binding.setVariable(BR.publication, publication)

            val isPremiumEnabled = DashboardPreferences.getIsPremiumEnabled(context)
            val havePicture = !publication.image.isNullOrEmpty()
            // Only a true premium flag together with a non-empty image turns the animation on;
            // otherwise the tap goes straight to the listener.
            val needsAnimations = isPremiumEnabled == true && havePicture

            itemView.setOnClickListener {
                if (needsAnimations) {
                    val imageContainer = itemView.findViewById<View>(R.id.image_container)
                    // The odd layout slides to the right edge: for an item 1000 px wide and an
                    // image container 300 px wide, targetX is 700; other layouts slide to x 0.
                    val targetX = if (viewType == R.layout.list_item_publication_odd) it.width.toFloat() - imageContainer.width else 0f

                    // Slide the image aside, open the item, then slide the image back
                    slide(targetX, true) {
                        listener.onItemClick(publication)
                        // The return slide is posted 300 ms after the listener runs, which is the
                        // same length as one slide.
                        Handler(Looper.getMainLooper()).postDelayed({
                            // This is the reverse of targetX: the odd layout goes back to 0 and
                            // the others go to width minus container width, 700 in the example
                            // above.
                            slide(if (viewType == R.layout.list_item_publication_odd) 0f else it.width.toFloat() - imageContainer.width, false)
                        }, 300)
                    }
                } else {
                    listener.onItemClick(publication)
                }
            }
        }

        private fun slide(target: Float, hideShadow: Boolean, after: (() -> Unit)? = null) {
            val imageContainer = itemView.findViewById<View>(R.id.image_container)
            val shadow = itemView.findViewById<View>(R.id.shadow)
            // The animation starts from the container's current x, so it also runs from wherever
            // an earlier slide left it.
            ValueAnimator.ofFloat(imageContainer.x, target).apply {
                duration = 300
                doOnEnd { after?.invoke() }
                addUpdateListener { animation -> imageContainer.x = animation.animatedValue as Float }
                // hideShadow fades the shadow from opaque to clear; otherwise it fades in from
                // clear to opaque.
                addUpdateListener { animation -> shadow.alpha = if (hideShadow) 1 - animation.animatedFraction else animation.animatedFraction }
                start()
            }
        }
    }

    class PublicationHolderN(
        val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val dp8 by lazy {
            context.resources.getDimensionPixelSize(R.dimen.select_view_padding)
        }

        fun bind(publication: Publication) {
            binding.setVariable(BR.publication, publication)

            // The cast needs the card's parent to be a ConstraintLayout, and the ratio is set
            // again on every bind as width 152 to height 235.
            val params = binding.findViewById<CardView>(R.id.image_container).layoutParams
            (params as ConstraintLayout.LayoutParams).dimensionRatio = "152:235"
        }
    }

    private class PublicationDiffUtil : DiffUtil.ItemCallback<Publication>() {
        /**
         * Items match only when the whole objects are equal, so a publication with any changed
         * field shows up as a removal plus an insertion, not as a change.
         */
        override fun areItemsTheSame(oldItem: Publication, newItem: Publication) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: Publication, newItem: Publication) =
            oldItem == newItem && oldItem.id == newItem.id && oldItem.title == newItem.title &&
                oldItem.image == newItem.image && oldItem.created == newItem.created &&
                oldItem.pdf == newItem.pdf
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicationHolderN {
        val inflater = parent.getInflater()

        // Only the two layout ids that getItemViewType returns are accepted; any other viewType
        // throws.
        val binding = when (viewType) {
            R.layout.list_item_publication -> {
                DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
            }
            R.layout.list_item_publication_more -> {
                DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
            }
            else -> throw IllegalArgumentException("not defined holder type")
        }

        return PublicationHolderN(binding!!)
    }

    override fun onBindViewHolder(holder: PublicationHolderN, position: Int) {
        val item = getItem(position)
        // The listener is set again on every bind and captures the item at this position, so a
        // reused view reports its current item.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item!!)
        }
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: PublicationHolderN) {
        super.onViewRecycled(holder)
        // The ?. call skips layouts that have no view with this id.
        holder.binding.findViewById<PlaceholderImageView?>(R.id.image)?.reset()
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == Publication.MORE) R.layout.list_item_publication_more else R.layout.list_item_publication
    }
}
