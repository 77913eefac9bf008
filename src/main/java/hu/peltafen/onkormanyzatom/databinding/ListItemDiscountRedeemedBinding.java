/*
 * Base type for a layout that has no named views and no variables; it only passes its arguments on
 * to ViewDataBinding.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_discount_redeemed. */
public abstract class ListItemDiscountRedeemedBinding extends ViewDataBinding {

  protected ListItemDiscountRedeemedBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }
}
