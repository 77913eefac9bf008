/*
 * Exposes four views of the QR-scanning layout, including a CameraX preview surface, as final
 * fields set once by the protected constructor. There are no bindable variables.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_club_card_qr_scanning. */
public abstract class ActivityClubCardQrScanningBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView back;
  /**
   * A CameraX PreviewView, the surface that a Preview use case renders the camera image into.
   */
  @NonNull public final androidx.camera.view.PreviewView cameraPreview;
  @NonNull public final android.view.View flashView;
  @NonNull public final android.widget.TextView message;

  /**
   * The order of the view parameters must match the arguments the subclass passes.
   */
  protected ActivityClubCardQrScanningBinding(Object component, View root, int localFieldCount, android.widget.ImageView back, androidx.camera.view.PreviewView cameraPreview, android.view.View flashView, android.widget.TextView message) {
    super(component, root, localFieldCount);
    this.back = back;
    this.cameraPreview = cameraPreview;
    this.flashView = flashView;
    this.message = message;
  }
}
