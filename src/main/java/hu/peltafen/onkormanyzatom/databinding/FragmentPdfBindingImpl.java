/*
 * Locates the three PDF screen views by id and hands them to the parent; with no variables,
 * setVariable rejects every id and executeBindings only clears the dirty flags.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.github.barteksc.pdfviewer.PDFView;
import hu.peltafen.onkormanyzatom.R;

/** Binds fragment_pdf. */
public class FragmentPdfBindingImpl extends FragmentPdfBinding {
  /**
   * Back, viewer and progress bar occupy slots 1 to 3, matching the casts in the constructor; slot
   * 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.pdf_viewer, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
  }
  private long mDirtyFlags = -1L;

  public FragmentPdfBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private FragmentPdfBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (ImageView) bindings[1], (PDFView) bindings[2], (ProgressBar) bindings[3]);
    // Only slot 0 has its tag cleared; the three id-mapped views are left as they are.
    for (int i : new int[] {0}) ((View) bindings[i]).setTag(null);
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
    // Nothing to apply, so the pass only resets the flags, and hasPendingBindings then reports
    // false until invalidateAll sets them again.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
