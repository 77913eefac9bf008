/*
 * Looks up the start layout's toolbar, back button, title and container by id into slots 1 to 4
 * and passes them to the base class. With no variables, setVariable returns false for every id and
 * executeBindings only resets the dirty flags.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** Binds activity_start. */
public class ActivityStartBindingImpl extends ActivityStartBinding {
  /**
   * Slot numbers must agree with the casts in the private constructor: 1 toolbar, 2 back, 3 title,
   * 4 container.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.splash_container, 4);
  }
  private long mDirtyFlags = -1L;

  public ActivityStartBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Five slots, with the root at 0.
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }

  private ActivityStartBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (ImageView) bindings[2], (FrameLayout) bindings[4], (TextView) bindings[3], (RelativeLayout) bindings[1]);
    for (int i : new int[] {0}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    // Schedules a single pass, which only clears the flags.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  /**
   * No variables exist, so every id is rejected with false.
   */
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
