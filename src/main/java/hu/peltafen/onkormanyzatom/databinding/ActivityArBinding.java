/*
 * Exposes five views of the AR layout as final fields, each set once by the protected constructor.
 * There are no bindable variables, so callers use only these handles.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_ar. */
public abstract class ActivityArBinding extends ViewDataBinding {
  @NonNull public final View arInset;
  /**
   * The implementation passes the root view itself (slot 0) here, so arRoot is the whole layout,
   * not a child inside it.
   */
  @NonNull public final RelativeLayout arRoot;
  @NonNull public final ImageView back;
  @NonNull public final TextView message;
  @NonNull public final FrameLayout sceneView;

  protected ActivityArBinding(Object component, View root, int localFieldCount, View arInset, RelativeLayout arRoot, ImageView back, TextView message, FrameLayout sceneView) {
    super(component, root, localFieldCount);
    this.arInset = arInset;
    this.arRoot = arRoot;
    this.back = back;
    this.message = message;
    this.sceneView = sceneView;
  }
}
