/*
 * Writes the help page's title, HTML and two lists into their views, and keeps the four form
 * fields in step with the view model in both directions. Text watchers set in the constructor push
 * typing into the view model's ObservableFields. executeBindings registers those same fields in
 * local slots 0-3, so a change coming from the view model reaches onFieldChange, marks everything
 * dirty and leads to a full rebind. Every setter also calls invalidateAll, and executeBindings
 * ignores which bit was set, so each pass rewrites every bound view. The progress flag shows the
 * spinner and disables the send control together.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows the help page (title, HTML, phone list, links) and binds the message form two-way to the view model; progress shows the spinner and blocks Send. */
public class FragmentHelpYouBindingImpl extends FragmentHelpYouBinding {
  /**
   * Only moreOptions is found by ID, in slot 11; slots 0-10 are the views whose tags the
   * constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.more_options, 11);
  }
  /**
   * Slot 0, kept only so its tag can be cleared.
   */
  @NonNull private final androidx.core.widget.NestedScrollView mboundView0;
  /**
   * Slot 1, which shows mTitle.
   */
  @NonNull private final android.widget.TextView mboundView1;
  /**
   * Slot 9, the spinner whose visibility follows mProgress.
   */
  @NonNull private final android.widget.ProgressBar mboundView9;
  private long mDirtyFlags = -1L;

  public FragmentHelpYouBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 12 slots, numbered 0 through 11.
    this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
  }

  private FragmentHelpYouBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // 4 is the number of local observable slots, one for each form field registered in
    // executeBindings.
    super(component, root, 4
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.webkit.WebView) bindings[2]);
    mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    mboundView1 = (android.widget.TextView) bindings[1];
    mboundView9 = (android.widget.ProgressBar) bindings[9];
    mboundView0.setTag(null);
    mboundView1.setTag(null);
    webContent.setTag(null);
    phonesRecyclerView.setTag(null);
    name.setTag(null);
    email.setTag(null);
    phone.setTag(null);
    message.setTag(null);
    send.setTag(null);
    mboundView9.setTag(null);
    urlRecyclerView.setTag(null);
    // two-way: typing writes the text back into the view model's fields
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(name, null, null, s -> { if (mViewModel != null) mViewModel.getName().set(s.toString()); }, null);
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(email, null, null, s -> { if (mViewModel != null) mViewModel.getEmail().set(s.toString()); }, null);
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(phone, null, null, s -> { if (mViewModel != null) mViewModel.getPhone().set(s.toString()); }, null);
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(message, null, null, s -> { if (mViewModel != null) mViewModel.getMessage().set(s.toString()); }, null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Eight IDs are accepted; any other returns false and changes nothing.
    if (BR.viewModel == variableId) { setViewModel((hu.peltafen.onkormanyzatom.view.help_you.HelpYouViewModel) variable); return true; }
    if (BR.title == variableId) { setTitle((String) variable); return true; }
    if (BR.htmlContent == variableId) { setHtmlContent((String) variable); return true; }
    if (BR.phoneAdapter == variableId) { setPhoneAdapter((hu.peltafen.onkormanyzatom.view.help_you.HelpYouPhoneAdapter) variable); return true; }
    if (BR.itemDecoration == variableId) { setItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable); return true; }
    if (BR.urlAdapter == variableId) { setUrlAdapter((hu.peltafen.onkormanyzatom.view.help_you.HelpYouUrlAdapter) variable); return true; }
    if (BR.urlDecoration == variableId) { setUrlDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable); return true; }
    if (BR.progress == variableId) { setProgress((Boolean) variable); return true; }
    return false;
  }

  @Override
  public void setViewModel(@Nullable hu.peltafen.onkormanyzatom.view.help_you.HelpYouViewModel viewModel) {
    // The next pass moves slots 0-3 onto the new model's fields, replacing the old model's
    // registrations.
    mViewModel = viewModel;
    invalidateAll();
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setTitle(@Nullable String title) {
    mTitle = title;
    invalidateAll();
    notifyPropertyChanged(BR.title);
  }

  @Override
  public void setHtmlContent(@Nullable String htmlContent) {
    mHtmlContent = htmlContent;
    invalidateAll();
    notifyPropertyChanged(BR.htmlContent);
  }

  @Override
  public void setPhoneAdapter(@Nullable hu.peltafen.onkormanyzatom.view.help_you.HelpYouPhoneAdapter phoneAdapter) {
    mPhoneAdapter = phoneAdapter;
    invalidateAll();
    notifyPropertyChanged(BR.phoneAdapter);
  }

  @Override
  public void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemDecoration) {
    mItemDecoration = itemDecoration;
    invalidateAll();
    notifyPropertyChanged(BR.itemDecoration);
  }

  @Override
  public void setUrlAdapter(@Nullable hu.peltafen.onkormanyzatom.view.help_you.HelpYouUrlAdapter urlAdapter) {
    mUrlAdapter = urlAdapter;
    invalidateAll();
    notifyPropertyChanged(BR.urlAdapter);
  }

  @Override
  public void setUrlDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration urlDecoration) {
    mUrlDecoration = urlDecoration;
    invalidateAll();
    notifyPropertyChanged(BR.urlDecoration);
  }

  @Override
  public void setProgress(@Nullable Boolean progress) {
    mProgress = progress;
    invalidateAll();
    notifyPropertyChanged(BR.progress);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true means a rebind is needed, and -1L makes it rewrite everything, not just the
    // changed field. For example, a view model setting its message field to "" calls this with
    // slot 3, and then all bound views are written again.
    synchronized (this) { mDirtyFlags = -1L; }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.view.help_you.HelpYouViewModel vm = mViewModel;
    // A null view model leaves all four fields null, and passing null to updateRegistration drops
    // whatever that slot observed before.
    androidx.databinding.ObservableField<String> nameField = vm == null ? null : vm.getName();
    androidx.databinding.ObservableField<String> emailField = vm == null ? null : vm.getEmail();
    androidx.databinding.ObservableField<String> phoneField = vm == null ? null : vm.getPhone();
    androidx.databinding.ObservableField<String> messageField = vm == null ? null : vm.getMessage();
    // observables are registered so a change (e.g. clearMessageData) re-runs this
    updateRegistration(0, nameField);
    updateRegistration(1, emailField);
    updateRegistration(2, phoneField);
    updateRegistration(3, messageField);
    // TextViewBindingAdapter.setText skips a field whose text already matches, which ends the
    // watcher-to-observable-to-rebind round trip after one extra pass.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(name, nameField == null ? null : nameField.get());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(email, emailField == null ? null : emailField.get());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(phone, phoneField == null ? null : phoneField.get());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(message, messageField == null ? null : messageField.get());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, mTitle);
    // Receives mHtmlContent even when it is null.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlBinding(webContent, mHtmlContent);
    // The transparent background is reapplied on every pass, resolved through the web view's own
    // context.
    webContent.setBackgroundColor(getColorFromResource(webContent, R.color.transparent));
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(phonesRecyclerView, mPhoneAdapter);
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(phonesRecyclerView, mItemDecoration);
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(urlRecyclerView, mUrlAdapter);
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(urlRecyclerView, mUrlDecoration);
    // safeUnbox turns null into false. For example, with progress never set, inProgress is false
    // and Send stays enabled; after setProgress(true), the spinner binding gets true and Send is
    // disabled.
    boolean inProgress = safeUnbox(mProgress);
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(mboundView9, inProgress);
    // The spinner and Send read the same boolean, so they cannot disagree within a pass.
    send.setEnabled(!inProgress);
  }
}
