/*
 * Holds the ModuleView of a pinned module tile and the MenuModule it shows. The subclass
 * implements setModule so it can track its own dirty state, and getModule returns the last module
 * stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.MenuModule;
import hu.peltafen.onkormanyzatom.view.custom.ModuleView;

/** Views and variables of list_item_pinned_module. */
public abstract class ListItemPinnedModuleBinding extends ViewDataBinding {
  @NonNull public final ModuleView moduleView;
  /**
   * Null until setModule is called.
   */
  @Bindable protected MenuModule mModule;

  protected ListItemPinnedModuleBinding(Object component, View root, int localFieldCount, ModuleView moduleView) {
    super(component, root, localFieldCount);
    this.moduleView = moduleView;
  }

  public abstract void setModule(@Nullable MenuModule module);

  @Nullable public MenuModule getModule() { return mModule; }
}
