/*
 * Declares the privacy settings screen's binding as four exposed TextViews with no bindable
 * variables; callers work with them directly through the final fields. The constructor takes them
 * in alphabetical field order, so privacyEven comes first.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_privacy_settings. */
public abstract class FragmentPrivacySettingsBinding extends ViewDataBinding {
  @NonNull public final TextView privacyEven;
  @NonNull public final TextView privacyProblem;
  @NonNull public final TextView privacyQuestionnaire;
  @NonNull public final TextView privacyRegister;

  protected FragmentPrivacySettingsBinding(Object component, View root, int localFieldCount, TextView privacyEven, TextView privacyProblem, TextView privacyQuestionnaire, TextView privacyRegister) {
    super(component, root, localFieldCount);
    this.privacyEven = privacyEven;
    this.privacyProblem = privacyProblem;
    this.privacyQuestionnaire = privacyQuestionnaire;
    this.privacyRegister = privacyRegister;
  }
}
