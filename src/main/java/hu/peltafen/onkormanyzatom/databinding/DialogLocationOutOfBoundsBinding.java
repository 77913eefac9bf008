/*
 * Gives final-field access to the dialog_location_out_of_bounds layout, a RelativeLayout root with
 * an ImageView and four TextViews. Both inflate overloads produce the tree and hand its root to
 * bind. bind resolves every child by ID and throws, naming the first missing one, unless all five
 * are present.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.peltafen.onkormanyzatom.R;

public final class DialogLocationOutOfBoundsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gpsStrengthIcon;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final TextView longitude;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView ok;

  private DialogLocationOutOfBoundsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gpsStrengthIcon, @NonNull TextView latitude, @NonNull TextView longitude,
      @NonNull TextView message, @NonNull TextView ok) {
    this.rootView = rootView;
    this.gpsStrengthIcon = gpsStrengthIcon;
    this.latitude = latitude;
    this.longitude = longitude;
    this.message = message;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationOutOfBoundsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from inflation and must be placed by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationOutOfBoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_out_of_bounds, parent, false);
    // Requires a non-null parent when attachToParent is true; the inflater itself never attaches,
    // so the root reaches bind unchanged.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationOutOfBoundsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks start with gps_strength_icon and end with ok. If latitude and longitude are both
    // missing, the exception names latitude because the block stops at the first null.
    missingId: {
      id = R.id.gps_strength_icon;
      ImageView gpsStrengthIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpsStrengthIcon == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every child was found, so a wrong root type
      // shows up here as ClassCastException.
      return new DialogLocationOutOfBoundsBinding((RelativeLayout) rootView, gpsStrengthIcon,
          latitude, longitude, message, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
