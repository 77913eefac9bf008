/*
 * Inflates the single-image fullscreen layout. Its four ids map to slots 1 to 4, and the root
 * FrameLayout stays in slot 0 and is held privately. The constructor hands the views to the base
 * class in parameter order. Each pass only clears the dirty flags, because the layout binds no
 * variables.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Finds the views of activity_image_fullscreen; it has no variables. */
public class ActivityImageFullscreenBindingImpl extends ActivityImageFullscreenBinding {
  /**
   * The placeholder, progress bar, image and back button take slots 1 to 4. A fifth slot holds the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.placeholder, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.back, 4);
  }
  /**
   * The root cast to FrameLayout. The cast throws if the inflated root has another type.
   */
  @NonNull private final android.widget.FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ActivityImageFullscreenBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }

  private ActivityImageFullscreenBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Follows base-class order. For example, back is first from slot 4 and image comes from slot
    // 3.
    super(component, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.github.chrisbanes.photoview.PhotoView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]);
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is refused, because the layout declares no variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so it never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags and does nothing else.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
