/*
 * Holds an email field and a ProgressButton, both set once in the constructor, with no bindable
 * values; code using the binding reads the field and drives the button itself.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton;

/** Views and variables of fragment_forgot_password. */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull public final EditText email;
  @NonNull public final ProgressButton send;

  protected FragmentForgotPasswordBinding(Object component, View root, int localFieldCount, EditText email, ProgressButton send) {
    super(component, root, localFieldCount);
    this.email = email;
    this.send = send;
  }
}
