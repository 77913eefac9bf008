/*
 * Base binding for a dashboard notification row: it holds the close icon, the title and message
 * views, the root layout and the Notification being shown, with setNotification left abstract and
 * getNotification returning the stored value.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Notification;

/** Views and variables of list_item_noti. */
public abstract class ListItemNotiBinding extends ViewDataBinding {
  /**
   * Found by id in the subclass and given no data; only title and message are bound.
   */
  @NonNull public final ImageView close;
  @NonNull public final TextView message;
  /**
   * The row's root layout, slot 0 in the subclass's view array.
   */
  @NonNull public final LinearLayout notificationRoot;
  @NonNull public final TextView title;
  @Bindable protected Notification mNotification;

  protected ListItemNotiBinding(Object component, View root, int localFieldCount, ImageView close, TextView message, LinearLayout notificationRoot, TextView title) {
    super(component, root, localFieldCount);
    this.close = close;
    this.message = message;
    this.notificationRoot = notificationRoot;
    this.title = title;
  }

  public abstract void setNotification(@Nullable Notification notification);

  @Nullable public Notification getNotification() { return mNotification; }
}
