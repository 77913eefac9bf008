/*
 * Locates activity_panorama's views by id and passes them to the base class in its constructor
 * order, which differs from slot order (back is slot 4 but comes first). Nothing is data-driven:
 * setVariable refuses every id and executeBindings only zeroes the dirty flags, so the one pass
 * queued by the constructor's invalidateAll leaves the views as inflated.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import hu.peltafen.onkormanyzatom.R;

/** The panorama viewer: no variables. */
public class ActivityPanoramaBindingImpl extends ActivityPanoramaBinding {
  /**
   * Slots 1 to 4 come from these ids; slot 0 is the root, giving mapBindings a size of 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.panorama_view, 1);
    sViewsWithIds.put(R.id.progress, 2);
    sViewsWithIds.put(R.id.error_message, 3);
    sViewsWithIds.put(R.id.back, 4);
  }
  /**
   * Starts at -1 so hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityPanoramaBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }

  private ActivityPanoramaBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (ImageView) bindings[4], (TextView) bindings[3], (VrPanoramaView) bindings[1], (ProgressBar) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
