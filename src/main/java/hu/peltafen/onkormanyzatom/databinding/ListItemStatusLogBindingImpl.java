/*
 * Binds one ProblemStatus to the three text views of a status log row. setStatus stores it, marks
 * bit 0x1, notifies observers of BR.status and requests a rebind. executeBindings clears the flags
 * and rewrites the date text, display status and description on every pass. Each is null when no
 * status is bound.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.data.model.ProblemStatus;

/** One entry of a problem's status log: date, status and note. */
public class ListItemStatusLogBindingImpl extends ListItemStatusLogBinding {
  private final TextView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  /**
   * -1L marks every bit dirty, so hasPendingBindings returns true until the first pass runs.
   */
  private long mDirtyFlags = -1L;

  public ListItemStatusLogBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Four slots, indexes 0 to 3, which the constructor casts and untags. No id map is passed.
    this(component, root, mapBindings(component, root, 4, null, null));
  }

  private ListItemStatusLogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    mboundView1 = (TextView) bindings[1];
    mboundView2 = (TextView) bindings[2];
    mboundView3 = (TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    setRootTag(root);
    // Queues the first pass, so an unbound row starts with null texts.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false. A value that is not a ProblemStatus fails the cast.
    if (BR.status == variableId) { setStatus((ProblemStatus) variable); return true; }
    return false;
  }

  @Override
  public void setStatus(@Nullable ProblemStatus status) {
    mStatus = status;
    // The lock guards only the flags. mStatus is written before it is taken.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.status);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are zeroed without being read, so each pass writes all three views.
    synchronized (this) { mDirtyFlags = 0; }
    // Each getter runs only when mStatus is non-null; otherwise the view gets null text.
    TextViewBindingAdapter.setText(mboundView1, mStatus == null ? null : mStatus.getDateText());
    TextViewBindingAdapter.setText(mboundView2, mStatus == null ? null : mStatus.getDisplayStatus());
    TextViewBindingAdapter.setText(mboundView3, mStatus == null ? null : mStatus.getDescription());
  }
}
