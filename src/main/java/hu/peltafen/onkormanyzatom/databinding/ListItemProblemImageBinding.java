/*
 * Holds the image and remove views of a problem image row. It has no bound variables, so callers
 * set the content and listeners of both views directly.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_problem_image. */
public abstract class ListItemProblemImageBinding extends ViewDataBinding {
  @NonNull public final ImageView image;
  @NonNull public final ImageView remove;

  protected ListItemProblemImageBinding(Object component, View root, int localFieldCount, ImageView image, ImageView remove) {
    super(component, root, localFieldCount);
    this.image = image;
    this.remove = remove;
  }
}
