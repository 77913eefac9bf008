/*
 * Holds three text views of the statements settings screen: terms of use, privacy policy and the
 * accessibility guide, as found in the inflated layout. No bindable values are declared, so the
 * screen's own code sets up these views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_statements_settings. */
public abstract class FragmentStatementsSettingsBinding extends ViewDataBinding {
  @NonNull public final TextView accessibilityGuide;
  @NonNull public final TextView privacyPolicy;
  @NonNull public final TextView termsOfUse;

  protected FragmentStatementsSettingsBinding(Object component, View root, int localFieldCount, TextView accessibilityGuide, TextView privacyPolicy, TextView termsOfUse) {
    super(component, root, localFieldCount);
    this.accessibilityGuide = accessibilityGuide;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
  }
}
