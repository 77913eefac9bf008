/*
 * Connects the filter screen's list view to the adapter and item decoration set on the binding.
 * Each setter stores its value, sets a dirty bit, notifies observers and requests a rebind. The
 * later executeBindings pass clears the bits and hands both values to the shared binding helpers.
 * The root layout is scanned once at construction into a three-slot array, from which the switch
 * and the list are taken.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Hands the place-category list its adapter and item spacing. */
public class FragmentSmartMapFilterBindingImpl extends FragmentSmartMapFilterBinding {
  /**
   * Maps the switch's view id to slot 2 of the bindings array. The root at slot 0 and the list at
   * slot 1 are found by their layout tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.filter_ecard, 2);
  }
  private final RecyclerView mboundView1;
  /**
   * One bit per variable: 0x1 is the adapter and 0x2 the decoration. Starting at -1L, with all
   * bits set, makes the first pass treat every value as changed.
   */
  private long mDirtyFlags = -1L;

  public FragmentSmartMapFilterBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 3 is the array size: root, list and switch.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private FragmentSmartMapFilterBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (SwitchCompat) bindings[2]);
    // The list is kept privately; the parent class exposes only the switch.
    mboundView1 = (RecyclerView) bindings[1];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the list gets its adapter and decoration even if the setters
    // are never called.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for the two known ids, so a caller can tell that an unknown variable was
    // ignored.
    if (BR.adapter == variableId) { setAdapter((RecyclerView.Adapter<?>) variable); return true; }
    if (BR.itemDecoration == variableId) { setItemDecoration((RecyclerView.ItemDecoration) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
    mAdapter = adapter;
    // Uses the same lock as executeBindings, so a bit set while a pass is clearing the flags is
    // not lost.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  public void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration) {
    mItemDecoration = itemDecoration;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.itemDecoration);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being read, so both helpers run on every pass. For example,
    // setting only the decoration also re-applies the adapter.
    synchronized (this) { mDirtyFlags = 0; }
    BindingAdapterKt.setAdapterBinding(mboundView1, mAdapter);
    BindingAdapterKt.setItemDecorationBinding(mboundView1, mItemDecoration);
  }
}
