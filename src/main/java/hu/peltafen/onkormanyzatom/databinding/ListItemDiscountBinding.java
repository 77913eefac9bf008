/*
 * Declares the text and image views of a discount row together with the discount variable, which
 * the subclass's setter stores and binds. getDiscount returns the last value set, or null before
 * any.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_discount. */
public abstract class ListItemDiscountBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView deadline;
  @NonNull public final android.widget.TextView discountLabel;
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image;
  @NonNull public final android.widget.TextView partner;
  @NonNull public final android.widget.TextView title;
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.Discount mDiscount;

  /**
   * The constructor only stores views that the subclass has already found and cast. The subclass
   * passes 0 for localFieldCount, which matches its onFieldChange that never reacts.
   */
  protected ListItemDiscountBinding(Object component, View root, int localFieldCount, android.widget.TextView deadline, android.widget.TextView discountLabel, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image, android.widget.TextView partner, android.widget.TextView title) {
    super(component, root, localFieldCount);
    this.deadline = deadline;
    this.discountLabel = discountLabel;
    this.image = image;
    this.partner = partner;
    this.title = title;
  }

  public abstract void setDiscount(@Nullable hu.peltafen.onkormanyzatom.data.model.Discount discount);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.Discount getDiscount() { return mDiscount; }
}
