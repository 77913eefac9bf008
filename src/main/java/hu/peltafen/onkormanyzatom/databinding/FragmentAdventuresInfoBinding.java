/*
 * Declares the adventure introduction screen, whose only exposed view is the start text view, with
 * no bindable variables.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_adventures_info. */
public abstract class FragmentAdventuresInfoBinding extends ViewDataBinding {
  @NonNull public final TextView start;

  protected FragmentAdventuresInfoBinding(Object component, View root, int localFieldCount, TextView start) {
    super(component, root, localFieldCount);
    this.start = start;
  }
}
