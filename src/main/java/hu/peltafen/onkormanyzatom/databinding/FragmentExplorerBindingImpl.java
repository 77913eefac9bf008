/*
 * Locates the preview, image and progress views by ID and clears one tag, but binds no data.
 * setVariable rejects every variable, and executeBindings only clears the dirty flags. A pass
 * therefore does nothing except make hasPendingBindings report false.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** The trail-post scanner: no variables, the fragment drives the camera preview. */
public class FragmentExplorerBindingImpl extends FragmentExplorerBinding {
  /**
   * Slot 1 is the preview, 2 the image and 3 the progress bar; slot 0 is the view whose tag the
   * constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.camera_preview, 1);
    sViewsWithIds.put(R.id.read_image, 2);
    sViewsWithIds.put(R.id.progress, 3);
  }
  private long mDirtyFlags = -1L;

  public FragmentExplorerBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 4 slots: index 0 plus the three ID-mapped views.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private FragmentExplorerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (PreviewView) bindings[1], (ProgressBar) bindings[3], (ImageView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, because no variable is declared; any setVariable call has no effect.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Zeroing makes hasPendingBindings false after the first pass; there is nothing else to write.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
