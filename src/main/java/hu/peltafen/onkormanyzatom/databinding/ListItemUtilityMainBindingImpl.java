/*
 * Binds a UtilityMain to the icon and title of a provider row. setUtilityMain stores the value,
 * then calls invalidateAll, which sets every dirty bit and requests a rebind, and only afterwards
 * notifies observers. executeBindings clears the flags and, on every pass, loads the icon URL and
 * sets the title. Both are null when nothing is bound. The bottom line view is found by id and
 * exposed, but it is not bound here.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a utility provider: icon and name. */
public class ListItemUtilityMainBindingImpl extends ListItemUtilityMainBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Places the view with id bottom_line in slot 3 of the array that mapBindings returns.
    sViewsWithIds.put(R.id.bottom_line, 3);
  }
  @NonNull private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ListItemUtilityMainBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Four slots: 0 to 2 come from binding tags and slot 3 from the id map.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private ListItemUtilityMainBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 3 is bottomLine, slot 1 the icon and slot 2 the title. This order must match the base
    // constructor's parameters.
    super(component, root, 0
        , (android.view.View) bindings[3]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    // Only the tagged views are cleared. bottomLine was found by id and keeps its tag.
    utilityImage.setTag(null);
    utilityTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false. A value that is not a UtilityMain fails the cast.
    if (BR.utilityMain == variableId) { setUtilityMain((hu.peltafen.onkormanyzatom.data.model.UtilityMain) variable); return true; }
    return false;
  }

  @Override
  public void setUtilityMain(@Nullable hu.peltafen.onkormanyzatom.data.model.UtilityMain utilityMain) {
    mUtilityMain = utilityMain;
    // Marks the whole row stale rather than one bit. The pass is scheduled by invalidateAll, not
    // run here.
    invalidateAll();
    notifyPropertyChanged(BR.utilityMain);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are zeroed without being read, so both views are rewritten each pass.
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(utilityImage, mUtilityMain == null ? null : mUtilityMain.getIconURL());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(utilityTitle, mUtilityMain == null ? null : mUtilityMain.getTitle());
  }
}
