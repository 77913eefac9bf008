/*
 * Finds the seven settings rows by id and passes them to the parent. With no variables and no
 * observed fields, a binding pass only clears the dirty mask.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** Binds fragment_settings. */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {
  /**
   * Each row is found by id in slots 1 to 7, in the order listed; slot 0 is the root, so the array
   * holds 8 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.profile, 1);
    sViewsWithIds.put(R.id.notifications, 2);
    sViewsWithIds.put(R.id.statements, 3);
    sViewsWithIds.put(R.id.system, 4);
    sViewsWithIds.put(R.id.terms_of_use, 5);
    sViewsWithIds.put(R.id.privacy_policy, 6);
    sViewsWithIds.put(R.id.accessibility_guide, 7);
  }
  private long mDirtyFlags = -1L;

  public FragmentSettingsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private FragmentSettingsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The casts follow parameter order, e.g. slot 7 (accessibility guide) goes first and slot 1
    // (profile) goes fourth.
    super(component, root, 0, (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    // Only the root carries a layout tag to clear; the rows were found by id.
    for (int i : new int[] {0}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids exist for this layout, so every id is reported as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply; clearing the mask is all a pass does.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
