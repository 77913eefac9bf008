/*
 * Fills one lunch payment row: setLunch stores the LunchPayment, marks the binding fully dirty and
 * asks for a rebind, and executeBindings writes its name into mboundView1, or null when none is
 * set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows the name of a lunch payment site. */
public class ListItemLunchDepoBindingImpl extends ListItemLunchDepoBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final android.widget.TextView mboundView1;
  private long mDirtyFlags = -1L;

  public ListItemLunchDepoBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Two slots found by tag: 0 is the root card, handed to the base class as lunchRoot, and 1 is
    // the name view.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ListItemLunchDepoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]);
    mboundView1 = (android.widget.TextView) bindings[1];
    lunchRoot.setTag(null);
    mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Every dirty bit is set, but executeBindings ignores them and rewrites the name on each pass.
   */
  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.lunch == variableId) { setLunch((hu.peltafen.onkormanyzatom.data.model.LunchPayment) variable); return true; }
    return false;
  }

  @Override
  public void setLunch(@Nullable hu.peltafen.onkormanyzatom.data.model.LunchPayment lunch) {
    mLunch = lunch;
    invalidateAll();
    notifyPropertyChanged(BR.lunch);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the flags before writing so a setLunch call made during the write still leaves a
    // rebind pending.
    synchronized (this) { mDirtyFlags = 0; }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, mLunch == null ? null : mLunch.getName());
  }
}
