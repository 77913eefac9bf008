/*
 * Holds the two text views of the catering screen, which has no bound variables; the subclass
 * finds the views and passes them to this constructor.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_public_catering. */
public abstract class FragmentPublicCateringBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView eFood;
  @NonNull public final android.widget.TextView sendFeedback;

  protected FragmentPublicCateringBinding(Object component, View root, int localFieldCount, android.widget.TextView eFood, android.widget.TextView sendFeedback) {
    super(component, root, localFieldCount);
    this.eFood = eFood;
    this.sendFeedback = sendFeedback;
  }
}
