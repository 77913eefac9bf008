/*
 * Holds the audio task screen's seek bar and play image, plus one bindable Task. The subclass
 * implements setTask to bind the task's description.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.adventure.Task;

/** Views and variables of fragment_adventure_audio_task. */
public abstract class FragmentAdventureAudioTaskBinding extends ViewDataBinding {
  /**
   * Found by id, in slot 3 of the subclass's bindings.
   */
  @NonNull public final SeekBar audioSeekBar;
  @NonNull public final ImageView play;
  /**
   * Null until setTask runs.
   */
  @Bindable protected Task mTask;

  protected FragmentAdventureAudioTaskBinding(Object component, View root, int localFieldCount, SeekBar audioSeekBar, ImageView play) {
    super(component, root, localFieldCount);
    this.audioSeekBar = audioSeekBar;
    this.play = play;
  }

  /**
   * Implementations store the task and schedule a rebind.
   */
  public abstract void setTask(@Nullable Task task);

  @Nullable public Task getTask() { return mTask; }
}
