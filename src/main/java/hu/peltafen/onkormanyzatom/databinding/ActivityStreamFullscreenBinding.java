/*
 * Abstract holder of the fullscreen stream layout's back button, error text and ExoPlayer
 * PlayerView, with no bindable variables. The subclass looks the views up and passes them in.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_stream_fullscreen. */
public abstract class ActivityStreamFullscreenBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView back;
  @NonNull public final android.widget.TextView error;
  @NonNull public final com.google.android.exoplayer2.ui.PlayerView player;

  protected ActivityStreamFullscreenBinding(Object component, View root, int localFieldCount, android.widget.ImageView back, android.widget.TextView error, com.google.android.exoplayer2.ui.PlayerView player) {
    super(component, root, localFieldCount);
    this.back = back;
    this.error = error;
    this.player = player;
  }
}
