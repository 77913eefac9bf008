/*
 * Holds the image view of a gallery tile and the image it stands for. setImage is abstract, and
 * getImage returns the last image set, or null before any. The subclass uses the image only to set
 * the view's background colour.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_gallery_1_175. */
public abstract class ListItemGallery1175Binding extends ViewDataBinding {
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView imageView;
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.Image mImage;

  protected ListItemGallery1175Binding(Object component, View root, int localFieldCount, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView imageView) {
    super(component, root, localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setImage(@Nullable hu.peltafen.onkormanyzatom.data.model.Image image);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.Image getImage() { return mImage; }
}
