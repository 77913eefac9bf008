/*
 * Abstract holder of the benchmark dialog's two Lottie animation views and its title, message and
 * next text views, without bindable variables. The subclass finds the views and passes them to the
 * constructor.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

/** Views and variables of dialog_benchmark. */
public abstract class DialogBenchmarkBinding extends ViewDataBinding {
  @NonNull public final LottieAnimationView benchmarkAnimation;
  @NonNull public final TextView message;
  @NonNull public final TextView next;
  @NonNull public final LottieAnimationView premiumAnimation;
  @NonNull public final TextView title;

  /**
   * Order: benchmark animation, message, next, premium animation, title. It differs from the slot
   * order the subclass uses, so each argument is matched by name.
   */
  protected DialogBenchmarkBinding(Object component, View root, int localFieldCount, LottieAnimationView benchmarkAnimation, TextView message, TextView next, LottieAnimationView premiumAnimation, TextView title) {
    super(component, root, localFieldCount);
    this.benchmarkAnimation = benchmarkAnimation;
    this.message = message;
    this.next = next;
    this.premiumAnimation = premiumAnimation;
    this.title = title;
  }
}
