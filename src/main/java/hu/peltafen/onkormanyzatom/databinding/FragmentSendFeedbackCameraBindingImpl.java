/*
 * Locates the camera layout's views by id and hands them to the parent. There are no variables or
 * observed fields, so every binding callback does nothing beyond clearing the dirty mask.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Finds the views of fragment_send_feedback_camera; it has no variables. */
public class FragmentSendFeedbackCameraBindingImpl extends FragmentSendFeedbackCameraBinding {
  /**
   * Slots 1 to 5 are found by id; slot 0, the root card, is the only tagged view, so the array
   * holds 6 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.camera_preview, 1);
    sViewsWithIds.put(R.id.photo, 2);
    sViewsWithIds.put(R.id.open_camera, 3);
    sViewsWithIds.put(R.id.close, 4);
    sViewsWithIds.put(R.id.take_photo, 5);
  }
  /**
   * The root is kept separately so its tag can be cleared; nothing else in this class reads it.
   */
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentSendFeedbackCameraBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private FragmentSendFeedbackCameraBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (androidx.camera.view.PreviewView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids exist for this layout, so every id is reported as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the mask, so hasPendingBindings turns false after a pass.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
