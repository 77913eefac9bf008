/*
 * Base type for the "more" list item, a layout without variables whose only exposed view is its
 * root container.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_article_more. */
public abstract class ListItemArticleMoreBinding extends ViewDataBinding {
  /**
   * Root of the layout; callers can use it, for example to attach click handling, since nothing is
   * bound into it.
   */
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout container;

  protected ListItemArticleMoreBinding(Object component, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container) {
    super(component, root, localFieldCount);
    this.container = container;
  }
}
