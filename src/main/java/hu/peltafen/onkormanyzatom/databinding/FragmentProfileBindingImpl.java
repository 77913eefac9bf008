/*
 * Shows the current user's details on the profile screen. The constructor maps ten view slots,
 * five found by id and five by binding tag, casts them into the base fields, clears those tags and
 * requests a first pass. setUser stores the user, raises the only dirty bit and requests a rebind.
 * executeBindings copies the name, e-mail and phone number as text and passes the birth date to
 * the shared setDateText helper.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.UserData24;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Shows the stored user: name, e-mail, phone number and birth date. */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {
  /**
   * Only views without bound values appear here (slots 5 to 9). The root in slot 0 and the bound
   * text views in slots 1 to 4 come from their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.verified_icon, 5);
    sViewsWithIds.put(R.id.verify_address, 6);
    sViewsWithIds.put(R.id.modify_data, 7);
    sViewsWithIds.put(R.id.change_password, 8);
    sViewsWithIds.put(R.id.logout, 9);
  }
  private long mDirtyFlags = -1L;

  public FragmentProfileBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }

  private FragmentProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 4 is the birth date, 2 the e-mail, 1 the name and 3 the phone number; the order follows
    // the base constructor's parameters.
    super(component, root, 0, (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[3], (ImageView) bindings[5], (TextView) bindings[6]);
    // Clears the binding tags on the root and the four bound text views once mapBindings has used
    // them.
    for (int i : new int[] {0, 1, 2, 3, 4}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.user == variableId) { setUser((UserData24) variable); return true; }
    return false;
  }

  @Override
  public void setUser(@Nullable UserData24 user) {
    mUser = user;
    synchronized (this) { mDirtyFlags |= 0x1L; }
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
    // Reading and clearing happen together under the lock, so a setUser racing with this pass
    // raises a bit that survives into the next pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    UserData24 user = mUser;
    // Example: right after construction dirty is -1, so -1 & 0x1 is 1 and the views bind even with
    // no user; after a pass with no new setUser it is 0 and nothing is touched.
    boolean dUser = (dirty & 0x1L) != 0;
    if (dUser) {
      // With a null user every field receives null, so the old texts are replaced rather than
      // kept.
      TextViewBindingAdapter.setText(name, user == null ? null : user.getName());
      TextViewBindingAdapter.setText(email, user == null ? null : user.getEmail());
      TextViewBindingAdapter.setText(phoneNumber, user == null ? null : user.getPhoneNumber());
      BindingAdapterKt.setDateText(birthDate, user == null ? null : user.getBirthDateAsDate());
    }
  }
}
