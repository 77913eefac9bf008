/*
 * Binds the login form's e-mail and password EditTexts two-way to the ObservableFields of
 * LoginViewModel. Text watchers set up in the constructor copy each edit into the current model's
 * field. Each field is registered in a local slot, so a change to it reaches onFieldChange, which
 * marks everything dirty and asks for a rebind. executeBindings then re-registers both fields and
 * writes a value back only when it differs from what the view shows.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton;
import hu.peltafen.onkormanyzatom.view.login.LoginViewModel;

/** Binds the e-mail and password fields two-way to the login view model. */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {
  /**
   * The login button, the forgotten-password link and the register link carry no expressions, so
   * they are found by id into slots 3 to 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.login_btn, 3);
    sViewsWithIds.put(R.id.forgotten_password, 4);
    sViewsWithIds.put(R.id.register, 5);
  }
  private long mDirtyFlags = -1L;

  public FragmentLoginBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Six slots: the root at 0, email at 1, password at 2, then the three id-mapped views.
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private FragmentLoginBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // localFieldCount is 2: slot 0 observes the e-mail field and slot 1 the password field, as
    // registered in executeBindings.
    super(component, root, 2, (EditText) bindings[1], (TextView) bindings[4], (ProgressButton) bindings[3], (EditText) bindings[2], (TextView) bindings[5]);
    // Clears the tags that were used to find the root and the two bound EditTexts.
    for (int i : new int[] {0, 1, 2}) ((View) bindings[i]).setTag(null);
    // Each keystroke is copied into the current model's e-mail field. With no model yet, the text
    // is not stored anywhere.
    TextViewBindingAdapter.setTextWatcher(email, null, null, s -> {
      if (mViewModel != null) mViewModel.getEmail().set(s.toString());
    }, null);
    TextViewBindingAdapter.setTextWatcher(password, null, null, s -> {
      if (mViewModel != null) mViewModel.getPassword().set(s.toString());
    }, null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) { setViewModel((LoginViewModel) variable); return true; }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel viewModel) {
    mViewModel = viewModel;
    // Sets bit 0 and requests a rebind directly. executeBindings reads and clears the flags but
    // rereads both fields in any case.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change to either registered field marks everything dirty. Returning true lets the
    // framework schedule executeBindings.
    synchronized (this) { mDirtyFlags = -1L; }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Takes a snapshot of the flags and clears them under the lock, so a field change during this
    // pass dirties them again.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    LoginViewModel viewModel = mViewModel;
    // Re-registering on every pass moves the listeners to the new model's fields after a swap; a
    // null model unregisters them.
    updateRegistration(0, viewModel == null ? null : viewModel.getEmail());
    updateRegistration(1, viewModel == null ? null : viewModel.getPassword());
    String email = viewModel == null ? null : viewModel.getEmail().get();
    String password = viewModel == null ? null : viewModel.getPassword().get();
    // set only when it differs, so typing does not move the cursor
    if (!String.valueOf(email).equals(this.email.getText().toString())) TextViewBindingAdapter.setText(this.email, email);
    // A null value becomes the string "null" here, so an empty field counts as different and
    // setText runs with null.
    if (!String.valueOf(password).equals(this.password.getText().toString())) TextViewBindingAdapter.setText(this.password, password);
  }
}
