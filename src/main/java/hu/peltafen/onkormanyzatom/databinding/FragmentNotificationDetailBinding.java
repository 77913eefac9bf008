/*
 * Declares the notification detail screen's binding: four exposed views for image, title, date and
 * message, and one bindable Notification. The setter is abstract, so the subclass decides how the
 * notification reaches those views, and the getter returns the stored field, which may be null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Notification;

/** Views and variables of fragment_notification_detail. */
public abstract class FragmentNotificationDetailBinding extends ViewDataBinding {
  @NonNull public final TextView date;
  @NonNull public final ImageView image;
  @NonNull public final TextView message;
  @NonNull public final TextView title;
  @Bindable protected Notification mNotification;

  protected FragmentNotificationDetailBinding(Object component, View root, int localFieldCount, TextView date, ImageView image, TextView message, TextView title) {
    super(component, root, localFieldCount);
    this.date = date;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  public abstract void setNotification(@Nullable Notification notification);

  @Nullable public Notification getNotification() { return mNotification; }
}
