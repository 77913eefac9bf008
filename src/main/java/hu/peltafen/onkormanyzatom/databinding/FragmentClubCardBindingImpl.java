/*
 * Locates the club card layout's four named views by id and passes them to the parent. With no
 * variables, setVariable accepts nothing and executeBindings only resets the dirty flags.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Finds the views of fragment_club_card; it has no variables. */
public class FragmentClubCardBindingImpl extends FragmentClubCardBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.the_card_graphic, 1);
    sViewsWithIds.put(R.id.desc, 2);
    sViewsWithIds.put(R.id.warning, 3);
    // Slots 1 to 4 come from ids. Slot 0 holds the root LinearLayout, found by its binding tag, so
    // mapBindings needs 5 slots.
    sViewsWithIds.put(R.id.card_redeem, 4);
  }
  @NonNull private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentClubCardBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }

  private FragmentClubCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The arguments follow the parent constructor's order, not the slot order: cardRedeem is slot
    // 4 and theCardGraphic is slot 1.
    super(component, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id gets false, because the layout declares no variables.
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
