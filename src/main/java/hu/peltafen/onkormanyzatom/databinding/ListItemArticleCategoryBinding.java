/*
 * Base type for the category list item: it exposes the single text view found in the layout and
 * holds the category variable. Each concrete binding supplies the setter, and the getter returns
 * whatever that setter last stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_article_category. */
public abstract class ListItemArticleCategoryBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView categoryTv;
  /**
   * Category shown by this row, written by the subclass setter before it schedules a rebind; null
   * is allowed and leads to empty text.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.Article.Category mCategory;

  protected ListItemArticleCategoryBinding(Object component, View root, int localFieldCount, android.widget.TextView categoryTv) {
    super(component, root, localFieldCount);
    this.categoryTv = categoryTv;
  }

  public abstract void setCategory(@Nullable hu.peltafen.onkormanyzatom.data.model.Article.Category category);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.Article.Category getCategory() { return mCategory; }
}
