/*
 * Gives the main layout seven view handles, including the toolbar, title and logo, plus a bindable
 * title string. The subclass implements setTitle to bring new text into titleTv, and getTitle
 * returns the stored string.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_main. */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final ImageView municipalityLogo;
  @NonNull public final FrameLayout splashContainer;
  /**
   * The TextView that the subclass writes mTitle into.
   */
  @NonNull public final TextView titleTv;
  @NonNull public final ConstraintLayout toolbar;
  @NonNull public final ImageView toolbarExtra;
  @NonNull public final FrameLayout toolbarExtraContainer;
  /**
   * Null until setTitle is called.
   */
  @Bindable protected String mTitle;

  protected ActivityMainBinding(Object component, View root, int localFieldCount, ImageView back, ImageView municipalityLogo, FrameLayout splashContainer, TextView titleTv, ConstraintLayout toolbar, ImageView toolbarExtra, FrameLayout toolbarExtraContainer) {
    super(component, root, localFieldCount);
    this.back = back;
    this.municipalityLogo = municipalityLogo;
    this.splashContainer = splashContainer;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.toolbarExtra = toolbarExtra;
    this.toolbarExtraContainer = toolbarExtraContainer;
  }

  /**
   * The implementation stores the title in mTitle and schedules a rebind that updates titleTv.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable public String getTitle() { return mTitle; }
}
