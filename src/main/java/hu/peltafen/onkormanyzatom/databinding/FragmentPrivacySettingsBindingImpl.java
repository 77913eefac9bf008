/*
 * Locates the four privacy TextViews by id and hands them to the parent; with no variables,
 * setVariable returns false for every id and executeBindings only clears the flags.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** Binds fragment_privacy_settings. */
public class FragmentPrivacySettingsBindingImpl extends FragmentPrivacySettingsBinding {
  /**
   * Slots 1 to 4 follow the layout ids, not the parameter order: the constructor passes slot 2
   * first (privacyEven) and slot 1 last (privacyRegister).
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.privacy_register, 1);
    sViewsWithIds.put(R.id.privacy_even, 2);
    sViewsWithIds.put(R.id.privacy_questionnaire, 3);
    sViewsWithIds.put(R.id.privacy_problem, 4);
  }
  private long mDirtyFlags = -1L;

  public FragmentPrivacySettingsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Five slots: the root plus the four mapped views.
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }

  private FragmentPrivacySettingsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
    for (int i : new int[] {0}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    // Still marks everything dirty and schedules a pass, which here only resets the flags.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
