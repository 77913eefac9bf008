/*
 * Holds the system settings screen's premium switch and its two labels, on and off, as found in
 * the inflated layout. No bindable values are declared, so the screen's own code reads and sets
 * the switch.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_system_settings. */
public abstract class FragmentSystemSettingsBinding extends ViewDataBinding {
  @NonNull public final SwitchCompat premium;
  @NonNull public final TextView premiumOff;
  @NonNull public final TextView premiumOn;

  protected FragmentSystemSettingsBinding(Object component, View root, int localFieldCount, SwitchCompat premium, TextView premiumOff, TextView premiumOn) {
    super(component, root, localFieldCount);
    this.premium = premium;
    this.premiumOff = premiumOff;
    this.premiumOn = premiumOn;
  }
}
