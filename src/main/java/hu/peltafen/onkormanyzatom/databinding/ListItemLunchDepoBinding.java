/*
 * Base binding for a lunch payment row: it keeps the root card as lunchRoot and the LunchPayment
 * being shown, with setLunch left abstract and getLunch returning the stored value.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_lunch_depo. */
public abstract class ListItemLunchDepoBinding extends ViewDataBinding {
  /**
   * This card is the row's root view itself, so callers reach it without a cast.
   */
  @NonNull public final androidx.cardview.widget.CardView lunchRoot;
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.LunchPayment mLunch;

  protected ListItemLunchDepoBinding(Object component, View root, int localFieldCount, androidx.cardview.widget.CardView lunchRoot) {
    super(component, root, localFieldCount);
    this.lunchRoot = lunchRoot;
  }

  public abstract void setLunch(@Nullable hu.peltafen.onkormanyzatom.data.model.LunchPayment lunch);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.LunchPayment getLunch() { return mLunch; }
}
