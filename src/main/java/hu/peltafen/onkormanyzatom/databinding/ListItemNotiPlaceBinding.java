/*
 * Base binding for a street row: it exposes no views, only the Street variable, with setStreet
 * left abstract and getStreet returning the value held in mStreet, which is null until set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Street;

/** Views and variables of list_item_noti_place. */
public abstract class ListItemNotiPlaceBinding extends ViewDataBinding {
  @Bindable protected Street mStreet;

  protected ListItemNotiPlaceBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setStreet(@Nullable Street street);

  @Nullable public Street getStreet() { return mStreet; }
}
