/*
 * Gives the sub-information list its adapter and spacing decoration. Each setter stores its value,
 * then calls invalidateAll, which sets every dirty bit and requests a rebind, and then notifies
 * observers. executeBindings clears the flags and passes both values to the shared binding helpers
 * on every pass. There is no id map, so the root frame and the list are located by layout tag
 * alone.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Gives the sub-information list its adapter and item spacing. */
public class FragmentSubInformationBindingImpl extends FragmentSubInformationBinding {
  /**
   * A null map means no view is looked up by id. The two slots, root and list, are both found by
   * tag.
   */
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final android.widget.FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentSubInformationBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 2 is the array size: the root frame and the list.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private FragmentSubInformationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    mboundView0.setTag(null);
    // Both captured views had been found by tag, so both tags are cleared.
    recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for the adapter and decoration ids; the cast fails for a value of the
    // wrong type.
    if (BR.adapter == variableId) { setAdapter((hu.peltafen.onkormanyzatom.view.information.InformationDataAdapter<?>) variable); return true; }
    if (BR.itemDecoration == variableId) { setItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.information.InformationDataAdapter<?> adapter) {
    mAdapter = adapter;
    // Marks all bits rather than one. Because the pass applies both values anyway, the outcome is
    // the same as setting a single bit.
    invalidateAll();
    notifyPropertyChanged(BR.adapter);
  }

  @Override
  public void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemDecoration) {
    mItemDecoration = itemDecoration;
    invalidateAll();
    notifyPropertyChanged(BR.itemDecoration);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared without being read. Both values are reapplied on every pass, including the
    // first one scheduled by the constructor.
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(recyclerView, mAdapter);
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(recyclerView, mItemDecoration);
  }
}
