/*
 * Finds the publication screen's views in a three-slot map (root, PDF viewer and progress bar) and
 * runs the binding lifecycle with nothing to bind; each pass only clears the dirty flags.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Finds the views of fragment_publication; it has no variables. */
public class FragmentPublicationBindingImpl extends FragmentPublicationBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.pdf_viewer, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
  }
  /**
   * The root is cast to FrameLayout at construction, so a layout with a different root type fails
   * that cast.
   */
  @NonNull private final android.widget.FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentPublicationBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private FragmentPublicationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (com.github.barteksc.pdfviewer.PDFView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]);
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Starts the first pass; until it runs, hasPendingBindings returns true because the flags
    // start at -1.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist here, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The only work in a pass is resetting the flags to zero.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
