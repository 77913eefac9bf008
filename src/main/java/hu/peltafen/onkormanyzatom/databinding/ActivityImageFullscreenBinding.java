/*
 * Exposes the four views of the single-image fullscreen layout as final fields set once by the
 * protected constructor. There are no bindable variables.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_image_fullscreen. */
public abstract class ActivityImageFullscreenBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView back;
  /**
   * A PhotoView, an ImageView subclass from the PhotoView library that supports pinch zoom and
   * panning.
   */
  @NonNull public final com.github.chrisbanes.photoview.PhotoView image;
  @NonNull public final android.widget.ImageView placeholder;
  /**
   * A separate view from the placeholder image, so callers show or hide each of them on their own.
   */
  @NonNull public final android.widget.ProgressBar progressBar;

  protected ActivityImageFullscreenBinding(Object component, View root, int localFieldCount, android.widget.ImageView back, com.github.chrisbanes.photoview.PhotoView image, android.widget.ImageView placeholder, android.widget.ProgressBar progressBar) {
    super(component, root, localFieldCount);
    this.back = back;
    this.image = image;
    this.placeholder = placeholder;
    this.progressBar = progressBar;
  }
}
