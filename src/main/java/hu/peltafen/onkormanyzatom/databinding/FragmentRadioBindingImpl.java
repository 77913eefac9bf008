/*
 * Finds the radio screen's six id-mapped views in a seven-slot map and runs the binding lifecycle
 * with nothing to bind. The constructor clears the root's binding tag, stores the binding on the
 * root and requests one pass, which only resets the dirty flags.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** Binds fragment_radio. */
public class FragmentRadioBindingImpl extends FragmentRadioBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.message, 3);
    sViewsWithIds.put(R.id.play, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
    sViewsWithIds.put(R.id.error, 6);
  }
  private long mDirtyFlags = -1L;

  public FragmentRadioBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }

  private FragmentRadioBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slots follow the id table (6 error, 1 image, 3 message, 4 play, 5 progress bar, 2 title),
    // reordered to match the base constructor's parameters.
    super(component, root, 0, (TextView) bindings[6], (ImageView) bindings[1], (TextView) bindings[3], (ImageView) bindings[4], (ProgressBar) bindings[5], (TextView) bindings[2]);
    // Only slot 0, the root, carries a binding tag that needs clearing.
    for (int i : new int[] {0}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass does nothing but reset the flags, after which hasPendingBindings returns false.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
