/*
 * Base type for a gallery image item: it exposes the image view and stores the URL variable that
 * the subclass setter writes and rebinds.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_article_image. */
public abstract class ListItemArticleImageBinding extends ViewDataBinding {
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image;
  /**
   * Image address to load; null is passed straight through to the loader.
   */
  @Bindable protected String mUrl;

  protected ListItemArticleImageBinding(Object component, View root, int localFieldCount, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image) {
    super(component, root, localFieldCount);
    this.image = image;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable public String getUrl() { return mUrl; }
}
