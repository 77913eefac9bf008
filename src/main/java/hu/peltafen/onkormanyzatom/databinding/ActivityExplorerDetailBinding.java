/*
 * Gives the explorer detail layout five view handles and one bindable EducationTrail. A subclass
 * passes the views to the protected constructor and implements setTrail, and getTrail returns the
 * stored trail.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.EducationTrail;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;

/** Views and variables of activity_explorer_detail. */
public abstract class ActivityExplorerDetailBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  /**
   * The same PlaceholderImageView type that the adventure binding fills through
   * PlaceholderImageViewKt.load.
   */
  @NonNull public final PlaceholderImageView image;
  /**
   * number is a RelativeLayout container, not a TextView, so any text inside it has to be reached
   * through its children.
   */
  @NonNull public final RelativeLayout number;
  @NonNull public final TextView place;
  @NonNull public final LinearLayout scrollContent;
  /**
   * Null until setTrail is called, and filled only by the subclass.
   */
  @Bindable protected EducationTrail mTrail;

  protected ActivityExplorerDetailBinding(Object component, View root, int localFieldCount, ImageView back, PlaceholderImageView image, RelativeLayout number, TextView place, LinearLayout scrollContent) {
    super(component, root, localFieldCount);
    this.back = back;
    this.image = image;
    this.number = number;
    this.place = place;
    this.scrollContent = scrollContent;
  }

  /**
   * The implementation must store the value in mTrail and schedule a rebind.
   */
  public abstract void setTrail(@Nullable EducationTrail trail);

  @Nullable public EducationTrail getTrail() { return mTrail; }
}
