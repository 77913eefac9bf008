/*
 * Binds a gallery tile: setImage stores the image and calls invalidateAll, and executeBindings
 * sets the image view's background to the colour that getParseBgColor returns. The layout holds
 * only the root and the image view, both found by tag, and the colour is the only value bound.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Fills a square gallery tile with the image's dominant colour until the picture loads. */
public class ListItemGallery11BindingImpl extends ListItemGallery11Binding {
  /**
   * Null because every view here is found by its tag, and none is found by id.
   */
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ListItemGallery11BindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Two slots are filled: the constraint layout root in slot 0 and the image view in slot 1.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ListItemGallery11BindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]);
    mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.image == variableId) { setImage((hu.peltafen.onkormanyzatom.data.model.Image) variable); return true; }
    return false;
  }

  @Override
  public void setImage(@Nullable hu.peltafen.onkormanyzatom.data.model.Image image) {
    mImage = image;
    // Every dirty bit is set and a rebind is requested before observers hear of the change.
    invalidateAll();
    notifyPropertyChanged(BR.image);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // The colour is written only for a non-null image; a null one keeps the background that was
    // already there.
    if (mImage != null) imageView.setBackgroundColor(mImage.getParseBgColor());
  }
}
