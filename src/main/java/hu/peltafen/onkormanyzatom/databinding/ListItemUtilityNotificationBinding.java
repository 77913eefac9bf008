/*
 * Abstract base for a utility announcement card. It exposes the date, icon and title views, and
 * keeps the bound UtilityNotification for its subclass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_utility_notification. */
public abstract class ListItemUtilityNotificationBinding extends ViewDataBinding {
  /**
   * The date is exposed; the subclass also writes into it.
   */
  @NonNull public final android.widget.TextView utilityDate;
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView utilityImage;
  @NonNull public final android.widget.TextView utilityTitle;
  /**
   * Assigned by setUtility. Null means no announcement is bound, and getUtility returns it as is.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.UtilityNotification mUtility;

  protected ListItemUtilityNotificationBinding(Object component, View root, int localFieldCount, android.widget.TextView utilityDate, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView utilityImage, android.widget.TextView utilityTitle) {
    super(component, root, localFieldCount);
    this.utilityDate = utilityDate;
    this.utilityImage = utilityImage;
    this.utilityTitle = utilityTitle;
  }

  public abstract void setUtility(@Nullable hu.peltafen.onkormanyzatom.data.model.UtilityNotification utility);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.UtilityNotification getUtility() { return mUtility; }
}
