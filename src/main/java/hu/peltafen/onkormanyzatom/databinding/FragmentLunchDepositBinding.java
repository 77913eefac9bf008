/*
 * Declares the two bindable variables of the lunch payment screen, a SpaceItemDecoration and a
 * LunchAdapter, with no public view fields. The setters are abstract, and the getters return the
 * stored values, which are null until set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_lunch_deposit. */
public abstract class FragmentLunchDepositBinding extends ViewDataBinding {
  @Bindable protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mAdapterSpace;
  @Bindable protected hu.peltafen.onkormanyzatom.view.lunch_deposit.LunchAdapter mLunchAdapter;

  /**
   * Only forwards to ViewDataBinding. The subclass passes localFieldCount 0 and keeps its own view
   * references.
   */
  protected FragmentLunchDepositBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setAdapterSpace(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration adapterSpace);

  @Nullable public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getAdapterSpace() { return mAdapterSpace; }

  public abstract void setLunchAdapter(@Nullable hu.peltafen.onkormanyzatom.view.lunch_deposit.LunchAdapter lunchAdapter);

  @Nullable public hu.peltafen.onkormanyzatom.view.lunch_deposit.LunchAdapter getLunchAdapter() { return mLunchAdapter; }
}
