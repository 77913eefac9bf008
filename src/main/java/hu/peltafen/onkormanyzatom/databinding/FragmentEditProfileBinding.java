/*
 * Declares the profile-editing screen's views and two bindable values, a progress flag and the
 * user record, which a subclass turns into view updates. The views are handed in once through the
 * constructor and never reassigned. The values change only through the abstract setters, and the
 * getters just return what was last stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.UserData24;

/** Views and variables of fragment_edit_profile. */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull public final EditText birthDate;
  @NonNull public final EditText email;
  @NonNull public final EditText name;
  @NonNull public final EditText phoneNumber;
  @NonNull public final TextView save;
  /**
   * Boxed, so it may be null, and written only by the subclass's setProgress.
   */
  @Bindable protected Boolean mProgress;
  @Bindable protected UserData24 mUser;

  /**
   * Arguments follow field-name order, not the order of slots in the bindings array the subclass
   * draws them from.
   */
  protected FragmentEditProfileBinding(Object component, View root, int localFieldCount, EditText birthDate, EditText email, EditText name, EditText phoneNumber, TextView save) {
    super(component, root, localFieldCount);
    this.birthDate = birthDate;
    this.email = email;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.save = save;
  }

  public abstract void setProgress(@Nullable Boolean progress);

  @Nullable public Boolean getProgress() { return mProgress; }

  public abstract void setUser(@Nullable UserData24 user);

  @Nullable public UserData24 getUser() { return mUser; }
}
