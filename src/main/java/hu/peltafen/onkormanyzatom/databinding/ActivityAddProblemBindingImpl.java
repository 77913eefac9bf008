/*
 * Connects the add-problem layout to the view fields of its base class. The static table gives
 * each of twelve view ids a slot from 1 to 12. mapBindings fills a 13-slot array from the inflated
 * root, and the constructor casts each slot to the type the base-class constructor expects. With
 * no variables declared, the dirty-flag cycle of invalidateAll, requestRebind and executeBindings
 * only sets and clears the flags.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** The report wizard frame: it has no variables, the activity drives its views. */
public class ActivityAddProblemBindingImpl extends ActivityAddProblemBinding {
  /**
   * Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root, so twelve
   * ids need an array of 13.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fragment_container, 1);
    sViewsWithIds.put(R.id.location_container, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.counter, 4);
    sViewsWithIds.put(R.id.signal_strength, 5);
    sViewsWithIds.put(R.id.latitude, 6);
    sViewsWithIds.put(R.id.longitude, 7);
    sViewsWithIds.put(R.id.progress, 8);
    sViewsWithIds.put(R.id.navigation_container, 9);
    sViewsWithIds.put(R.id.previous, 10);
    sViewsWithIds.put(R.id.next, 11);
    sViewsWithIds.put(R.id.camera_container, 12);
  }
  /**
   * -1 sets every bit, so the binding counts as dirty and hasPendingBindings returns true until
   * the first executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityAddProblemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 13, null, sViewsWithIds));
  }

  private ActivityAddProblemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Arguments follow the base-class parameter order, not slot order. For example, back is the
    // first view argument but comes from slot 3, and camera_container comes from slot 12. A
    // localFieldCount of 0 means no observable fields are tracked.
    super(component, root, 0, (ImageView) bindings[3], (FrameLayout) bindings[12], (TextView) bindings[4], (FrameLayout) bindings[1], (TextView) bindings[6], (LinearLayout) bindings[2], (TextView) bindings[7], (LinearLayout) bindings[9], (TextView) bindings[11], (TextView) bindings[10], (ProgressBar) bindings[8], (ImageView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    // setRootTag stores this binding on the root view; the tag was cleared just before that.
    setRootTag(root);
    // Starts the first binding pass. It only clears the all-set flags, because nothing is bound.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id because no variable exists, which tells the caller the value was
    // not taken.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change can ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags under the same lock as invalidateAll and hasPendingBindings, so a flag is
    // never read while it is only half updated.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
