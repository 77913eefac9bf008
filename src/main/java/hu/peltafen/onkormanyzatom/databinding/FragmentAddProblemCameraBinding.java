/*
 * Declares the photo card's views: a camera preview, the taken photo, an open-camera layout, and
 * the close and shutter images. Holds no bindable variables. getRoot narrows the root view's type
 * to CardView.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_add_problem_camera. */
public abstract class FragmentAddProblemCameraBinding extends ViewDataBinding {
  /**
   * A CameraX PreviewView, taken from slot 1 of the subclass's bindings.
   */
  @NonNull public final androidx.camera.view.PreviewView cameraPreview;
  @NonNull public final android.widget.ImageView close;
  @NonNull public final android.widget.LinearLayout openCamera;
  @NonNull public final android.widget.ImageView photo;
  @NonNull public final android.widget.ImageView takePhoto;

  protected FragmentAddProblemCameraBinding(Object component, View root, int localFieldCount, androidx.camera.view.PreviewView cameraPreview, android.widget.ImageView close, android.widget.LinearLayout openCamera, android.widget.ImageView photo, android.widget.ImageView takePhoto) {
    super(component, root, localFieldCount);
    this.cameraPreview = cameraPreview;
    this.close = close;
    this.openCamera = openCamera;
    this.photo = photo;
    this.takePhoto = takePhoto;
  }

  /**
   * Casts the root to CardView so callers can use card methods directly. A layout whose root is
   * another view type makes this throw ClassCastException.
   */
  @NonNull @Override public androidx.cardview.widget.CardView getRoot() { return (androidx.cardview.widget.CardView) super.getRoot(); }
}
