/*
 * Holds typed references to the views of activity_panorama, among them a VrPanoramaView from the
 * Google VR SDK beside a progress bar and an error text. A subclass finds the views and passes
 * them to the constructor, which stores them as final fields; there are no bindable variables.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;

/** Views and variables of activity_panorama. */
public abstract class ActivityPanoramaBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final TextView errorMessage;
  @NonNull public final VrPanoramaView panoramaView;
  @NonNull public final ProgressBar progress;

  protected ActivityPanoramaBinding(Object component, View root, int localFieldCount, ImageView back, TextView errorMessage, VrPanoramaView panoramaView, ProgressBar progress) {
    super(component, root, localFieldCount);
    this.back = back;
    this.errorMessage = errorMessage;
    this.panoramaView = panoramaView;
    this.progress = progress;
  }
}
