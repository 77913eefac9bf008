/*
 * Binds two values to the acceptance screen: the Spanned text goes to the accept text view, and
 * the progress flag goes to a private progress container. Each setter stores its value, sets its
 * own dirty bit (0x1 for text, 0x2 for progress) and requests a rebind. executeBindings reads and
 * clears the flags under the lock and updates only the views whose bits were set. The other seven
 * views are located by id and exposed unbound.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Shows the statement text with its links and the progress overlay. */
public class FragmentAcceptStatementsBindingImpl extends FragmentAcceptStatementsBinding {
  /**
   * Lists only unbound views. Slot 1 (accept text) and slot 2 (progress) are reached through
   * binding tags because expressions write to them.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.register, 3);
    sViewsWithIds.put(R.id.accept_cb, 4);
    sViewsWithIds.put(R.id.contribute_cb, 5);
    sViewsWithIds.put(R.id.age_restriction_cb, 6);
    sViewsWithIds.put(R.id.accessibility_text, 7);
    sViewsWithIds.put(R.id.scroll_view, 8);
    sViewsWithIds.put(R.id.top_barrier, 9);
  }
  /**
   * Kept private: only executeBindings touches the progress container.
   */
  @NonNull private final FrameLayout progress;
  /**
   * All bits start set, so the first pass writes both views, with nulls if nothing was set.
   */
  private long mDirtyFlags = -1L;

  public FragmentAcceptStatementsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Ten slots: root, the two tagged views and seven ids.
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }

  private FragmentAcceptStatementsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Reorders slots into parameter order. acceptTv comes from slot 1, which the id map does not
    // cover.
    super(component, root, 0, (CheckBox) bindings[4], (TextView) bindings[1], (TextView) bindings[7], (CheckBox) bindings[6], (CheckBox) bindings[5], (TextView) bindings[3], (NestedScrollView) bindings[8], (View) bindings[9]);
    progress = (FrameLayout) bindings[2];
    // Clears the binding tags on the three tagged views: root, accept text and progress.
    for (int i : new int[] {0, 1, 2}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each id routes to its typed setter. A value of the wrong type throws ClassCastException, and
    // unknown ids return false.
    if (BR.acceptText == variableId) { setAcceptText((Spanned) variable); return true; }
    if (BR.progressVisible == variableId) { setProgressVisible((Boolean) variable); return true; }
    return false;
  }

  @Override
  public void setAcceptText(@Nullable Spanned acceptText) {
    mAcceptText = acceptText;
    // Bit 0x1 tracks the text. It is set under the lock so it cannot be lost to a concurrent
    // executeBindings.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.acceptText);
    super.requestRebind();
  }

  @Override
  public void setProgressVisible(@Nullable Boolean progressVisible) {
    mProgressVisible = progressVisible;
    // Bit 0x2 tracks the progress flag, independently of the text bit.
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.progressVisible);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Takes and clears all bits at once. A setter called during the pass sets its bit again and
    // causes another pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    Spanned acceptText = mAcceptText;
    boolean dAcceptText = (dirty & 0x1L) != 0;
    Boolean progressVisible = mProgressVisible;
    // Example: after only setProgressVisible(true), dirty is 0x2, so dAcceptText is false and the
    // text view is left as it was.
    boolean dProgressVisible = (dirty & 0x2L) != 0;
    // Rewriting the text only on its own bit keeps a progress toggle from touching the text view.
    if (dAcceptText) TextViewBindingAdapter.setText(acceptTv, acceptText);
    // Passes the boxed flag, which may be null, to setVisibleBinding together with the progress
    // container.
    if (dProgressVisible) BindingAdapterKt.setVisibleBinding(progress, progressVisible);
  }
}
