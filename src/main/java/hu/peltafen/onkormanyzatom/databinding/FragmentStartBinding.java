/*
 * Exposes the start screen's sign-in options and their container as final view fields. The options
 * are a plain login, registration, two social logins and an anonymous login button. Two bindable
 * values, a progress-visibility flag and a view model, are stored here. Both are set through
 * abstract setters, so the subclass can record which one changed and schedule a rebind.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton;
import hu.peltafen.onkormanyzatom.view.start.StartViewModel;

/** Views and variables of fragment_start. */
public abstract class FragmentStartBinding extends ViewDataBinding {
  @NonNull public final TextView login;
  @NonNull public final ProgressButton loginAnonymous;
  @NonNull public final TextView loginWithFacebook;
  @NonNull public final TextView loginWithGoogle;
  @NonNull public final TextView registration;
  @NonNull public final LinearLayout topContainer;
  /**
   * A boxed Boolean, so null is a possible value distinct from false; it is passed to the progress
   * overlay on rebind.
   */
  @Bindable protected Boolean mProgressVisible;
  /**
   * Stored by setViewModel and returned by getViewModel; null until set.
   */
  @Bindable protected StartViewModel mViewModel;

  protected FragmentStartBinding(Object component, View root, int localFieldCount, TextView login, ProgressButton loginAnonymous, TextView loginWithFacebook, TextView loginWithGoogle, TextView registration, LinearLayout topContainer) {
    super(component, root, localFieldCount);
    this.login = login;
    this.loginAnonymous = loginAnonymous;
    this.loginWithFacebook = loginWithFacebook;
    this.loginWithGoogle = loginWithGoogle;
    this.registration = registration;
    this.topContainer = topContainer;
  }

  /**
   * An implementation must store the value in mProgressVisible, because the binding pass reads the
   * field.
   */
  public abstract void setProgressVisible(@Nullable Boolean progressVisible);

  @Nullable public Boolean getProgressVisible() { return mProgressVisible; }

  public abstract void setViewModel(@Nullable StartViewModel viewModel);

  @Nullable public StartViewModel getViewModel() { return mViewModel; }
}
