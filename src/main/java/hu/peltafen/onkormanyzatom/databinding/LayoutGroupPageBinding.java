/*
 * Holds the bindable question group of the group page and leaves its setter, which also triggers
 * the rebind, to the subclass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.QuestionGroup;

/** Views and variables of layout_group_page. */
public abstract class LayoutGroupPageBinding extends ViewDataBinding {
  /**
   * Read by the subclass when it fills the name and description views.
   */
  @Bindable protected QuestionGroup mGroup;

  protected LayoutGroupPageBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setGroup(@Nullable QuestionGroup group);

  @Nullable public QuestionGroup getGroup() { return mGroup; }
}
