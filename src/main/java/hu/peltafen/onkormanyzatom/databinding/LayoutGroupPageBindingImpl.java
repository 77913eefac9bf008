/*
 * Binds a question group to its page: setGroup stores the group, raises the single dirty bit and
 * schedules a rebind, and executeBindings then writes the group's name and description into two
 * text views. Neither view has an id mapping, so mapBindings finds both through the layout's
 * binding tags alone.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.data.model.QuestionGroup;

/** The page that opens a group of questions: its name and description. */
public class LayoutGroupPageBindingImpl extends LayoutGroupPageBinding {
  private final TextView mboundView1;
  private final TextView mboundView2;
  private long mDirtyFlags = -1L;

  public LayoutGroupPageBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Three slots: the root and the two text views; the null id map means no view is looked up by
    // id.
    this(component, root, mapBindings(component, root, 3, null, null));
  }

  private LayoutGroupPageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // No observable fields are watched, so the local field count is 0 and onFieldChange always
    // returns false.
    super(component, root, 0);
    mboundView1 = (TextView) bindings[1];
    mboundView2 = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.group == variableId) { setGroup((QuestionGroup) variable); return true; }
    return false;
  }

  @Override
  public void setGroup(@Nullable QuestionGroup group) {
    mGroup = group;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.group);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    TextViewBindingAdapter.setText(mboundView1, mGroup == null ? null : mGroup.getName());
    // A null group sets null text in both views; the dirty flags are reset but not checked.
    TextViewBindingAdapter.setText(mboundView2, mGroup == null ? null : mGroup.getDescription());
  }
}
