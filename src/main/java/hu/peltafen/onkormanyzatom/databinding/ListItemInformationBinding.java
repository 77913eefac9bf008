/*
 * Base binding for an information row: it holds only the InformationData variable, exposes no
 * views of its own, and leaves setInformation abstract while getInformation returns the stored
 * value.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_information. */
public abstract class ListItemInformationBinding extends ViewDataBinding {
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.InformationData mInformation;

  /**
   * Takes no views; the subclass keeps the card and title view privately.
   */
  protected ListItemInformationBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setInformation(@Nullable hu.peltafen.onkormanyzatom.data.model.InformationData information);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.InformationData getInformation() { return mInformation; }
}
