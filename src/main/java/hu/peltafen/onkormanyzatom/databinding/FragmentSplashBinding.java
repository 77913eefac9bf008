/*
 * Holds the splash screen's background image, error text and animated logo, as found in the
 * inflated layout. No bindable values are declared, so the screen's own code drives these three
 * views directly.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

/** Views and variables of fragment_splash. */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull public final ImageView background;
  @NonNull public final TextView error;
  @NonNull public final LottieAnimationView logo;

  protected FragmentSplashBinding(Object component, View root, int localFieldCount, ImageView background, TextView error, LottieAnimationView logo) {
    super(component, root, localFieldCount);
    this.background = background;
    this.error = error;
    this.logo = logo;
  }
}
