/*
 * Exposes the zoomable PhotoView and the caption text view of a full-screen image page. It has no
 * variables and sets no content on either view.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_fullscreen_image. */
public abstract class ListItemFullscreenImageBinding extends ViewDataBinding {
  /**
   * This view comes from the PhotoView library, which adds pinch zoom to an ImageView.
   */
  @NonNull public final com.github.chrisbanes.photoview.PhotoView photoView;
  @NonNull public final android.widget.TextView text;

  protected ListItemFullscreenImageBinding(Object component, View root, int localFieldCount, com.github.chrisbanes.photoview.PhotoView photoView, android.widget.TextView text) {
    super(component, root, localFieldCount);
    this.photoView = photoView;
    this.text = text;
  }
}
