/*
 * Base binding for a link row: it holds the PlaceholderImageView for the link's image and the
 * HelpYouURL being shown, with setUrl left abstract and getUrl returning whatever was last stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_help_you_url. */
public abstract class ListItemHelpYouUrlBinding extends ViewDataBinding {
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView linkImage;
  /**
   * Null until setUrl runs; the subclass reads it on each bind.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.HelpYouURL mUrl;

  protected ListItemHelpYouUrlBinding(Object component, View root, int localFieldCount, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView linkImage) {
    super(component, root, localFieldCount);
    this.linkImage = linkImage;
  }

  public abstract void setUrl(@Nullable hu.peltafen.onkormanyzatom.data.model.HelpYouURL url);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.HelpYouURL getUrl() { return mUrl; }
}
