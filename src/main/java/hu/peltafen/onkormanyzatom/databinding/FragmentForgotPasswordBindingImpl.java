/*
 * Finds the email field and the send button by ID and binds no data. setVariable rejects every ID,
 * and executeBindings only clears the dirty flags. The initial invalidateAll therefore leads to
 * one empty pass, after which hasPendingBindings reports false.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton;

/** Binds fragment_forgot_password. */
public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding {
  /**
   * Email goes to slot 1 and send to slot 2; slot 0 is the view whose tag the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.email, 1);
    sViewsWithIds.put(R.id.send, 2);
  }
  private long mDirtyFlags = -1L;

  public FragmentForgotPasswordBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 3 slots: index 0 plus the two ID-mapped views.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private FragmentForgotPasswordBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (EditText) bindings[1], (ProgressButton) bindings[2]);
    for (int i : new int[] {0}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every ID reports false and nothing is stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flags; no view is written.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
