/*
 * Abstract base for a representative list-row binding. It keeps the bound Representative, and its
 * subclass writes that Representative into the row's views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Representative;

/** Views and variables of list_item_representative. */
public abstract class ListItemRepresentativeBinding extends ViewDataBinding {
  /**
   * Assigned by setItem in the subclass and returned as is by getItem. Null means no
   * representative is bound.
   */
  @Bindable protected Representative mItem;

  protected ListItemRepresentativeBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  /**
   * Each implementation must store the item and schedule a rebind so the row shows it.
   */
  public abstract void setItem(@Nullable Representative item);

  @Nullable public Representative getItem() { return mItem; }
}
