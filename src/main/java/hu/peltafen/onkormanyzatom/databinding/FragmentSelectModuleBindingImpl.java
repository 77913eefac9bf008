/*
 * Gives the module list its adapter. setAdapter marks bit 0x1 and requests a rebind.
 * executeBindings reads and clears the mask under the lock and calls the adapter helper only when
 * that bit was set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.select_module.SelectModuleAdapter;

/** Puts the module choice adapter on the grid. */
public class FragmentSelectModuleBindingImpl extends FragmentSelectModuleBinding {
  private long mDirtyFlags = -1L;

  public FragmentSelectModuleBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // No id map: both slots come from layout tags, with slot 0 the root and slot 1 the list.
    this(component, root, mapBindings(component, root, 2, null, null));
  }

  private FragmentSelectModuleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Zero observable slots, matching the onFieldChange that always returns false.
    super(component, root, 0, (RecyclerView) bindings[1]);
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.adapter == variableId) { setAdapter((SelectModuleAdapter) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable SelectModuleAdapter adapter) {
    mAdapter = adapter;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    SelectModuleAdapter adapter = mAdapter;
    boolean dAdapter = (dirty & 0x1L) != 0;
    // Skipped when the bit is clear, e.g. a second pass without a new setAdapter call does
    // nothing; invalidateAll sets every bit and so applies the adapter again, null included if
    // none was set.
    if (dAdapter) BindingAdapterKt.setAdapterBinding(recyclerView, adapter);
  }
}
