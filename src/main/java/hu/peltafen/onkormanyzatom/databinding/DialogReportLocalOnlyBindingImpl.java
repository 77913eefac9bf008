/*
 * Maps the dialog's root and five text views into slots and hands the text views to the parent
 * binding. No expressions are bound, so each binding pass only clears the dirty flags. The
 * constructor marks everything dirty and schedules one pass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** The "report only inside the town" notice: no variables, the dialog fills the coordinates. */
public class DialogReportLocalOnlyBindingImpl extends DialogReportLocalOnlyBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the five ids fill
   * slots 1 to 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.latitude, 3);
    sViewsWithIds.put(R.id.longitude, 4);
    sViewsWithIds.put(R.id.ok, 5);
  }
  /**
   * All bits set means every binding is pending; executeBindings resets it to zero.
   */
  private long mDirtyFlags = -1L;

  public DialogReportLocalOnlyBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Asks for six slots: the root plus the five mapped ids.
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private DialogReportLocalOnlyBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Hands the slots over in the parent constructor's order, not slot order: latitude from slot
    // 3, longitude 4, message 2, ok 5 and title 1.
    super(component, root, 0, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets every dirty bit under the lock, then asks for a binding pass outside it.
   */
  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  /**
   * Any nonzero bit counts as pending, so this is true from construction until the first pass
   * runs.
   */
  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids are recognised, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to any view; the pass only marks the binding clean.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
