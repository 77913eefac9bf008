/*
 * Abstract holder for the representative detail layout. It keeps final references to ten views
 * reachable by id and one bindable Representative variable. The concrete subclass supplies the
 * setter and the logic that writes the representative into the views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Representative;

/** Views and variables of activity_representative_detail. */
public abstract class ActivityRepresentativeDetailBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final TextView emailLabel;
  @NonNull public final TextView emailText;
  @NonNull public final TextView partLabel;
  @NonNull public final TextView partText;
  @NonNull public final TextView phoneLabel;
  @NonNull public final TextView phoneText;
  @NonNull public final NestedScrollView scroll;
  @NonNull public final LinearLayout scrollContent;
  @NonNull public final FrameLayout toolbar;
  @Bindable protected Representative mRepresentative;

  /**
   * The views arrive already looked up and cast by the subclass, in this parameter order. The
   * component, root and observed-field count go unchanged to ViewDataBinding.
   */
  protected ActivityRepresentativeDetailBinding(Object component, View root, int localFieldCount, ImageView back, TextView emailLabel, TextView emailText, TextView partLabel, TextView partText, TextView phoneLabel, TextView phoneText, NestedScrollView scroll, LinearLayout scrollContent, FrameLayout toolbar) {
    super(component, root, localFieldCount);
    this.back = back;
    this.emailLabel = emailLabel;
    this.emailText = emailText;
    this.partLabel = partLabel;
    this.partText = partText;
    this.phoneLabel = phoneLabel;
    this.phoneText = phoneText;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind so the views follow
   * it.
   */
  public abstract void setRepresentative(@Nullable Representative representative);

  /**
   * Returns the last value set, or null before any call.
   */
  @Nullable public Representative getRepresentative() { return mRepresentative; }
}
