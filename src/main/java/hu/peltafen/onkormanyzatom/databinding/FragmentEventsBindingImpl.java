/*
 * Applies the adapter and the item decoration to the event list. There is no per-variable bit
 * here: each setter calls invalidateAll, so any change marks everything dirty. executeBindings
 * never reads the flags. It zeroes them and always calls both helpers, leaving every other view to
 * the code that holds the binding.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Gives the event list its adapter and item spacing. */
public class FragmentEventsBindingImpl extends FragmentEventsBinding {
  /**
   * Assigns each looked-up view ID a slot in the bindings array; slots 0 and 1 hold the
   * LinearLayout and the list.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.all_events_container, 2);
    sViewsWithIds.put(R.id.all_events_icon, 3);
    sViewsWithIds.put(R.id.all_events, 4);
    sViewsWithIds.put(R.id.view_type_switch, 5);
    sViewsWithIds.put(R.id.my_events_container, 6);
    sViewsWithIds.put(R.id.my_events_icon, 7);
    sViewsWithIds.put(R.id.my_events, 8);
    sViewsWithIds.put(R.id.swipe_refresh, 9);
    sViewsWithIds.put(R.id.empty_text, 10);
  }
  /**
   * The LinearLayout in slot 0, kept only so its tag can be cleared.
   */
  @NonNull private final android.widget.LinearLayout mboundView0;
  /**
   * -1L marks everything dirty, so the first pass applies both values even when neither setter has
   * run.
   */
  private long mDirtyFlags = -1L;

  public FragmentEventsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 11 is the slot count: slots 0 and 1 plus the nine ID-mapped slots 2-10.
    this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
  }

  private FragmentEventsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for the two known IDs so the caller knows the value was taken; any other ID is
    // ignored and reports false.
    if (BR.adapter == variableId) { setAdapter((hu.peltafen.onkormanyzatom.view.events.EventsAdapter) variable); return true; }
    if (BR.itemDecoration == variableId) { setItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.events.EventsAdapter adapter) {
    mAdapter = adapter;
    // Sets every bit rather than one, so setting only the adapter still reapplies the decoration
    // on the next pass.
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
    // Flags are cleared without being read, so every pass reapplies both values; a null adapter or
    // decoration is still passed to the helper.
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(recyclerView, mAdapter);
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(recyclerView, mItemDecoration);
  }
}
