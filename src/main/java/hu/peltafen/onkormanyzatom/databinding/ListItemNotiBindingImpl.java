/*
 * Fills one notification row: setNotification stores the Notification, sets dirty bit 0x1 and asks
 * for a rebind, and executeBindings writes its title and message while that bit is set. A null
 * Notification clears both texts.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Notification;

/** Shows the title and text of a dashboard notification. */
public class ListItemNotiBindingImpl extends ListItemNotiBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The close icon is found by id and put in slot 3 of the four-slot array; the root, title and
    // message come from tags in slots 0, 1 and 2.
    sViewsWithIds.put(R.id.close, 3);
  }
  private long mDirtyFlags = -1L;

  public ListItemNotiBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private ListItemNotiBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: close 3, message 2, root 0, title 1.
    super(component, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
    for (int i : new int[] {0, 1, 2}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.notification == variableId) { setNotification((Notification) variable); return true; }
    return false;
  }

  @Override
  public void setNotification(@Nullable Notification notification) {
    mNotification = notification;
    // ORs in bit 0x1 rather than setting every bit as invalidateAll does.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.notification);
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
    Notification notification = mNotification;
    boolean dNotification = (dirty & 0x1L) != 0;
    // Both texts are written together under the one bit, since the Notification is the only
    // variable; when the bit is clear neither view changes.
    if (dNotification) {
      TextViewBindingAdapter.setText(title, notification == null ? null : notification.getTitle());
      TextViewBindingAdapter.setText(message, notification == null ? null : notification.getMessage());
    }
  }
}
