/*
 * Holds the views of the add-problem screen's layout. Each view is assigned once in the
 * constructor and exposed as a final, non-null field for the screen's code. The class is abstract:
 * a concrete subclass passes the inflated views to the protected constructor. That constructor
 * hands the component, the root view and the local field count to ViewDataBinding, then stores
 * each view.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_add_problem. */
public abstract class ActivityAddProblemBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final FrameLayout cameraContainer;
  @NonNull public final TextView counter;
  @NonNull public final FrameLayout fragmentContainer;
  @NonNull public final TextView latitude;
  @NonNull public final LinearLayout locationContainer;
  @NonNull public final TextView longitude;
  @NonNull public final LinearLayout navigationContainer;
  @NonNull public final TextView next;
  @NonNull public final TextView previous;
  @NonNull public final ProgressBar progress;
  @NonNull public final ImageView signalStrength;

  protected ActivityAddProblemBinding(Object component, View root, int localFieldCount, ImageView back, FrameLayout cameraContainer, TextView counter, FrameLayout fragmentContainer, TextView latitude, LinearLayout locationContainer, TextView longitude, LinearLayout navigationContainer, TextView next, TextView previous, ProgressBar progress, ImageView signalStrength) {
    // ViewDataBinding uses localFieldCount to size its tracking of observable variables, so it
    // must come from the concrete binding before any field is observed.
    super(component, root, localFieldCount);
    this.back = back;
    this.cameraContainer = cameraContainer;
    this.counter = counter;
    this.fragmentContainer = fragmentContainer;
    this.latitude = latitude;
    this.locationContainer = locationContainer;
    this.longitude = longitude;
    this.navigationContainer = navigationContainer;
    this.next = next;
    this.previous = previous;
    this.progress = progress;
    this.signalStrength = signalStrength;
  }
}
