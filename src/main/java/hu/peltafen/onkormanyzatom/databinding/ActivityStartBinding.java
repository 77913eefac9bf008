/*
 * Abstract holder of the start layout's back button, container, title and toolbar views, with no
 * bindable variables. The subclass supplies the views in constructor order.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_start. */
public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final FrameLayout splashContainer;
  @NonNull public final TextView title;
  @NonNull public final RelativeLayout toolbar;

  /**
   * The int is the observed-field count, passed unchanged to ViewDataBinding.
   */
  protected ActivityStartBinding(Object component, View root, int localFieldCount, ImageView back, FrameLayout splashContainer, TextView title, RelativeLayout toolbar) {
    super(component, root, localFieldCount);
    this.back = back;
    this.splashContainer = splashContainer;
    this.title = title;
    this.toolbar = toolbar;
  }
}
