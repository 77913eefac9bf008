/*
 * Fills a utility-site row from one UtilitySites object. setUtilitySite stores the object and
 * marks every binding dirty. The framework's later executeBindings call then loads the icon URL
 * into the image and writes the title into the text view. The constructor schedules a first bind,
 * so the row shows null values until a site is set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a page of a utility provider: icon and name. */
public class ListItemUtilitySiteBindingImpl extends ListItemUtilitySiteBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // bottom_line has an id but no binding expression, so mapBindings finds it by id and puts it
    // into slot 3 of the bindings array.
    sViewsWithIds.put(R.id.bottom_line, 3);
  }
  @NonNull private final android.widget.LinearLayout mboundView0;
  /**
   * All bits set means everything is dirty. executeBindings resets it to 0, and hasPendingBindings
   * checks for that.
   */
  private long mDirtyFlags = -1L;

  public ListItemUtilitySiteBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private ListItemUtilitySiteBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.view.View) bindings[3]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    utilityImage.setTag(null);
    utilityTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id returns false, so the caller knows this layout lacks it. A value of
    // the wrong type fails the cast.
    if (BR.utilitySite == variableId) { setUtilitySite((hu.peltafen.onkormanyzatom.data.model.UtilitySites) variable); return true; }
    return false;
  }

  @Override
  public void setUtilitySite(@Nullable hu.peltafen.onkormanyzatom.data.model.UtilitySites utilitySite) {
    mUtilitySite = utilitySite;
    invalidateAll();
    notifyPropertyChanged(BR.utilitySite);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(utilityImage, mUtilitySite == null ? null : mUtilitySite.getIconURL());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(utilityTitle, mUtilitySite == null ? null : mUtilitySite.getTitle());
  }
}
