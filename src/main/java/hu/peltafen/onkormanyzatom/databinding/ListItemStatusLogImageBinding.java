/*
 * Abstract base for a status log row that also shows a photo. It holds the bound ProblemStatus for
 * its subclass to write into the views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.ProblemStatus;

/** Views and variables of list_item_status_log_image. */
public abstract class ListItemStatusLogImageBinding extends ViewDataBinding {
  /**
   * Assigned by setStatus in the subclass. Null means no status is bound, and getStatus returns it
   * as is.
   */
  @Bindable protected ProblemStatus mStatus;

  protected ListItemStatusLogImageBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setStatus(@Nullable ProblemStatus status);

  @Nullable public ProblemStatus getStatus() { return mStatus; }
}
