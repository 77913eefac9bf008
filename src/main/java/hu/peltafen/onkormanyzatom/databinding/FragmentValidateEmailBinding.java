/*
 * Holds the four views of its layout, three TextViews and a ProgressButton, as public final fields
 * that a subclass fills from its mapped views. It declares no bindable variables.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton;

/** Views and variables of fragment_validate_email. */
public abstract class FragmentValidateEmailBinding extends ViewDataBinding {
  @NonNull public final TextView checkMail;
  @NonNull public final TextView email;
  @NonNull public final TextView loginBtn;
  @NonNull public final ProgressButton resend;

  /**
   * The subclass passes slots 4, 1, 3 and 2 of its bindings array in this parameter order, so the
   * two must stay in step.
   */
  protected FragmentValidateEmailBinding(Object component, View root, int localFieldCount, TextView checkMail, TextView email, TextView loginBtn, ProgressButton resend) {
    super(component, root, localFieldCount);
    this.checkMail = checkMail;
    this.email = email;
    this.loginBtn = loginBtn;
    this.resend = resend;
  }
}
