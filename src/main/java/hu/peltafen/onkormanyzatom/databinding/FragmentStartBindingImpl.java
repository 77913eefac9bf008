/*
 * Drives the start screen's progress overlay from the progressVisible value. Setting that value
 * records bit 0x1, notifies property observers and requests a rebind. The next executeBindings
 * pass snapshots and clears the flags under the lock. It then passes the value to
 * setVisibleBinding for the overlay, but only if that bit was set. The view model setter records
 * bit 0x2 in the same way. The layout is scanned once at construction into an eight-slot array.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton;
import hu.peltafen.onkormanyzatom.view.start.StartViewModel;

/** Shows the progress overlay while a sign-in runs. */
public class FragmentStartBindingImpl extends FragmentStartBinding {
  /**
   * Ids to slots 2 to 7. Slot 0 (the root) and slot 1 (the progress overlay) are found by layout
   * tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_container, 2);
    sViewsWithIds.put(R.id.login, 3);
    sViewsWithIds.put(R.id.registration, 4);
    sViewsWithIds.put(R.id.login_with_facebook, 5);
    sViewsWithIds.put(R.id.login_with_google, 6);
    sViewsWithIds.put(R.id.login_anonymous, 7);
  }
  /**
   * The overlay frame at slot 1. The parent does not expose it; it changes only through
   * executeBindings.
   */
  @NonNull private final FrameLayout progress;
  private long mDirtyFlags = -1L;

  public FragmentStartBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private FragmentStartBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The parent's parameters are login, anonymous button, the two social logins, registration and
    // container, taken from slots 3, 7, 5, 6, 4 and 2.
    super(component, root, 0, (TextView) bindings[3], (ProgressButton) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (LinearLayout) bindings[2]);
    progress = (FrameLayout) bindings[1];
    // Slots 0 and 1 were located by layout tag, and their tags are cleared once the views are
    // captured.
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.progressVisible == variableId) { setProgressVisible((Boolean) variable); return true; }
    if (BR.viewModel == variableId) { setViewModel((StartViewModel) variable); return true; }
    return false;
  }

  @Override
  public void setProgressVisible(@Nullable Boolean progressVisible) {
    mProgressVisible = progressVisible;
    // Uses the same lock as executeBindings, so a bit set while a pass is copying and clearing the
    // flags survives into the next pass.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.progressVisible);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable StartViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Copying and clearing in one synchronized block means a setter that runs during the pass sets
    // its bit again and gets a later pass of its own.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    Boolean progressVisible = mProgressVisible;
    // For example, after only setViewModel the dirty value is 0x2, so this is false and the
    // overlay is left as it was. On the first pass dirty is -1L, so the overlay is set.
    boolean dProgressVisible = (dirty & 0x1L) != 0;
    StartViewModel viewModel = mViewModel;
    if (dProgressVisible) BindingAdapterKt.setVisibleBinding(progress, progressVisible);
  }
}
