/*
 * Abstract holder of the splash layout's logo and container views, with no bindable variables. The
 * concrete subclass looks the views up and passes them to the constructor.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_splash. */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull public final ImageView logo;
  @NonNull public final FrameLayout splashContainer;

  protected ActivitySplashBinding(Object component, View root, int localFieldCount, ImageView logo, FrameLayout splashContainer) {
    super(component, root, localFieldCount);
    this.logo = logo;
    this.splashContainer = splashContainer;
  }
}
