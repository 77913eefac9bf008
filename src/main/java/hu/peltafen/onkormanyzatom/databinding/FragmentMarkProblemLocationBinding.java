/*
 * Declares the location-marking screen's six views as public final fields: the map, the marking
 * prompt, the latitude and longitude labels with their container, and the GPS icon. There are no
 * bindable variables, so callers use these fields directly and the subclass only supplies the
 * views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.maps.MapView;

/** Views and variables of fragment_mark_problem_location. */
public abstract class FragmentMarkProblemLocationBinding extends ViewDataBinding {
  @NonNull public final ImageView iconGps;
  @NonNull public final LinearLayout latLonContainer;
  @NonNull public final TextView latitude;
  @NonNull public final TextView longitude;
  @NonNull public final MapView map;
  @NonNull public final TextView markText;

  /**
   * Stores each view after passing component, root and localFieldCount on to ViewDataBinding.
   */
  protected FragmentMarkProblemLocationBinding(Object component, View root, int localFieldCount, ImageView iconGps, LinearLayout latLonContainer, TextView latitude, TextView longitude, MapView map, TextView markText) {
    super(component, root, localFieldCount);
    this.iconGps = iconGps;
    this.latLonContainer = latLonContainer;
    this.latitude = latitude;
    this.longitude = longitude;
    this.map = map;
    this.markText = markText;
  }
}
