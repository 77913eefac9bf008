/*
 * Wraps a layout whose only found view is its root frame: setVariable refuses every id,
 * onFieldChange never reacts, and executeBindings just clears the dirty flags. The binding
 * therefore reports pending work only from construction until its first executeBindings.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Finds the views of list_item_discount_redeemed; it has no variables. */
public class ListItemDiscountRedeemedBindingImpl extends ListItemDiscountRedeemedBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final android.widget.FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ListItemDiscountRedeemedBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // One view in slot 0, found by its tag.
    this(component, root, mapBindings(component, root, 1, null, sViewsWithIds));
  }

  private ListItemDiscountRedeemedBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so any attempt to set a variable on this row is reported as not
    // taken.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
  }
}
