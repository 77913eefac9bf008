/*
 * Abstract holder of the utility notification detail layout. It holds five views reachable by id
 * and one bindable UtilityNotification, whose setter the subclass provides.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_utility_notification_detail. */
public abstract class ActivityUtilityNotificationDetailBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView back;
  @NonNull public final android.widget.LinearLayout scrollContent;
  @NonNull public final android.widget.TextView utilityDate;
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView utilityImage;
  @NonNull public final android.widget.TextView utilityTitle;
  /**
   * Set by the subclass's setDetail and read by getDetail and the binding pass.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.UtilityNotification mDetail;

  /**
   * Views arrive already cast, in this order: back, scroll content, date, image, title.
   */
  protected ActivityUtilityNotificationDetailBinding(Object component, View root, int localFieldCount, android.widget.ImageView back, android.widget.LinearLayout scrollContent, android.widget.TextView utilityDate, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView utilityImage, android.widget.TextView utilityTitle) {
    super(component, root, localFieldCount);
    this.back = back;
    this.scrollContent = scrollContent;
    this.utilityDate = utilityDate;
    this.utilityImage = utilityImage;
    this.utilityTitle = utilityTitle;
  }

  public abstract void setDetail(@Nullable hu.peltafen.onkormanyzatom.data.model.UtilityNotification detail);

  /**
   * Null until a detail is set.
   */
  @Nullable public hu.peltafen.onkormanyzatom.data.model.UtilityNotification getDetail() { return mDetail; }
}
