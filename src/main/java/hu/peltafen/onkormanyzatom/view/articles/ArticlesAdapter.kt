/*
 * Shows articles in a RecyclerView, giving rows alternating layouts by position and a separate
 * layout to the Article.MORE entry, and diffing submitted lists with ArticleDiffUtil. Each view
 * type is a layout resource id: onCreateViewHolder inflates it, and onBindViewHolder passes the
 * same id to the holder's bind. When the premium flag is on and the article has an image, a tap
 * slides the image container across the row and fades the shadow. It then reports the click and,
 * 300 ms later, moves the image again. Otherwise the tap goes straight to the listener.
 */
package hu.peltafen.onkormanyzatom.view.articles

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.peltafen.onkormanyzatom.BR
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Article
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.context
import hu.peltafen.onkormanyzatom.util.findViewById

class ArticlesAdapter(
    val listener: OnItemClickListener<Article>
): ListAdapter<Article, ArticlesAdapter.ArticleViewHolder>(ArticleDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The view type is the layout id itself, so it goes straight to inflate; any other id
        // throws IllegalArgumentException.
        val binding = when (viewType) {
            R.layout.list_item_article_even, R.layout.list_item_article_more, R.layout.list_item_article_odd
                -> DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
            else -> throw IllegalArgumentException("not defined holder type")
        }
        return ArticleViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        holder.bind(getItem(position), getItemViewType(position))
    }

    /**
     * Example: Article.MORE gets the more layout at any position; otherwise position 0 gets
     * list_item_article_odd and position 1 gets list_item_article_even.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == Article.MORE) R.layout.list_item_article_more
        else if (position % 2 == 0) R.layout.list_item_article_odd
        else R.layout.list_item_article_even
    }

    class ArticleViewHolder(
        val binding: ViewDataBinding,
        val listener: OnItemClickListener<Article>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved once per holder, on the first tap that needs it, from the select_view_padding
         * dimension.
         */
        val dp8 by lazy {
            context.resources.getDimensionPixelSize(R.dimen.select_view_padding)
        }

        /**
         * Each holder has its own handler, so bind can cancel only the delayed repositioning this
         * row posted.
         */
        private val handler = Handler(Looper.getMainLooper())

        fun bind(article: Article, viewType: Int) {
            if (article == Article.MORE) {
                binding.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                    listener.onItemClick(article)
                }
            } else {
                // Holders are recycled, so a callback pending from an earlier tap is dropped, and
                // the image offset and shadow alpha are reset before new data is shown.
                handler.removeCallbacksAndMessages(null)
                itemView.findViewById<View>(R.id.image_container).translationX = 0f
                itemView.findViewById<View>(R.id.shadow).alpha = 1f
                binding.setVariable(BR.article, article)

                val isPremiumEnabled = DashboardPreferences.getIsPremiumEnabled(context) == true
                // A null result from getIsPremiumEnabled counts as off; the animation also needs a
                // non-empty thumbnail or headlineImage.
                val shouldAnimate = isPremiumEnabled
                        && !(article.thumbnail.isNullOrEmpty() && article.headlineImage.isNullOrEmpty())

                binding.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                    if (shouldAnimate) {
                        val image = itemView.findViewById<View>(R.id.image_container)
                        // On odd-layout rows the image slides to the container's right edge
                        // (container width minus image width); on other rows it slides to x = 0.
                        val to = if (viewType == R.layout.list_item_article_odd) (it.width - image.width).toFloat() else 0f
                        slide(to, true) {
                            listener.onItemClick(article)
                            // Example with container width 1000, image width 300 and dp8 = 16:
                            // translationX becomes 1000 - 300 + 32 = 732 on odd-layout rows, or
                            // 300 - 32 = 268 on other rows.
                            handler.postDelayed({
                                image.translationX = if (viewType == R.layout.list_item_article_odd)
                                    (it.width - image.width + dp8 + dp8).toFloat()
                                else
                                    (image.width - dp8 - dp8).toFloat()
                            }, 300)
                        }
                    } else {
                        listener.onItemClick(article)
                    }
                }
            }
        }

        /**
         * Animates the image's x from its current value to `to` over 300 ms. The shadow alpha runs
         * 1 to 0 when hideShadow is set and 0 to 1 otherwise, and `after` runs when the animation
         * ends.
         */
        private fun slide(to: Float, hideShadow: Boolean, after: (() -> Unit)? = null) {
            val image = itemView.findViewById<View>(R.id.image_container)
            val shadow = itemView.findViewById<View>(R.id.shadow)

            ValueAnimator.ofFloat(image.x, to).apply {
                duration = 300

                doOnEnd { after?.invoke() }

                addUpdateListener { image.x = it.animatedValue as Float }
                addUpdateListener { shadow.alpha = if (hideShadow) 1f - it.animatedFraction else it.animatedFraction }
            }.start()
        }
    }

    /**
     * Two entries count as the same item exactly when the Article objects are equal.
     */
    class ArticleDiffUtil : DiffUtil.ItemCallback<Article>() {
        override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
            return oldItem == newItem
        }

        /**
         * Beyond equality, every displayed field must match, including the images list and the
         * category's colors.
         */
        override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
            return oldItem == newItem
                    && oldItem.title == newItem.title
                    && oldItem.lead == newItem.lead
                    && oldItem.headlineImage == newItem.headlineImage
                    && oldItem.thumbnail == newItem.thumbnail
                    && oldItem.article == newItem.article
                    && oldItem.created == newItem.created
                    && oldItem.type == newItem.type
                    && oldItem.youtubeLink == newItem.youtubeLink
                    && oldItem.link == newItem.link
                    && areImagesTheSame(oldItem, newItem)
                    && areCategoriesTheSame(oldItem.category, newItem.category)
                    && oldItem.featured == newItem.featured
                    && oldItem.viewed == newItem.viewed
        }

        /**
         * A null list and an empty list count as equal. Null or empty against non-empty gives
         * false, and equal lists give true. Otherwise the lists must have the same size and equal
         * elements at each index.
         */
        private fun areImagesTheSame(oldItem: Article, newItem: Article): Boolean {
            return if ((oldItem.images.isNullOrEmpty() && !newItem.images.isNullOrEmpty())
                || (newItem.images.isNullOrEmpty() && !oldItem.images.isNullOrEmpty())) {
                false
            } else if (newItem.images == oldItem.images
                || (oldItem.images.isNullOrEmpty() && newItem.images.isNullOrEmpty())) {
                true
            } else oldItem.images!!.size == newItem.images!!.size && oldItem.images!!.indices.all {
                oldItem.images!![it] == newItem.images!![it]
            }
        }

        /**
         * Categories must be equal and also match on id, name and both colors.
         */
        private fun areCategoriesTheSame(oldItem: Article.Category, newItem: Article.Category): Boolean {
            return oldItem == newItem
                    && oldItem.id == newItem.id
                    && oldItem.name == newItem.name
                    && oldItem.backgroundColor == newItem.backgroundColor
                    && oldItem.textColor == newItem.textColor
        }
    }

}
