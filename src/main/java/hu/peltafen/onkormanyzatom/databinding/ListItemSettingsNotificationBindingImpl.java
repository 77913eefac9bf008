/*
 * Writes a UtilityOrganization's name onto the checkbox of a settings row. setOrganization stores
 * the organization, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags under the lock, then updates the text only when that bit is set. The checked state is not
 * touched here, so it stays under the caller's control.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.data.model.UtilityOrganization;

/** Shows the name of the organization on its checkbox. */
public class ListItemSettingsNotificationBindingImpl extends ListItemSettingsNotificationBinding {
  private long mDirtyFlags = -1L;

  public ListItemSettingsNotificationBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, null, null));
  }

  private ListItemSettingsNotificationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The checkbox is slot 1 of the mapped views and becomes the base class's checkbox field.
    super(component, root, 0, (CheckBox) bindings[1]);
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.organization is handled. Other ids return false, telling the caller the variable is
    // not part of this layout.
    if (BR.organization == variableId) { setOrganization((UtilityOrganization) variable); return true; }
    return false;
  }

  @Override
  public void setOrganization(@Nullable UtilityOrganization organization) {
    mOrganization = organization;
    // Sets bit 0x1 under the lock. The organization reference itself is written before the lock is
    // taken.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.organization);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Flags are read and zeroed together, so a setter's bit set after this point waits for the
    // next pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    UtilityOrganization organization = mOrganization;
    boolean dOrganization = (dirty & 0x1L) != 0;
    // A null organization gives null text. A non-null one shows getName as returned. Nothing is
    // written when bit 0x1 is clear.
    if (dOrganization) TextViewBindingAdapter.setText(checkbox, organization == null ? null : organization.getName());
  }
}
