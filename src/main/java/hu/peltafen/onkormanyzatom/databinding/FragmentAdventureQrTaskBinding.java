/*
 * Declares the QR task screen's camera preview and image view, plus a bindable task. The setter is
 * abstract so the subclass can schedule a rebind, and getTask returns the last task set, or null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.adventure.Task;

/** Views and variables of fragment_adventure_qr_task. */
public abstract class FragmentAdventureQrTaskBinding extends ViewDataBinding {
  @NonNull public final PreviewView cameraPreview;
  @NonNull public final ImageView readImage;
  @Bindable protected Task mTask;

  protected FragmentAdventureQrTaskBinding(Object component, View root, int localFieldCount, PreviewView cameraPreview, ImageView readImage) {
    super(component, root, localFieldCount);
    this.cameraPreview = cameraPreview;
    this.readImage = readImage;
  }

  public abstract void setTask(@Nullable Task task);

  @Nullable public Task getTask() { return mTask; }
}
