/*
 * Gives the adventure point detail layout three view handles and one bindable point. A subclass
 * passes the views to the protected constructor and implements setPoint, and getPoint returns
 * whatever was last stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.adventure.Point;

/** Views and variables of activity_adventure_point_detail. */
public abstract class ActivityAdventurePointDetailBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final FrameLayout fragmentContainer;
  @NonNull public final ConstraintLayout imageContainer;
  @Bindable protected Point mPoint;

  protected ActivityAdventurePointDetailBinding(Object component, View root, int localFieldCount, ImageView back, FrameLayout fragmentContainer, ConstraintLayout imageContainer) {
    super(component, root, localFieldCount);
    this.back = back;
    this.fragmentContainer = fragmentContainer;
    this.imageContainer = imageContainer;
  }

  /**
   * The implementation decides how storing a point updates the views and must keep mPoint in step
   * for getPoint.
   */
  public abstract void setPoint(@Nullable Point point);

  @Nullable public Point getPoint() { return mPoint; }
}
