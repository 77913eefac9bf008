/*
 * Holds the image view and one bindable Task. setTask is left to the subclass, which binds the
 * task's description.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.adventure.Task;

/** Views and variables of fragment_adventure_ar_task. */
public abstract class FragmentAdventureArTaskBinding extends ViewDataBinding {
  @NonNull public final ImageView arImage;
  /**
   * Null until setTask runs.
   */
  @Bindable protected Task mTask;

  protected FragmentAdventureArTaskBinding(Object component, View root, int localFieldCount, ImageView arImage) {
    super(component, root, localFieldCount);
    this.arImage = arImage;
  }

  /**
   * Implementations store the task and rebind its description.
   */
  public abstract void setTask(@Nullable Task task);

  @Nullable public Task getTask() { return mTask; }
}
