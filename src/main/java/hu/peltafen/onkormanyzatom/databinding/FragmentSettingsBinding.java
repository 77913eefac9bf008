/*
 * Exposes the seven text rows of the settings layout as final fields. It has no bindable
 * variables, so it only gives typed access to these views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_settings. */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull public final TextView accessibilityGuide;
  @NonNull public final TextView notifications;
  @NonNull public final TextView privacyPolicy;
  @NonNull public final TextView profile;
  @NonNull public final TextView statements;
  @NonNull public final TextView system;
  @NonNull public final TextView termsOfUse;

  /**
   * The parameters are in alphabetical order, not screen order; the subclass maps slot numbers
   * onto them.
   */
  protected FragmentSettingsBinding(Object component, View root, int localFieldCount, TextView accessibilityGuide, TextView notifications, TextView privacyPolicy, TextView profile, TextView statements, TextView system, TextView termsOfUse) {
    super(component, root, localFieldCount);
    this.accessibilityGuide = accessibilityGuide;
    this.notifications = notifications;
    this.privacyPolicy = privacyPolicy;
    this.profile = profile;
    this.statements = statements;
    this.system = system;
    this.termsOfUse = termsOfUse;
  }
}
