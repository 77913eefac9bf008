/*
 * Binds the pager of activity_multi_image_fullscreen to the current MultiImageAdapter. setAdapter
 * stores the adapter and marks everything dirty through invalidateAll, which requests a rebind.
 * executeBindings then clears the flags and hands mAdapter to setAdapterBinding on every pass,
 * whether or not it changed.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Gives the image pager its adapter. */
public class ActivityMultiImageFullscreenBindingImpl extends ActivityMultiImageFullscreenBinding {
  /**
   * Only the back button is found by id; the root frame (slot 0) and pager (slot 1) are absent
   * here, and the array holds 3 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back, 2);
  }
  @NonNull private final android.widget.FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ActivityMultiImageFullscreenBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ActivityMultiImageFullscreenBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]);
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    mboundView0.setTag(null);
    pager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The cast is unchecked at compile time; a value of another type under BR.adapter throws
    // ClassCastException.
    if (BR.adapter == variableId) { setAdapter((hu.peltafen.onkormanyzatom.view.image_fullscreen.MultiImageAdapter) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.image_fullscreen.MultiImageAdapter adapter) {
    mAdapter = adapter;
    // Sets every flag bit rather than a single one, which also requests the rebind; observers are
    // notified after that request.
    invalidateAll();
    notifyPropertyChanged(BR.adapter);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // Runs on every pass with no dirty check, so a null adapter is also passed on to the pager.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(pager, mAdapter);
  }
}
