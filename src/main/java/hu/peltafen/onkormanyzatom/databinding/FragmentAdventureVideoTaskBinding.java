/*
 * Declares the video task screen's video player view and a bindable task. The setter is abstract
 * so the subclass can schedule a rebind, and getTask returns the last task set, or null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import hu.peltafen.onkormanyzatom.data.model.adventure.Task;

/** Views and variables of fragment_adventure_video_task. */
public abstract class FragmentAdventureVideoTaskBinding extends ViewDataBinding {
  @NonNull public final YouTubePlayerView youtubePlayer;
  @Bindable protected Task mTask;

  protected FragmentAdventureVideoTaskBinding(Object component, View root, int localFieldCount, YouTubePlayerView youtubePlayer) {
    super(component, root, localFieldCount);
    this.youtubePlayer = youtubePlayer;
  }

  public abstract void setTask(@Nullable Task task);

  @Nullable public Task getTask() { return mTask; }
}
