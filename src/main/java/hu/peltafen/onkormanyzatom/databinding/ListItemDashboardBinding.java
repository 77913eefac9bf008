/*
 * Holds the single module view of a dashboard tile and the module it shows. setModule is left to
 * the subclass, which stores the value and schedules a rebind, and getModule returns the last
 * module stored, or null before any.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Module;
import hu.peltafen.onkormanyzatom.view.custom.ModuleView;

/** Views and variables of list_item_dashboard. */
public abstract class ListItemDashboardBinding extends ViewDataBinding {
  @NonNull public final ModuleView moduleView;
  @Bindable protected Module mModule;

  protected ListItemDashboardBinding(Object component, View root, int localFieldCount, ModuleView moduleView) {
    super(component, root, localFieldCount);
    this.moduleView = moduleView;
  }

  public abstract void setModule(@Nullable Module module);

  @Nullable public Module getModule() { return mModule; }
}
