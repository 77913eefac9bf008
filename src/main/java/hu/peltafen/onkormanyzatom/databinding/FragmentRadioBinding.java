/*
 * Holds the radio screen's six views: the error and message texts, the title, the image, the play
 * icon and the progress bar. There are no bound variables. The subclass finds the views and passes
 * them to the constructor, which stores them in public fields for the screen code to drive.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_radio. */
public abstract class FragmentRadioBinding extends ViewDataBinding {
  @NonNull public final TextView error;
  @NonNull public final ImageView image;
  @NonNull public final TextView message;
  @NonNull public final ImageView play;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView title;

  protected FragmentRadioBinding(Object component, View root, int localFieldCount, TextView error, ImageView image, TextView message, ImageView play, ProgressBar progressBar, TextView title) {
    super(component, root, localFieldCount);
    this.error = error;
    this.image = image;
    this.message = message;
    this.play = play;
    this.progressBar = progressBar;
    this.title = title;
  }
}
