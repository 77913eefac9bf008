/*
 * Gives code that inflates the adventure detail layout public handles to its views and one
 * bindable adventure. A subclass resolves the views and passes them to the protected constructor,
 * which sets each final field once. The subclass also implements setAdventure, which decides how a
 * new value reaches the views, while getAdventure only returns the stored reference.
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
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure;

/** Views and variables of activity_adventure_detail. */
public abstract class ActivityAdventureDetailBinding extends ViewDataBinding {
  /**
   * These handles are marked NonNull, but the constructor does not check them. It relies on the
   * subclass passing views that were resolved.
   */
  @NonNull public final ImageView back;
  @NonNull public final ImageView btn1;
  @NonNull public final ImageView btn2;
  @NonNull public final ImageView btn3;
  @NonNull public final ImageView btn4;
  @NonNull public final ImageView btn5;
  @NonNull public final ImageView btn6;
  @NonNull public final ImageView btn7;
  @NonNull public final ImageView close;
  @NonNull public final FrameLayout fragmentContainer;
  @NonNull public final View fragmentContainerShadow;
  @NonNull public final ConstraintLayout imageContainer;
  @NonNull public final View indicator;
  @NonNull public final View insetView;
  @NonNull public final ConstraintLayout navigationButtonContainer;
  @NonNull public final FrameLayout taskContainer;
  @NonNull public final FrameLayout taskFragmentsContainer;
  @Bindable protected Adventure mAdventure;

  /**
   * localFieldCount goes straight to ViewDataBinding. The view arguments must come in exactly this
   * order, because most of them share the type ImageView and a swap would still compile.
   */
  protected ActivityAdventureDetailBinding(Object component, View root, int localFieldCount, ImageView back, ImageView btn1, ImageView btn2, ImageView btn3, ImageView btn4, ImageView btn5, ImageView btn6, ImageView btn7, ImageView close, FrameLayout fragmentContainer, View fragmentContainerShadow, ConstraintLayout imageContainer, View indicator, View insetView, ConstraintLayout navigationButtonContainer, FrameLayout taskContainer, FrameLayout taskFragmentsContainer) {
    super(component, root, localFieldCount);
    this.back = back;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.close = close;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerShadow = fragmentContainerShadow;
    this.imageContainer = imageContainer;
    this.indicator = indicator;
    this.insetView = insetView;
    this.navigationButtonContainer = navigationButtonContainer;
    this.taskContainer = taskContainer;
    this.taskFragmentsContainer = taskFragmentsContainer;
  }

  /**
   * An implementation must store the value in mAdventure so that getAdventure sees it, and must
   * schedule a rebind.
   */
  public abstract void setAdventure(@Nullable Adventure adventure);

  /**
   * Returns null until an adventure is set, or after null is set.
   */
  @Nullable public Adventure getAdventure() { return mAdventure; }
}
