/*
 * Holds the panorama task screen's start text view and one bindable Task, with setTask left to a
 * subclass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.adventure.Task;

/** Views and variables of fragment_adventure_panorama_task. */
public abstract class FragmentAdventurePanoramaTaskBinding extends ViewDataBinding {
  /**
   * Public final view; no binding expression in this class writes it.
   */
  @NonNull public final TextView start;
  /**
   * Null until setTask runs.
   */
  @Bindable protected Task mTask;

  protected FragmentAdventurePanoramaTaskBinding(Object component, View root, int localFieldCount, TextView start) {
    super(component, root, localFieldCount);
    this.start = start;
  }

  /**
   * Implementations store the task and request a rebind.
   */
  public abstract void setTask(@Nullable Task task);

  @Nullable public Task getTask() { return mTask; }
}
