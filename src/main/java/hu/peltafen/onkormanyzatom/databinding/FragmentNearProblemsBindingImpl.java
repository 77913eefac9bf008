/*
 * Connects two bindable values to a RecyclerView that is kept private rather than exposed as a
 * field. Setting the adapter or the item decoration records a dirty bit and asks for a rebind, and
 * the later executeBindings pass hands only the changed values to BindingAdapterKt helpers.
 * mDirtyFlags is the state shared by the setters and that pass, and it is read and written under
 * the object's lock.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Hands the nearby-problem list its adapter and item spacing. */
public class FragmentNearProblemsBindingImpl extends FragmentNearProblemsBinding {
  /**
   * Maps the new_problem view id to slot 2 of the array built by mapBindings, which is where the
   * constructor casts it to TextView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.new_problem, 2);
  }
  private final RecyclerView mboundView1;
  /**
   * Bit 0x1 marks the adapter dirty and bit 0x2 the decoration; starting at -1 sets every bit, so
   * the first pass applies both.
   */
  private long mDirtyFlags = -1L;

  public FragmentNearProblemsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Three slots: 0 is the root, 1 the list view and 2 the text view found by id.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private FragmentNearProblemsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (TextView) bindings[2]);
    mboundView1 = (RecyclerView) bindings[1];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    // Marking everything dirty here makes the first executeBindings push both values, even while
    // they are still null.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Unmatched ids return false; a value of the wrong type for a matched id throws
    // ClassCastException at the cast.
    if (BR.adapter == variableId) { setAdapter((RecyclerView.Adapter<?>) variable); return true; }
    if (BR.itemSpace == variableId) { setItemSpace((RecyclerView.ItemDecoration) variable); return true; }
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
  public void setItemSpace(@Nullable RecyclerView.ItemDecoration itemSpace) {
    mItemSpace = itemSpace;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.itemSpace);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a setter that runs during this pass sets a fresh
    // bit for the next pass instead of being wiped. Example: calling only setItemSpace gives 0x2,
    // so only the decoration line runs.
    synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    if ((dirtyFlags & 0x1L) != 0) BindingAdapterKt.setAdapterBinding(mboundView1, mAdapter);
    if ((dirtyFlags & 0x2L) != 0) BindingAdapterKt.setItemDecorationBinding(mboundView1, mItemSpace);
  }
}
