/*
 * Shows one gallery image by passing the stored URL to the placeholder image loader. setUrl, or
 * setVariable with the url id, stores the string, marks the binding dirty and schedules a rebind.
 * executeBindings clears the dirty state and calls load on the image view with the URL as given,
 * including null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows one image of an article gallery. */
public class ListItemArticleImageBindingImpl extends ListItemArticleImageBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final android.widget.FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ListItemArticleImageBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Two slots: the root frame at 0 and the image view at 1.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ListItemArticleImageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]);
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    mboundView0.setTag(null);
    image.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The cast assumes the caller passes a String for this id; any other id is rejected with
    // false.
    if (BR.url == variableId) { setUrl((String) variable); return true; }
    return false;
  }

  @Override
  public void setUrl(@Nullable String url) {
    mUrl = url;
    // The URL is the only input, so a full invalidation is equivalent to marking just that
    // variable.
    invalidateAll();
    notifyPropertyChanged(BR.url);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // The URL is not checked here, so empty or null values reach load unchanged.
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(image, mUrl);
  }
}
