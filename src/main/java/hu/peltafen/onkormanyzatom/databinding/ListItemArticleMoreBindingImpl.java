/*
 * Binding for the "more" item, which declares no variables. It finds the root container by its
 * tag, clears binding tags and registers itself on the root. Rebinding only resets the dirty
 * flags, and setVariable rejects every variable id.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Finds the views of list_item_article_more; it has no variables. */
public class ListItemArticleMoreBindingImpl extends ListItemArticleMoreBinding {
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public ListItemArticleMoreBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // One slot for the root container at index 0.
    this(component, root, mapBindings(component, root, 1, null, sViewsWithIds));
  }

  private ListItemArticleMoreBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
    container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id because this layout declares no variables, so callers such as
    // shared adapters can tell the variable was not applied.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the only effect, so hasPendingBindings turns false after the first
    // pass.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
