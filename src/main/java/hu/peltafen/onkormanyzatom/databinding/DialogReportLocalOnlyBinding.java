/*
 * Abstract holder of the local-only report dialog's five text views (latitude, longitude, message,
 * ok and title), with no bindable variables. A subclass passes them to the constructor in that
 * order.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views and variables of dialog_report_local_only. */
public abstract class DialogReportLocalOnlyBinding extends ViewDataBinding {
  @NonNull public final TextView latitude;
  @NonNull public final TextView longitude;
  @NonNull public final TextView message;
  @NonNull public final TextView ok;
  @NonNull public final TextView title;

  /**
   * The int goes unchanged to ViewDataBinding as the observed-field count; the five views are
   * stored as given.
   */
  protected DialogReportLocalOnlyBinding(Object component, View root, int localFieldCount, TextView latitude, TextView longitude, TextView message, TextView ok, TextView title) {
    super(component, root, localFieldCount);
    this.latitude = latitude;
    this.longitude = longitude;
    this.message = message;
    this.ok = ok;
    this.title = title;
  }
}
