/*
 * Fills one gallery category row: setCategory stores the Gallery, marks every dirty bit and asks
 * for a rebind, and executeBindings then writes a label into categoryTv. A null Gallery clears the
 * label.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a gallery name. */
public class ListItemGalleryCategoryBindingImpl extends ListItemGalleryCategoryBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final android.widget.FrameLayout mboundView0;
  /**
   * -1L sets every bit, so a new binding is fully dirty and hasPendingBindings stays true until
   * the first bind.
   */
  private long mDirtyFlags = -1L;

  public ListItemGalleryCategoryBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Two slots, both found by tag since sViewsWithIds is null: 0 is the root FrameLayout and 1 is
    // categoryTv.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ListItemGalleryCategoryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.widget.TextView) bindings[1]);
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    mboundView0.setTag(null);
    categoryTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.category == variableId) { setCategory((hu.peltafen.onkormanyzatom.data.model.Gallery) variable); return true; }
    return false;
  }

  @Override
  public void setCategory(@Nullable hu.peltafen.onkormanyzatom.data.model.Gallery category) {
    mCategory = category;
    invalidateAll();
    notifyPropertyChanged(BR.category);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared before writing, so a setCategory made meanwhile still leaves a rebind
    // pending. The ALL check below uses ==, so only that exact instance gets the fixed string; an
    // equal but separate Gallery shows its own name.
    synchronized (this) { mDirtyFlags = 0; }
    // "all galleries" has no name of its own: it reads as the news filter's "all" row
    androidx.databinding.adapters.TextViewBindingAdapter.setText(categoryTv, mCategory == null ? null
        : mCategory == hu.peltafen.onkormanyzatom.data.model.Gallery.Companion.getALL() ? categoryTv.getContext().getString(R.string.articles_article_category_all) : mCategory.getName());
  }
}
