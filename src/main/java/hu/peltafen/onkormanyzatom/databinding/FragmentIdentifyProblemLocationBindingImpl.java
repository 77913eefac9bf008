/*
 * Keeps seven address EditTexts in step with seven ObservableField<String> values of
 * AddProblemViewModel, in both directions. Typing runs a text watcher, installed once in the
 * constructor, that writes the new text into the matching field of whichever model is current. A
 * field change reaches onFieldChange, which marks the binding dirty so the framework schedules
 * executeBindings. That pass re-registers each field in its own slot, 0 to 6, and copies its value
 * into the view. mDirtyFlags is read and written only under synchronized(this).
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel;
import java.util.function.Function;

/** Edits the address fields of the report (two-way with the view model's observable fields). */
public class FragmentIdentifyProblemLocationBindingImpl extends FragmentIdentifyProblemLocationBinding {
  /**
   * Views with no binding expression are found by resource id, not by tag. These three land in
   * slots 8 to 10 of the bindings array, which the constructor casts to markLocationBtn, acceptCb
   * and acceptTv.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mark_location_btn, 8);
    sViewsWithIds.put(R.id.accept_cb, 9);
    sViewsWithIds.put(R.id.accept_tv, 10);
  }
  private final EditText mboundView1;
  private final EditText mboundView2;
  private final EditText mboundView5;
  /**
   * With all 64 bits set, everything counts as stale, so hasPendingBindings stays true until the
   * first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public FragmentIdentifyProblemLocationBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Eleven slots: the root at 0, the seven address EditTexts at 1 to 7 and the three id-mapped
    // views at 8 to 10.
    this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
  }

  private FragmentIdentifyProblemLocationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // localFieldCount 7 gives one observer slot per ObservableField, numbered 0 to 6 in the order
    // show is called. Bindings 3, 4, 6 and 7 become street, houseNumber, floor and door.
    super(component, root, 7, (CheckBox) bindings[9], (TextView) bindings[10], (EditText) bindings[7], (EditText) bindings[6], (EditText) bindings[4], (TextView) bindings[8], (EditText) bindings[3]);
    // The zip code, city and staircase edits have no public field; they are kept here for watch
    // and show.
    mboundView1 = (EditText) bindings[1];
    mboundView2 = (EditText) bindings[2];
    mboundView5 = (EditText) bindings[5];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[7]).setTag(null);
    // Watchers are installed once, before any model exists. Each looks up its field on every
    // keystroke, so typing before setViewModel is dropped, and a later model swap needs no
    // rewiring.
    watch(mboundView1, vm -> vm.getZipCode());
    watch(mboundView2, vm -> vm.getCity());
    watch(street, vm -> vm.getStreet());
    watch(houseNumber, vm -> vm.getHouseNumber());
    watch(mboundView5, vm -> vm.getStaircase());
    watch(floor, vm -> vm.getFloor());
    watch(door, vm -> vm.getDoor());
    setRootTag(root);
    // Marks everything dirty and asks for a rebind, so the views are filled on the first pass even
    // with no model.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) { setViewModel((AddProblemViewModel) variable); return true; }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AddProblemViewModel viewModel) {
    mViewModel = viewModel;
    // Only bit 0 is set here, but executeBindings does not read the bits, so any nonzero value
    // leads to a full pass over all seven fields.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change to any of the seven fields marks every bit dirty. Returning true lets the framework
    // schedule executeBindings, which rereads all seven values.
    synchronized (this) { mDirtyFlags = -1L; }
    return true;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared before the reads, so a field change that lands during this pass sets
    // them again and this pass does not wipe it.
    synchronized (this) { mDirtyFlags = 0; }
    // With no model, each call gets a null field, which drops that slot's listener and sets the
    // view's text to null.
    show(0, mboundView1, mViewModel == null ? null : mViewModel.getZipCode());
    show(1, mboundView2, mViewModel == null ? null : mViewModel.getCity());
    show(2, street, mViewModel == null ? null : mViewModel.getStreet());
    show(3, houseNumber, mViewModel == null ? null : mViewModel.getHouseNumber());
    show(4, mboundView5, mViewModel == null ? null : mViewModel.getStaircase());
    show(5, floor, mViewModel == null ? null : mViewModel.getFloor());
    show(6, door, mViewModel == null ? null : mViewModel.getDoor());
  }

  /**
   * Installs an after-change listener. For example, typing "12" into the floor box runs the lambda
   * with "12", which calls getFloor().set("12") on the current model.
   */
  private void watch(EditText view, Function<AddProblemViewModel, ObservableField<String>> field) {
    TextViewBindingAdapter.setTextWatcher(view, null, null, s -> {
      if (mViewModel != null) field.apply(mViewModel).set(s.toString());
    }, null);
  }

  /**
   * updateRegistration points slot localFieldId at this field and drops the listener on any field
   * it held before. After a model swap, only the new model's fields are observed.
   */
  private void show(int localFieldId, EditText view, ObservableField<String> field) {
    updateRegistration(localFieldId, field);
    TextViewBindingAdapter.setText(view, field == null ? null : field.get());
  }
}
