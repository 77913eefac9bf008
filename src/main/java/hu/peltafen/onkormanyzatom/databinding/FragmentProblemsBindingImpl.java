/*
 * Connects the problems screen's list to its adapter and item decoration. The constructor maps the
 * inflated tree into an eleven-slot array, casts each slot into a base field, clears the binding
 * tags it used and calls invalidateAll so a first pass runs. Each setter stores its value, raises
 * a dirty bit under the lock, notifies listeners and requests a rebind. executeBindings then
 * clears the flags and pushes both current values into the list through the shared binding
 * helpers.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Hands the problem list its adapter and item spacing. */
public class FragmentProblemsBindingImpl extends FragmentProblemsBinding {
  /**
   * Maps view ids to array slots for mapBindings. Slot 0 (the root) and slot 1 (the list) are
   * absent because they are found by their binding tags, not by id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.my_problems_container, 2);
    sViewsWithIds.put(R.id.my_problems, 3);
    sViewsWithIds.put(R.id.type_switch, 4);
    sViewsWithIds.put(R.id.solved_problems_container, 5);
    sViewsWithIds.put(R.id.solved_problems, 6);
    sViewsWithIds.put(R.id.swipe_refresh, 7);
    sViewsWithIds.put(R.id.empty_container, 8);
    sViewsWithIds.put(R.id.empty_text, 9);
    sViewsWithIds.put(R.id.add, 10);
  }
  /**
   * Bit 0x1 marks the adapter and 0x2 the decoration as changed; starting at -1 sets every bit so
   * the first pass counts everything as dirty.
   */
  private long mDirtyFlags = -1L;

  public FragmentProblemsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 11 is the slot count: the root, the list and the nine id-mapped views in slots 2 to 10.
    this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
  }

  private FragmentProblemsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot indexes must follow the base constructor's parameter order; a wrong index throws
    // ClassCastException or points a field at the wrong view.
    super(component, root, 0, (FloatingActionButton) bindings[10], (LinearLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[3], (FrameLayout) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[6], (FrameLayout) bindings[5], (SwipeRefreshLayout) bindings[7], (SwitchCompat) bindings[4]);
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Schedules a first pass even if no variable is ever set, so executeBindings runs once with
    // both values still null.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  /**
   * True from construction until executeBindings runs, and again after any setter raises a bit.
   */
  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the two ids this layout declares return true; any other id returns false so the caller
    // knows it was ignored. A value of the wrong type throws ClassCastException at the cast.
    if (BR.adapter == variableId) { setAdapter((RecyclerView.Adapter<?>) variable); return true; }
    if (BR.itemDecoration == variableId) { setItemDecoration((RecyclerView.ItemDecoration) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
    mAdapter = adapter;
    // Example: setting the adapter and then the decoration before a frame leaves the flags at 0x3,
    // and a single pass applies both.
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
    // Flags are reset without being read, so both values are pushed on every pass whichever bit
    // was set; a setter called during the pass leaves its bit raised.
    synchronized (this) { mDirtyFlags = 0; }
    BindingAdapterKt.setAdapterBinding(recyclerView, mAdapter);
    BindingAdapterKt.setItemDecorationBinding(recyclerView, mItemDecoration);
  }
}
