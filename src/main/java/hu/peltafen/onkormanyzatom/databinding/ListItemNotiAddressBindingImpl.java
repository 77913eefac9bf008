/*
 * Fills one notification address row: setAddress stores the NotificationAddress, sets dirty bit
 * 0x1 and asks for a rebind, and executeBindings writes street and house number into the text view
 * only while that bit is set.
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
import hu.peltafen.onkormanyzatom.data.model.NotificationAddress;

/** Shows the street and house number of a notification address. */
public class ListItemNotiAddressBindingImpl extends ListItemNotiAddressBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The remove icon is found by id and put in slot 2; slots 0 and 1, the root and the text view,
    // come from tags.
    sViewsWithIds.put(R.id.remove, 2);
  }
  @NonNull private final TextView text;
  private long mDirtyFlags = -1L;

  public ListItemNotiAddressBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ListItemNotiAddressBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (ImageView) bindings[2]);
    text = (TextView) bindings[1];
    // Clears tags on the root and the text view only; the remove icon was found by id.
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.address == variableId) { setAddress((NotificationAddress) variable); return true; }
    return false;
  }

  @Override
  public void setAddress(@Nullable NotificationAddress address) {
    mAddress = address;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.address);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Copies and clears the flags in one locked step, so a setAddress running during the bind sets
    // bit 0x1 again and triggers another pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    NotificationAddress address = mAddress;
    boolean dAddress = (dirty & 0x1L) != 0;
    // The parts are joined with one space, so street "Main Street" and number 12 give "Main Street
    // 12"; a null address clears the text.
    if (dAddress) TextViewBindingAdapter.setText(text, address == null ? null : address.getStreetName() + " " + address.getHouseNumber());
  }
}
