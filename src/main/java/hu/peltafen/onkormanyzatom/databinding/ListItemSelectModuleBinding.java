/*
 * Abstract base for a module tile binding. It exposes the tile's ModuleView and keeps the bound
 * MenuModule for the subclass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.MenuModule;
import hu.peltafen.onkormanyzatom.view.custom.ModuleView;

/** Views and variables of list_item_select_module. */
public abstract class ListItemSelectModuleBinding extends ViewDataBinding {
  /**
   * Tile view handed in by the subclass constructor. The subclass writes to it on each rebind.
   */
  @NonNull public final ModuleView module;
  @Bindable protected MenuModule mModule;

  protected ListItemSelectModuleBinding(Object component, View root, int localFieldCount, ModuleView module) {
    super(component, root, localFieldCount);
    this.module = module;
  }

  /**
   * Each implementation must store the module and schedule a rebind.
   */
  public abstract void setModule(@Nullable MenuModule module);
}
