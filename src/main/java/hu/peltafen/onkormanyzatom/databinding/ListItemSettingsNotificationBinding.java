/*
 * Abstract base for a notification settings row. It exposes the row's CheckBox, keeps the bound
 * UtilityOrganization for the subclass, and offers a static inflate for the
 * list_item_settings_notification layout.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.UtilityOrganization;

/** Views and variables of list_item_settings_notification. */
public abstract class ListItemSettingsNotificationBinding extends ViewDataBinding {
  /**
   * Public so callers can read or change the checked state. The subclass writes only its text.
   */
  @NonNull public final CheckBox checkbox;
  @Bindable protected UtilityOrganization mOrganization;

  protected ListItemSettingsNotificationBinding(Object component, View root, int localFieldCount, CheckBox checkbox) {
    super(component, root, localFieldCount);
    this.checkbox = checkbox;
  }

  public abstract void setOrganization(@Nullable UtilityOrganization organization);

  /**
   * Returns whatever setOrganization last stored, or null if none.
   */
  @Nullable public UtilityOrganization getOrganization() { return mOrganization; }

  @NonNull
  public static ListItemSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with the default binding component and returns its binding. When
    // attachToRoot is true, the inflated row is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_settings_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
