/*
 * Holds direct references to the views of the first registration page as final fields that the
 * constructor fills once. It also holds three bindable variables: the view model, the birth
 * statement text and the progress flag. The setters are abstract, so the subclass decides how a
 * new value reaches the views. The getters only return the last value stored in the protected
 * fields, which stay null until a setter runs.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.view.registration.RegistrationViewModel;

/** Views and variables of fragment_registration_page_1. */
public abstract class FragmentRegistrationPage1Binding extends ViewDataBinding {
  @NonNull public final TextView birthStatement;
  @NonNull public final CheckBox birthStatementCb;
  @NonNull public final EditText birthdayValueText;
  @NonNull public final EditText email;
  @NonNull public final ImageView eye;
  @NonNull public final ImageView eyeAgain;
  @NonNull public final EditText name;
  @NonNull public final EditText password;
  @NonNull public final EditText passwordAgain;
  @NonNull public final FrameLayout register;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final TextView textView;
  @NonNull public final View topBarrier;
  /**
   * Read by the subclass's text watchers and binding pass; while it is null, edits in the text
   * fields are not written anywhere.
   */
  @Bindable protected RegistrationViewModel mViewModel;
  @Bindable protected Spanned mStatementText;
  @Bindable protected Boolean mProgressVisible;

  /**
   * The subclass passes views it has already located in the inflated root; localFieldCount is the
   * number of observable slots the parent tracks for change listeners.
   */
  protected FragmentRegistrationPage1Binding(Object component, View root, int localFieldCount, TextView birthStatement, CheckBox birthStatementCb, EditText birthdayValueText, EditText email, ImageView eye, ImageView eyeAgain, EditText name, EditText password, EditText passwordAgain, FrameLayout register, NestedScrollView scrollView, TextView textView, View topBarrier) {
    super(component, root, localFieldCount);
    this.birthStatement = birthStatement;
    this.birthStatementCb = birthStatementCb;
    this.birthdayValueText = birthdayValueText;
    this.email = email;
    this.eye = eye;
    this.eyeAgain = eyeAgain;
    this.name = name;
    this.password = password;
    this.passwordAgain = passwordAgain;
    this.register = register;
    this.scrollView = scrollView;
    this.textView = textView;
    this.topBarrier = topBarrier;
  }

  /**
   * The implementation in this package stores the value, marks it dirty and schedules a rebind;
   * null is accepted and makes the text fields receive null and the birth date field disabled.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable public RegistrationViewModel getViewModel() { return mViewModel; }

  public abstract void setStatementText(@Nullable Spanned statementText);

  @Nullable public Spanned getStatementText() { return mStatementText; }

  /**
   * A null flag is accepted here; how it maps to visibility is left to the binding helper that
   * receives it.
   */
  public abstract void setProgressVisible(@Nullable Boolean progressVisible);

  @Nullable public Boolean getProgressVisible() { return mProgressVisible; }
}
