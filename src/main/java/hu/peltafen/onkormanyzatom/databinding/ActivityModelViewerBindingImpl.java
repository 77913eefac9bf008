/*
 * Finds activity_model_viewer's views and hands them to the base class, which only stores them.
 * With no variables and no observed fields, setVariable rejects every id, onFieldChange reports no
 * change, and executeBindings just clears the dirty flags, so hasPendingBindings turns false after
 * the first pass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** The 3D model viewer: no variables. */
public class ActivityModelViewerBindingImpl extends ActivityModelViewerBinding {
  /**
   * Id-to-slot map for mapBindings; slot 0 is the root, which is why the array is sized 7 for six
   * ids.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sceneView, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.viewer_ar_btn, 3);
    sViewsWithIds.put(R.id.viewer_ar_text, 4);
    sViewsWithIds.put(R.id.model_inset, 5);
    sViewsWithIds.put(R.id.back, 6);
  }
  private long mDirtyFlags = -1L;

  public ActivityModelViewerBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }

  private ActivityModelViewerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The root RelativeLayout at slot 0 becomes modelRoot, so the binding's root and modelRoot are
    // the same view.
    super(component, root, 0, (ImageView) bindings[6], (TextView) bindings[2], (View) bindings[5], (RelativeLayout) bindings[0], (FrameLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id, telling the caller this layout has no such variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
  }
}
