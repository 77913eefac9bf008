/*
 * Declares the login screen's five views and its LoginViewModel variable. The subclass supplies
 * setViewModel and the two-way wiring of the e-mail and password fields. The protected constructor
 * passes component, root and localFieldCount to ViewDataBinding, then stores each view in a final
 * field that callers use directly.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton;
import hu.peltafen.onkormanyzatom.view.login.LoginViewModel;

/** Views and variables of fragment_login. */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull public final EditText email;
  @NonNull public final TextView forgottenPassword;
  @NonNull public final ProgressButton loginBtn;
  @NonNull public final EditText password;
  @NonNull public final TextView register;
  /**
   * The current model, null until set; the subclass's watchers and rebind read it.
   */
  @Bindable protected LoginViewModel mViewModel;

  protected FragmentLoginBinding(Object component, View root, int localFieldCount, EditText email, TextView forgottenPassword, ProgressButton loginBtn, EditText password, TextView register) {
    super(component, root, localFieldCount);
    this.email = email;
    this.forgottenPassword = forgottenPassword;
    this.loginBtn = loginBtn;
    this.password = password;
    this.register = register;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable public LoginViewModel getViewModel() { return mViewModel; }
}
