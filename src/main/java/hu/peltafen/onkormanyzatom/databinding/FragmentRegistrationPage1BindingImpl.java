/*
 * Keeps the four text fields of the first registration page and the registration view model in
 * step in both directions. Text watchers push every edit into the model's observable fields, and
 * executeBindings pushes the model's values back into the fields. Setters and observable changes
 * only raise bits in mDirtyFlags and request a rebind; executeBindings later reads and clears
 * those bits under the same lock and applies the changes. The model's name, email, both passwords
 * and birth flag are registered again as observed fields on every pass, so swapping the model
 * moves the listening to the new one.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.registration.RegistrationViewModel;

/** Binds the sign-up fields two-way to the registration view model; shows the birth-date statement and the progress overlay. */
public class FragmentRegistrationPage1BindingImpl extends FragmentRegistrationPage1Binding {
  /**
   * Maps the ids of views that carry no binding expression to their slot in the bindings array;
   * slots 0 to 7 are the root and the bound views, so these start at 8 and the array holds 15
   * entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.eye, 8);
    sViewsWithIds.put(R.id.eye_again, 9);
    sViewsWithIds.put(R.id.scroll_view, 10);
    sViewsWithIds.put(R.id.top_barrier, 11);
    sViewsWithIds.put(R.id.textView, 12);
    sViewsWithIds.put(R.id.register, 13);
    sViewsWithIds.put(R.id.birth_statement_cb, 14);
  }
  /**
   * Overlay in slot 7 whose visibility follows mProgressVisible; unlike the other views it is not
   * exposed as a public field.
   */
  @NonNull private final FrameLayout progress;
  /**
   * One bit per variable: 0x1 view model, 0x2 statement text, 0x4 progress flag; -1 sets every
   * bit, so the first pass applies all of them.
   */
  private long mDirtyFlags = -1L;

  public FragmentRegistrationPage1BindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 15, null, sViewsWithIds));
  }

  private FragmentRegistrationPage1BindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // localFieldCount 5 matches the five observable slots registered in executeBindings (0 for
    // name through 4 for the birth flag); the casts pick views by slot, e.g. slot 1 is name and
    // slot 2 is email.
    super(component, root, 5, (TextView) bindings[5], (CheckBox) bindings[14], (EditText) bindings[6], (EditText) bindings[2], (ImageView) bindings[8], (ImageView) bindings[9], (EditText) bindings[1], (EditText) bindings[3], (EditText) bindings[4], (FrameLayout) bindings[13], (NestedScrollView) bindings[10], (TextView) bindings[12], (View) bindings[11]);
    progress = (FrameLayout) bindings[7];
    // Clears the tags of the root and the seven bound views, which were used to find them in the
    // layout.
    for (int i : new int[] {0, 1, 2, 3, 4, 5, 6, 7}) ((View) bindings[i]).setTag(null);
    // Each watcher runs on every text change and writes the new text into the matching model
    // field; while no model is set, edits stay only in the view.
    TextViewBindingAdapter.setTextWatcher(name, null, null, s -> {
      if (mViewModel != null) mViewModel.getName().set(s.toString());
    }, null);
    TextViewBindingAdapter.setTextWatcher(email, null, null, s -> {
      if (mViewModel != null) mViewModel.getEmail().set(s.toString());
    }, null);
    TextViewBindingAdapter.setTextWatcher(password, null, null, s -> {
      if (mViewModel != null) mViewModel.getPassword().set(s.toString());
    }, null);
    TextViewBindingAdapter.setTextWatcher(passwordAgain, null, null, s -> {
      if (mViewModel != null) mViewModel.getPasswordAgain().set(s.toString());
    }, null);
    setRootTag(root);
    // Schedules the first pass with every bit set, so each view is written once even before any
    // variable is set.
    invalidateAll();
  }

  /**
   * Setting every bit makes the next pass apply the statement text and progress flag again, which
   * are otherwise skipped when their bits are clear.
   */
  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  /**
   * True while any bit is set, meaning a change is recorded that executeBindings has not yet
   * consumed.
   */
  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Routes generic variable ids to the typed setters; an object of the wrong type fails the
    // cast, and an unknown id returns false so the caller knows it was not handled.
    if (BR.viewModel == variableId) { setViewModel((RegistrationViewModel) variable); return true; }
    if (BR.statementText == variableId) { setStatementText((Spanned) variable); return true; }
    if (BR.progressVisible == variableId) { setProgressVisible((Boolean) variable); return true; }
    return false;
  }

  @Override
  public void setViewModel(@Nullable RegistrationViewModel viewModel) {
    mViewModel = viewModel;
    // The flags are only touched under this object's lock, here and in executeBindings, so a bit
    // raised while a pass runs is not lost.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setStatementText(@Nullable Spanned statementText) {
    mStatementText = statementText;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.statementText);
    super.requestRebind();
  }

  @Override
  public void setProgressVisible(@Nullable Boolean progressVisible) {
    mProgressVisible = progressVisible;
    synchronized (this) { mDirtyFlags |= 0x4L; }
    notifyPropertyChanged(BR.progressVisible);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change in any of the five observed model fields marks every bit dirty, so the whole page
    // is rebound; returning true tells the parent that a rebind is needed.
    synchronized (this) { mDirtyFlags = -1L; }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Taking the snapshot and clearing the mask in one locked step means a change that arrives
    // during the pass leaves its bit set for the next pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    RegistrationViewModel viewModel = mViewModel;
    Spanned statementText = mStatementText;
    // Only the statement text and progress flag are gated by their bits; the text fields and the
    // birth date state are applied on every pass.
    boolean dStatementText = (dirty & 0x2L) != 0;
    Boolean progressVisible = mProgressVisible;
    boolean dProgressVisible = (dirty & 0x4L) != 0;
    RegistrationViewModel vm = viewModel;
    // With a null model all five slots receive null, so no model field is observed until a model
    // is set.
    updateRegistration(0, vm == null ? null : vm.getName());
    updateRegistration(1, vm == null ? null : vm.getEmail());
    updateRegistration(2, vm == null ? null : vm.getPassword());
    updateRegistration(3, vm == null ? null : vm.getPasswordAgain());
    updateRegistration(4, vm == null ? null : vm.getBirthEnabled());
    // Writing only text that differs ends the loop an edit would start: typing "ab" stores "ab" in
    // the model, that change triggers a rebind, and the rebind finds the same text and leaves the
    // field alone.
    setIfChanged(name, vm == null ? null : vm.getName().get());
    setIfChanged(email, vm == null ? null : vm.getEmail().get());
    setIfChanged(password, vm == null ? null : vm.getPassword().get());
    setIfChanged(passwordAgain, vm == null ? null : vm.getPasswordAgain().get());
    // A missing model counts as disabled.
    boolean birthEnabled = vm != null && vm.getBirthEnabled().get();
    birthdayValueText.setEnabled(birthEnabled);
    // A disabled birth date field is drawn at half opacity, an enabled one at full opacity.
    birthdayValueText.setAlpha(birthEnabled ? 1f : 0.5f);
    if (dStatementText) TextViewBindingAdapter.setText(birthStatement, statementText);
    if (dProgressVisible) BindingAdapterKt.setVisibleBinding(progress, progressVisible);
  }

  // set only when it differs, so typing does not move the cursor
  private static void setIfChanged(android.widget.EditText view, String text) {
    // String.valueOf turns a null model value into the text "null", so a null only matches a field
    // that holds exactly those four letters; in every other case setText is called with null.
    if (!String.valueOf(text).equals(view.getText().toString())) TextViewBindingAdapter.setText(view, text);
  }
}
