/*
 * Turns the stored user and progress flag into view state. Each setter stores its value, sets its
 * own bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and updates only the views whose value changed. The user fills name, email and
 * phone number, and the progress flag drives the overlay's visibility.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.UserData24;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Fills the profile fields from the stored user and shows the progress overlay. */
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding {
  /**
   * Maps view IDs to slot numbers in the bindings array: birth date goes to slot 5 and save to
   * slot 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.birth_date, 5);
    sViewsWithIds.put(R.id.save, 6);
  }
  @NonNull private final FrameLayout progress;
  /**
   * Bit 0x1 marks progress and 0x2 marks user. -1L sets every bit, so the first pass writes all
   * views before any setter has run.
   */
  private long mDirtyFlags = -1L;

  public FragmentEditProfileBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }

  private FragmentEditProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot numbers differ from the parameter order: slot 5 is birthDate, 2 is email, 1 is name, 3
    // is phone and 6 is save, so each cast must stay paired with its slot.
    super(component, root, 0, (EditText) bindings[5], (EditText) bindings[2], (EditText) bindings[1], (EditText) bindings[3], (TextView) bindings[6]);
    progress = (FrameLayout) bindings[4];
    // Slots 1-4 are the views executeBindings writes; birthDate and save are only located by ID
    // and are never written here.
    for (int i : new int[] {0, 1, 2, 3, 4}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.progress == variableId) { setProgress((Boolean) variable); return true; }
    if (BR.user == variableId) { setUser((UserData24) variable); return true; }
    return false;
  }

  @Override
  public void setProgress(@Nullable Boolean progress) {
    mProgress = progress;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.progress);
    super.requestRebind();
  }

  @Override
  public void setUser(@Nullable UserData24 user) {
    mUser = user;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.user);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Copying and zeroing under the lock means a setter that runs meanwhile sets its bit on the
    // fresh value and gets its own pass. For example, after setUser alone dirty is 0x2, so dUser
    // is true, dProgress is false, and only the three text fields are written.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    Boolean progress = mProgress;
    boolean dProgress = (dirty & 0x1L) != 0;
    UserData24 user = mUser;
    boolean dUser = (dirty & 0x2L) != 0;
    if (dUser) {
      // A null user writes null into all three fields rather than leaving their old text.
      TextViewBindingAdapter.setText(name, user == null ? null : user.getName());
      TextViewBindingAdapter.setText(email, user == null ? null : user.getEmail());
      TextViewBindingAdapter.setText(phoneNumber, user == null ? null : user.getPhoneNumber());
    }
    if (dProgress) BindingAdapterKt.setVisibleBinding(this.progress, progress);
  }
}
