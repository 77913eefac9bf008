/*
 * Declares the video-card row. The thumbnail view is a public final field set once by the
 * constructor. The snippet shown is a bindable field that setSnippet writes and getSnippet
 * returns, null until a snippet is set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_youtube. */
public abstract class ListItemYoutubeBinding extends ViewDataBinding {
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView thumb;
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.youtube.Snippet mSnippet;

  protected ListItemYoutubeBinding(Object component, View root, int localFieldCount, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView thumb) {
    super(component, root, localFieldCount);
    this.thumb = thumb;
  }

  public abstract void setSnippet(@Nullable hu.peltafen.onkormanyzatom.data.model.youtube.Snippet snippet);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.youtube.Snippet getSnippet() { return mSnippet; }
}
