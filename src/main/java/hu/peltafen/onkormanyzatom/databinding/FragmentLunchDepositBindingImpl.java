/*
 * Hands a LunchAdapter and a SpaceItemDecoration to the single RecyclerView of the lunch payment
 * screen. Each setter stores its variable, calls invalidateAll to mark all bits dirty and schedule
 * a rebind, then notifies listeners of that property. executeBindings clears the flags and applies
 * both current values through the BindingAdapterKt helpers, whichever one changed. Nothing
 * observable is watched, so onFieldChange always declines.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Gives the lunch payment list its adapter and item spacing. */
public class FragmentLunchDepositBindingImpl extends FragmentLunchDepositBinding {
  /**
   * No view is looked up by id; both views are found by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final android.widget.LinearLayout mboundView0;
  /**
   * The list both variables are applied to; the base class gives it no public field.
   */
  @NonNull private final androidx.recyclerview.widget.RecyclerView mboundView1;
  private long mDirtyFlags = -1L;

  public FragmentLunchDepositBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Two slots: the root LinearLayout at 0 and the RecyclerView at 1.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private FragmentLunchDepositBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // No views are passed up and no observable slots are reserved, since the base class declares
    // no view fields.
    super(component, root, 0);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    mboundView0.setTag(null);
    mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.adapterSpace == variableId) { setAdapterSpace((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable); return true; }
    if (BR.lunchAdapter == variableId) { setLunchAdapter((hu.peltafen.onkormanyzatom.view.lunch_deposit.LunchAdapter) variable); return true; }
    return false;
  }

  @Override
  public void setAdapterSpace(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration adapterSpace) {
    mAdapterSpace = adapterSpace;
    invalidateAll();
    notifyPropertyChanged(BR.adapterSpace);
  }

  @Override
  public void setLunchAdapter(@Nullable hu.peltafen.onkormanyzatom.view.lunch_deposit.LunchAdapter lunchAdapter) {
    mLunchAdapter = lunchAdapter;
    // invalidateAll runs before notifyPropertyChanged, so a listener reacting to the change
    // already sees a pending rebind.
    invalidateAll();
    notifyPropertyChanged(BR.lunchAdapter);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change ever needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // Null values are passed to the helpers unchanged, and both helpers run on every pass.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(mboundView1, mLunchAdapter);
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(mboundView1, mAdapterSpace);
  }
}
