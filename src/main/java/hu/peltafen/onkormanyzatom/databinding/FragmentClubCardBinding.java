/*
 * Holds typed references to the club card screen's card graphic, description, warning text and
 * redeem text. It declares no bindable variables. The subclass finds these four views and passes
 * them through the constructor, which stores them as final fields.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_club_card. */
public abstract class FragmentClubCardBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView cardRedeem;
  @NonNull public final android.widget.TextView desc;
  @NonNull public final android.widget.ImageView theCardGraphic;
  @NonNull public final android.widget.TextView warning;

  protected FragmentClubCardBinding(Object component, View root, int localFieldCount, android.widget.TextView cardRedeem, android.widget.TextView desc, android.widget.ImageView theCardGraphic, android.widget.TextView warning) {
    super(component, root, localFieldCount);
    this.cardRedeem = cardRedeem;
    this.desc = desc;
    this.theCardGraphic = theCardGraphic;
    this.warning = warning;
  }
}
