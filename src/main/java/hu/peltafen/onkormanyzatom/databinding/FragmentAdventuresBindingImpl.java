/*
 * Binds the adventure list layout. Each of the three setters stores its value, sets its own bit
 * (0x1 adapter, 0x2 decoration, 0x4 progress) and requests a rebind. executeBindings clears all
 * the flags and reapplies the adapter, the decoration and the progress indicator's visibility from
 * the current fields. The swipe-refresh layout is located by id only and is left to other code.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Hands the adventure list its adapter and spacing, and shows the progress indicator. */
public class FragmentAdventuresBindingImpl extends FragmentAdventuresBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the swipe-refresh layout is found by id, at slot 3. Slots 1 and 2 are the tagged list
    // and progress bar.
    sViewsWithIds.put(R.id.swipe_refresh, 3);
  }
  /**
   * The list and progress bar are kept privately because the base class exposes no fields for
   * them.
   */
  private final RecyclerView mboundView1;
  private final ProgressBar mboundView2;
  private long mDirtyFlags = -1L;

  public FragmentAdventuresBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private FragmentAdventuresBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (SwipeRefreshLayout) bindings[3]);
    mboundView1 = (RecyclerView) bindings[1];
    mboundView2 = (ProgressBar) bindings[2];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.adapter == variableId) { setAdapter((RecyclerView.Adapter<?>) variable); return true; }
    if (BR.itemDecoration == variableId) { setItemDecoration((RecyclerView.ItemDecoration) variable); return true; }
    // Each id maps to one setter, and a value of the wrong type fails the cast with
    // ClassCastException.
    if (BR.progress == variableId) { setProgress((Boolean) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
    mAdapter = adapter;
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
  public void setProgress(@Nullable Boolean progress) {
    mProgress = progress;
    // Bit 0x4 is set, but executeBindings reapplies all three values whichever bits are set.
    synchronized (this) { mDirtyFlags |= 0x4L; }
    notifyPropertyChanged(BR.progress);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    BindingAdapterKt.setAdapterBinding(mboundView1, mAdapter);
    // The decoration is applied after the adapter on every pass, so a progress change alone also
    // resends both.
    BindingAdapterKt.setItemDecorationBinding(mboundView1, mItemDecoration);
    // The indicator is visible only for an explicit true. Null and false both hide it, so it
    // starts hidden before setProgress is called.
    BindingAdapterKt.setVisibleBinding(mboundView2, Boolean.TRUE.equals(mProgress));
  }
}
