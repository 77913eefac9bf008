/*
 * Abstract base for a user-type checkbox row. It exposes the CheckBox, keeps the bound UserType
 * for the subclass, and offers a static inflate for the list_item_user_type layout.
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
import hu.peltafen.onkormanyzatom.data.model.UserType;

/** Views and variables of list_item_user_type. */
public abstract class ListItemUserTypeBinding extends ViewDataBinding {
  /**
   * Public so callers can read or change the checked state. The subclass sets only its text.
   */
  @NonNull public final CheckBox checkbox;
  @Bindable protected UserType mUserType;

  protected ListItemUserTypeBinding(Object component, View root, int localFieldCount, CheckBox checkbox) {
    super(component, root, localFieldCount);
    this.checkbox = checkbox;
  }

  public abstract void setUserType(@Nullable UserType userType);

  /**
   * Returns whatever setUserType last stored, or null if none.
   */
  @Nullable public UserType getUserType() { return mUserType; }

  @NonNull
  public static ListItemUserTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with the default binding component and returns its binding. When
    // attachToRoot is true, the row is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_user_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
