/*
 * Holds the views of a row for a Point from the adventure model: the pointName text, the arrow,
 * the taskIcon with the taskIconTop and taskIconBottom views, their iconContainer, and the view
 * named completed. The views arrive through the constructor and stay fixed. setPoint is abstract,
 * so a subclass decides how a new point marks the row for rebinding, and getPoint returns the last
 * point stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.adventure.Point;

/** Views and variables of list_item_point. */
public abstract class ListItemPointBinding extends ViewDataBinding {
  @NonNull public final ImageView arrow;
  @NonNull public final View completed;
  @NonNull public final RelativeLayout iconContainer;
  @NonNull public final TextView pointName;
  @NonNull public final ImageView taskIcon;
  @NonNull public final View taskIconBottom;
  @NonNull public final View taskIconTop;
  /**
   * Null until a subclass's setPoint stores a point.
   */
  @Bindable protected Point mPoint;

  protected ListItemPointBinding(Object component, View root, int localFieldCount, ImageView arrow, View completed, RelativeLayout iconContainer, TextView pointName, ImageView taskIcon, View taskIconBottom, View taskIconTop) {
    super(component, root, localFieldCount);
    this.arrow = arrow;
    this.completed = completed;
    this.iconContainer = iconContainer;
    this.pointName = pointName;
    this.taskIcon = taskIcon;
    this.taskIconBottom = taskIconBottom;
    this.taskIconTop = taskIconTop;
  }

  public abstract void setPoint(@Nullable Point point);

  @Nullable public Point getPoint() { return mPoint; }
}
