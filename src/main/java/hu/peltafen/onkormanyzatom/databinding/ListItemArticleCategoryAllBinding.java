/*
 * Exposes the single text view of the all-categories list item; the layout declares no bindable
 * variables.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_article_category_all. */
public abstract class ListItemArticleCategoryAllBinding extends ViewDataBinding {
  /**
   * Found by id; with no variables, the binding never sets its text.
   */
  @NonNull public final android.widget.TextView categoryTv;

  protected ListItemArticleCategoryAllBinding(Object component, View root, int localFieldCount, android.widget.TextView categoryTv) {
    super(component, root, localFieldCount);
    this.categoryTv = categoryTv;
  }
}
