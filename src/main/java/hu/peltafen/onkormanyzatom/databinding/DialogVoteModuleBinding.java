/*
 * Declares the vote dialog's views as public final fields and one bindable menu module. setModule
 * is abstract, so the subclass that binds the module implements it. The constructor stores each
 * view once, and getModule reads the protected field the subclass writes.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.MenuModule;

/** Views and variables of dialog_vote_module. */
public abstract class DialogVoteModuleBinding extends ViewDataBinding {
  @NonNull public final TextView feedback;
  @NonNull public final FrameLayout feedbackContainer;
  @NonNull public final ImageView image;
  @NonNull public final TextView info;
  @NonNull public final TextView negative;
  @NonNull public final TextView positive;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView title;
  @NonNull public final LinearLayout voteActionContainer;
  /**
   * Written by the subclass's setModule; null until set.
   */
  @Bindable protected MenuModule mModule;

  /**
   * Takes the views in alphabetical field order. localFieldCount is passed through to
   * ViewDataBinding as the number of observed fields.
   */
  protected DialogVoteModuleBinding(Object component, View root, int localFieldCount, TextView feedback, FrameLayout feedbackContainer, ImageView image, TextView info, TextView negative, TextView positive, ProgressBar progressBar, TextView title, LinearLayout voteActionContainer) {
    super(component, root, localFieldCount);
    this.feedback = feedback;
    this.feedbackContainer = feedbackContainer;
    this.image = image;
    this.info = info;
    this.negative = negative;
    this.positive = positive;
    this.progressBar = progressBar;
    this.title = title;
    this.voteActionContainer = voteActionContainer;
  }

  /**
   * Implementations store the module and schedule a rebind of the views that depend on it.
   */
  public abstract void setModule(@Nullable MenuModule module);

  /**
   * Returns the last module passed to setModule, which may be null.
   */
  @Nullable public MenuModule getModule() { return mModule; }
}
