/*
 * Fills the detail screen from a single Notification. setNotification stores the value, sets dirty
 * bit 0x1 and requests a rebind, and executeBindings then writes the image, title, sent date and
 * message in one go. There is no other variable, so that one bit controls all four views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.data.model.Notification;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Shows a notification: image, title, date and text. */
public class FragmentNotificationDetailBindingImpl extends FragmentNotificationDetailBinding {
  /**
   * Only bit 0x1 is used; -1 makes the first pass run the notification branch.
   */
  private long mDirtyFlags = -1L;

  public FragmentNotificationDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, null, null));
  }

  private FragmentNotificationDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // No id table is passed, so every slot comes from a layout tag: 1 is the image, 2 the title, 3
    // the date and 4 the message.
    super(component, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
    for (int i : new int[] {0, 1, 2, 3, 4}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any other id; a value for this id that is not a Notification throws
    // ClassCastException.
    if (BR.notification == variableId) { setNotification((Notification) variable); return true; }
    return false;
  }

  @Override
  public void setNotification(@Nullable Notification notification) {
    mNotification = notification;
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
    // A null notification still enters this branch and sends null to each of the four helpers
    // rather than skipping them.
    if (dNotification) {
      BindingAdapterKt.load(image, notification == null ? null : notification.getImage());
      TextViewBindingAdapter.setText(title, notification == null ? null : notification.getTitle());
      BindingAdapterKt.setFlexibleDateTextBinding(date, notification == null ? null : notification.getSent());
      TextViewBindingAdapter.setText(message, notification == null ? null : notification.getMessage());
    }
  }
}
