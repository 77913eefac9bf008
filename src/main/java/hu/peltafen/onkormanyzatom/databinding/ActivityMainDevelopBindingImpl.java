/*
 * Pushes the title into the title text view through an animating adapter. The constructor locates
 * views with mapBindings, marks everything dirty and requests a rebind. setTitle then sets bit 0x1
 * and requests another rebind, and executeBindings, run later by the base class, snapshots and
 * clears the flags under the lock before acting. The title view sits at slot 1, which has no entry
 * in sViewsWithIds.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Shows the toolbar title of activity_main_develop (animated in premium mode). */
public class ActivityMainDevelopBindingImpl extends ActivityMainDevelopBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 (the root) and slot
   * 1 (the title) are not listed.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.municipality_logo, 4);
    sViewsWithIds.put(R.id.toolbar_extra_container, 5);
    sViewsWithIds.put(R.id.toolbar_extra, 6);
    sViewsWithIds.put(R.id.splash_container, 7);
  }
  /**
   * Bit 0x1 marks a changed title. Starting at -1 (all bits set) makes the first executeBindings
   * apply the title even if setTitle was never called.
   */
  private long mDirtyFlags = -1L;

  public ActivityMainDevelopBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private ActivityMainDevelopBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (FrameLayout) bindings[7], (TextView) bindings[1], (ConstraintLayout) bindings[2], (ImageView) bindings[6], (FrameLayout) bindings[5]);
    // Clears the tags of slots 0 and 1, the two views found without an id entry.
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.title == variableId) { setTitle((String) variable); return true; }
    return false;
  }

  @Override
  public void setTitle(@Nullable String title) {
    mTitle = title;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Copy, then zero, the flags under the lock, so a setTitle arriving during binding sets its
    // bit again and schedules another pass instead of being lost.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    String title = mTitle;
    boolean dTitle = (dirty & 0x1L) != 0;
    // Animates only when bit 0x1 was set, after setTitle or invalidateAll (-1 & 0x1 = 1); a pass
    // with dirty 0 leaves the text alone. A null title is passed on unchanged.
    if (dTitle) BindingAdapterKt.animateText(titleTv, title);
  }
}
