/*
 * Holds the cover image and its CardView container for a publication row, plus the Publication
 * they display. The views come in through the constructor and stay fixed. setPublication is
 * abstract so the subclass can flag a rebind, and getPublication returns the last stored value, or
 * null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Publication;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;

/** Views and variables of list_item_publication. */
public abstract class ListItemPublicationBinding extends ViewDataBinding {
  @NonNull public final PlaceholderImageView image;
  @NonNull public final CardView imageContainer;
  /**
   * Null before the first set.
   */
  @Bindable protected Publication mPublication;

  protected ListItemPublicationBinding(Object component, View root, int localFieldCount, PlaceholderImageView image,
      CardView imageContainer) {
    super(component, root, localFieldCount);
    this.image = image;
    this.imageContainer = imageContainer;
  }

  public abstract void setPublication(@Nullable Publication publication);

  @Nullable public Publication getPublication() { return mPublication; }
}
