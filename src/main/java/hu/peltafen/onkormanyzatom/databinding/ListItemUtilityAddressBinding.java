/*
 * Abstract base for a notification address row. It exposes the row's remove icon, keeps the bound
 * NotificationAddress for the subclass, and offers a static inflate for list_item_utility_address.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.NotificationAddress;

/** Views and variables of list_item_utility_address. */
public abstract class ListItemUtilityAddressBinding extends ViewDataBinding {
  /**
   * Exposed for callers. The binding writes no data to this view.
   */
  @NonNull public final ImageView remove;
  @Bindable protected NotificationAddress mAddress;

  protected ListItemUtilityAddressBinding(Object component, View root, int localFieldCount, ImageView remove) {
    super(component, root, localFieldCount);
    this.remove = remove;
  }

  public abstract void setAddress(@Nullable NotificationAddress address);

  /**
   * Returns whatever setAddress last stored, or null if none.
   */
  @Nullable public NotificationAddress getAddress() { return mAddress; }

  @NonNull
  public static ListItemUtilityAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with the default binding component and returns its binding. When
    // attachToRoot is true, the row is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_utility_address, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
