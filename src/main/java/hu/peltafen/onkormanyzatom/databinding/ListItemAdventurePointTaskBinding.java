/*
 * Exposes the icon, name and state views of a task row within an adventure point and holds the
 * bindable task, whose setter the subclass supplies.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.adventure.Task;

/** Views and variables of list_item_adventure_point_task. */
public abstract class ListItemAdventurePointTaskBinding extends ViewDataBinding {
  /**
   * Only taskName and taskState are written by the binding; taskIcon is found by id and the
   * binding never writes it.
   */
  @NonNull public final ImageView taskIcon;
  @NonNull public final TextView taskName;
  @NonNull public final ImageView taskState;
  @Bindable protected Task mTask;

  protected ListItemAdventurePointTaskBinding(Object component, View root, int localFieldCount, ImageView taskIcon, TextView taskName, ImageView taskState) {
    super(component, root, localFieldCount);
    this.taskIcon = taskIcon;
    this.taskName = taskName;
    this.taskState = taskState;
  }

  public abstract void setTask(@Nullable Task task);

  @Nullable public Task getTask() { return mTask; }
}
