/*
 * Exposes the CardView container of the publication "more" row. The layout binds no variable, so
 * this field is all a caller gets besides the root.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_publication_more. */
public abstract class ListItemPublicationMoreBinding extends ViewDataBinding {
  @NonNull public final androidx.cardview.widget.CardView imageContainer;

  protected ListItemPublicationMoreBinding(Object component, View root, int localFieldCount, androidx.cardview.widget.CardView imageContainer) {
    super(component, root, localFieldCount);
    this.imageContainer = imageContainer;
  }
}
