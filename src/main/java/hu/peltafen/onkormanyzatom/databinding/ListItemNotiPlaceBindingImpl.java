/*
 * Binds a single Street to a layout whose root is itself a TextView, and writes the street's name
 * into it. setStreet stores the street, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the flags under the lock and copies the name into the root. The
 * constructor leaves every flag set, so the first pass always runs, even before any street is
 * given.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.data.model.Street;

/** Shows the name of a street. */
public class ListItemNotiPlaceBindingImpl extends ListItemNotiPlaceBinding {
  /**
   * All bits start set, so hasPendingBindings is true and the first executeBindings writes the
   * text, giving null when no street has been set.
   */
  private long mDirtyFlags = -1L;

  public ListItemNotiPlaceBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ListItemNotiPlaceBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    for (int i : new int[] {0}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.street == variableId) { setStreet((Street) variable); return true; }
    return false;
  }

  @Override
  public void setStreet(@Nullable Street street) {
    mStreet = street;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.street);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    Street street = mStreet;
    boolean dStreet = (dirty & 0x1L) != 0;
    if (dStreet) TextViewBindingAdapter.setText((android.widget.TextView) getRoot(), street == null ? null : street.getName());
  }
}
