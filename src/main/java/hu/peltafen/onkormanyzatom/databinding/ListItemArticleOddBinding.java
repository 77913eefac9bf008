/*
 * Base type for an article row with the same seven views and the same article variable as the
 * other article row. The subclass finds the views, passes them to this constructor in the order
 * declared here and implements setArticle.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_article_odd. */
public abstract class ListItemArticleOddBinding extends ViewDataBinding {
  /**
   * Category chip; its visibility, text and colors are derived from the article's category during
   * binding.
   */
  @NonNull public final android.widget.TextView category;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull public final android.widget.TextView date;
  /**
   * Receives the thumbnail, or the headline image when no thumbnail is set.
   */
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image;
  @NonNull public final androidx.cardview.widget.CardView imageContainer;
  /**
   * Found by resource id rather than by binding tag, and no binding expression writes to it.
   */
  @NonNull public final android.view.View shadow;
  @NonNull public final android.widget.TextView title;
  /**
   * Bound article, which may be null; every derived value is null-checked against it.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.Article mArticle;

  protected ListItemArticleOddBinding(Object component, View root, int localFieldCount, android.widget.TextView category, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView date, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image, androidx.cardview.widget.CardView imageContainer, android.view.View shadow, android.widget.TextView title) {
    super(component, root, localFieldCount);
    this.category = category;
    this.container = container;
    this.date = date;
    this.image = image;
    this.imageContainer = imageContainer;
    this.shadow = shadow;
    this.title = title;
  }

  public abstract void setArticle(@Nullable hu.peltafen.onkormanyzatom.data.model.Article article);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.Article getArticle() { return mArticle; }
}
