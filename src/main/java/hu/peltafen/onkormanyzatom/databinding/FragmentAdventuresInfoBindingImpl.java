/*
 * Holds the introduction layout's view references without binding any data. setVariable accepts no
 * id, and executeBindings only clears the dirty flags. The start view is located by id at slot 1
 * and passed to the base class.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** The city-adventurer introduction: no variables. */
public class FragmentAdventuresInfoBindingImpl extends FragmentAdventuresInfoBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The start view has no expression, so the map gives it slot 1, the only slot besides the
    // root.
    sViewsWithIds.put(R.id.start, 1);
  }
  private long mDirtyFlags = -1L;

  public FragmentAdventuresInfoBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private FragmentAdventuresInfoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so setting any variable on this layout has no effect.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound here; clearing the flags makes hasPendingBindings report false after the
    // first pass.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
