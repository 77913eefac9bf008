/*
 * Finds the CardView of the publication "more" row by its id and otherwise binds nothing. The root
 * ConstraintLayout is kept only so its tag can be cleared. setVariable turns down any variable id
 * and executeBindings only resets the dirty flags, so the first pass after construction draws
 * nothing.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Finds the views of list_item_publication_more; it has no variables. */
public class ListItemPublicationMoreBindingImpl extends ListItemPublicationMoreBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The card has an id but no binding tag, so this entry is how mapBindings puts it into slot 1.
    sViewsWithIds.put(R.id.image_container, 1);
  }
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ListItemPublicationMoreBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ListItemPublicationMoreBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]);
    // Slot 0 is the root; its binding tag is cleared here and the field is not read again.
    mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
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
    synchronized (this) { mDirtyFlags = 0; }
  }
}
