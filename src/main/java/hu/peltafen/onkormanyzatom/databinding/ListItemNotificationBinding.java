/*
 * Holds the six views of a notification row and the Notification shown in them, for a subclass to
 * fill. The views are handed to the constructor once and kept in final fields. setNotification is
 * abstract so the subclass can mark its own dirty state, while getNotification returns whatever
 * was last stored in mNotification.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Notification;

/** Views and variables of list_item_notification. */
public abstract class ListItemNotificationBinding extends ViewDataBinding {
  @NonNull public final TextView date;
  @NonNull public final ImageView image;
  @NonNull public final TextView message;
  @NonNull public final ImageView notificationIndicator;
  @NonNull public final ConstraintLayout notificationRoot;
  @NonNull public final TextView title;
  /**
   * Written by the subclass's setNotification; null until a notification is set.
   */
  @Bindable protected Notification mNotification;

  protected ListItemNotificationBinding(Object component, View root, int localFieldCount, TextView date, ImageView image, TextView message, ImageView notificationIndicator, ConstraintLayout notificationRoot, TextView title) {
    super(component, root, localFieldCount);
    this.date = date;
    this.image = image;
    this.message = message;
    this.notificationIndicator = notificationIndicator;
    this.notificationRoot = notificationRoot;
    this.title = title;
  }

  public abstract void setNotification(@Nullable Notification notification);

  @Nullable public Notification getNotification() { return mNotification; }
}
