/*
 * Base binding for a helpline row: it keeps the icon, name and number views handed in by its
 * subclass and the HelpYouPhone being shown, which getPhone returns and the abstract setPhone must
 * store.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_help_you_call. */
public abstract class ListItemHelpYouCallBinding extends ViewDataBinding {
  /**
   * The subclass's executeBindings writes nothing to this icon; only the two text views take data
   * from mPhone.
   */
  @NonNull public final android.widget.ImageView phoneIcon;
  @NonNull public final android.widget.TextView phoneName;
  @NonNull public final android.widget.TextView phoneNumber;
  /**
   * Null until setPhone runs; a null phone makes both texts empty on the next bind.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.HelpYouPhone mPhone;

  protected ListItemHelpYouCallBinding(Object component, View root, int localFieldCount, android.widget.ImageView phoneIcon, android.widget.TextView phoneName, android.widget.TextView phoneNumber) {
    super(component, root, localFieldCount);
    this.phoneIcon = phoneIcon;
    this.phoneName = phoneName;
    this.phoneNumber = phoneNumber;
  }

  public abstract void setPhone(@Nullable hu.peltafen.onkormanyzatom.data.model.HelpYouPhone phone);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.HelpYouPhone getPhone() { return mPhone; }
}
