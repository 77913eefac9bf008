/*
 * Keeps the description edit field and the view model's description observable in step in both
 * directions, and shows the category name. Edits flow through a text watcher, installed in the
 * constructor, into getDescription().set(). Changes in the observable reach onFieldChange, which
 * marks everything dirty. Each binding pass re-registers the observable in field slot 0 and
 * rewrites both views from current values. Without a view model, edits are dropped and the field
 * is written with null text.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory;
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel;

/** Shows the chosen category and edits the description of the report (two-way). */
public class FragmentAddProblemDescriptionBindingImpl extends FragmentAddProblemDescriptionBinding {
  /**
   * Category name text view, found through its binding tag in slot 1.
   */
  private final TextView mboundView1;
  private long mDirtyFlags = -1L;

  public FragmentAddProblemDescriptionBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Passes no id map, so all three slots (root, category name, description) come from binding
    // tags.
    this(component, root, mapBindings(component, root, 3, null, null));
  }

  private FragmentAddProblemDescriptionBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Declares one observed field, slot 0, used for the description observable. The edit field
    // comes from slot 2.
    super(component, root, 1, (EditText) bindings[2]);
    mboundView1 = (TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    // Installed once. The after-change callback reads mViewModel at each edit, so it follows a
    // swapped view model. It copies the whole text into that view model's description and does
    // nothing while mViewModel is null.
    TextViewBindingAdapter.setTextWatcher(description, null, null, s -> {
      if (mViewModel != null) mViewModel.getDescription().set(s.toString());
    }, null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) { setViewModel((AddProblemViewModel) variable); return true; }
    if (BR.problemCategory == variableId) { setProblemCategory((ProblemCategory) variable); return true; }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AddProblemViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setProblemCategory(@Nullable ProblemCategory problemCategory) {
    mProblemCategory = problemCategory;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.problemCategory);
    super.requestRebind();
  }

  /**
   * Called when a registered observable reports a change. It sets all bits and returns true so
   * ViewDataBinding requests a rebind. Every field id is treated the same, so any property change
   * triggers a full pass.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) { mDirtyFlags = -1L; }
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clears all bits up front, then rebinds everything regardless of which bits were set.
    synchronized (this) { mDirtyFlags = 0; }
    // Replaces the listener in slot 0 with one on the current view model's description, or removes
    // it when there is none. This way an old view model's changes stop reaching onFieldChange.
    updateRegistration(0, mViewModel == null ? null : mViewModel.getDescription());
    // A null category shows null text.
    TextViewBindingAdapter.setText(mboundView1, mProblemCategory == null ? null : mProblemCategory.getName());
    // Example: the observable changes to "pothole", onFieldChange marks all bits dirty, and the
    // next pass writes "pothole" into the edit field.
    TextViewBindingAdapter.setText(description, mViewModel == null ? null : mViewModel.getDescription().get());
  }
}
