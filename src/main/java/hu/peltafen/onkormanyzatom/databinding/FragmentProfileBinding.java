/*
 * Holds typed references to the profile screen's text views and verified icon, plus one user
 * variable that a subclass writes into those views. The constructor only stores the views it is
 * given. The abstract setUser lets the subclass mark the user as changed and schedule a rebind,
 * while getUser reads back the stored field.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.UserData24;

/** Views and variables of fragment_profile. */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull public final TextView birthDate;
  @NonNull public final TextView changePassword;
  @NonNull public final TextView email;
  @NonNull public final TextView logout;
  @NonNull public final TextView modifyData;
  @NonNull public final TextView name;
  @NonNull public final TextView phoneNumber;
  @NonNull public final ImageView verifiedIcon;
  @NonNull public final TextView verifyAddress;
  /**
   * Null until setUser runs; the subclass reads it on each binding pass and treats null as no
   * user.
   */
  @Bindable protected UserData24 mUser;

  protected FragmentProfileBinding(Object component, View root, int localFieldCount, TextView birthDate, TextView changePassword, TextView email, TextView logout, TextView modifyData, TextView name, TextView phoneNumber, ImageView verifiedIcon, TextView verifyAddress) {
    super(component, root, localFieldCount);
    this.birthDate = birthDate;
    this.changePassword = changePassword;
    this.email = email;
    this.logout = logout;
    this.modifyData = modifyData;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.verifiedIcon = verifiedIcon;
    this.verifyAddress = verifyAddress;
  }

  /**
   * Implementations must store the value in mUser, because getUser returns that field.
   */
  public abstract void setUser(@Nullable UserData24 user);

  @Nullable public UserData24 getUser() { return mUser; }
}
