/*
 * Declares typed references to the change-password form's views: three password fields with their
 * eye icons, a checkbox and the save button. It also declares one bindable Boolean, progress. The
 * subclass supplies the views and implements setProgress, and getProgress returns the stored
 * value, which may be null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_change_password. */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull public final EditText currentPassword;
  @NonNull public final ImageView currentPwEye;
  @NonNull public final ImageView eye;
  @NonNull public final ImageView eyeAgain;
  @NonNull public final CheckBox logoutAllUserCb;
  @NonNull public final EditText password;
  @NonNull public final EditText passwordAgain;
  @NonNull public final TextView save;
  /**
   * A boxed Boolean, so it can hold null as well as true and false. It stays null until
   * setProgress is first called.
   */
  @Bindable protected Boolean mProgress;

  protected FragmentChangePasswordBinding(Object component, View root, int localFieldCount, EditText currentPassword, ImageView currentPwEye, ImageView eye, ImageView eyeAgain, CheckBox logoutAllUserCb, EditText password, EditText passwordAgain, TextView save) {
    super(component, root, localFieldCount);
    this.currentPassword = currentPassword;
    this.currentPwEye = currentPwEye;
    this.eye = eye;
    this.eyeAgain = eyeAgain;
    this.logoutAllUserCb = logoutAllUserCb;
    this.password = password;
    this.passwordAgain = passwordAgain;
    this.save = save;
  }

  public abstract void setProgress(@Nullable Boolean progress);

  @Nullable public Boolean getProgress() { return mProgress; }
}
