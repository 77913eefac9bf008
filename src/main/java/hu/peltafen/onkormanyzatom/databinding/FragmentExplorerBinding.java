/*
 * Holds three views, a camera preview, a progress bar and an image view, all assigned once in the
 * constructor. There are no bindable values, so the code using the binding drives these views
 * itself.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_explorer. */
public abstract class FragmentExplorerBinding extends ViewDataBinding {
  @NonNull public final PreviewView cameraPreview;
  @NonNull public final ProgressBar progress;
  @NonNull public final ImageView readImage;

  /**
   * Arguments follow field-name order, not slot order.
   */
  protected FragmentExplorerBinding(Object component, View root, int localFieldCount, PreviewView cameraPreview, ProgressBar progress, ImageView readImage) {
    super(component, root, localFieldCount);
    this.cameraPreview = cameraPreview;
    this.progress = progress;
    this.readImage = readImage;
  }
}
