/*
 * Holds final, typed references to the views of activity_model_viewer, set once by the constructor
 * from views a subclass has already found. It declares no bindable variables, so callers use the
 * fields directly and nothing is rebound from data.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_model_viewer. */
public abstract class ActivityModelViewerBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final TextView message;
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull public final View modelInset;
  /**
   * Receives slot 0 in the subclass, so this is the layout's root.
   */
  @NonNull public final RelativeLayout modelRoot;
  @NonNull public final FrameLayout sceneView;
  @NonNull public final LinearLayout viewerArBtn;
  @NonNull public final TextView viewerArText;

  protected ActivityModelViewerBinding(Object component, View root, int localFieldCount, ImageView back, TextView message, View modelInset, RelativeLayout modelRoot, FrameLayout sceneView, LinearLayout viewerArBtn, TextView viewerArText) {
    super(component, root, localFieldCount);
    this.back = back;
    this.message = message;
    this.modelInset = modelInset;
    this.modelRoot = modelRoot;
    this.sceneView = sceneView;
    this.viewerArBtn = viewerArBtn;
    this.viewerArText = viewerArText;
  }
}
