/*
 * Declares the quiz screen's answer container and send button, plus a nullable Boolean that
 * controls whether sending is allowed. The setter is abstract so the subclass can schedule a
 * rebind.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_adventure_point_quiz. */
public abstract class FragmentAdventurePointQuizBinding extends ViewDataBinding {
  @NonNull public final LinearLayout container;
  @NonNull public final TextView send;
  @Bindable protected Boolean mEnabled;

  protected FragmentAdventurePointQuizBinding(Object component, View root, int localFieldCount, LinearLayout container, TextView send) {
    super(component, root, localFieldCount);
    this.container = container;
    this.send = send;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable public Boolean getEnabled() { return mEnabled; }
}
