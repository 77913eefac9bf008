/*
 * Binds a category row in two steps: a setter stores its value, sets a dirty bit and asks for a
 * rebind, and executeBindings later pushes both variables onto the views. The row's root takes the
 * selected state, and the image view gets the icon for the category's id. The name text view is
 * looked up by its id, but no variable is bound to it here.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.CityCardCategory;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** One place category of the filter: its icon, highlighted when selected (the adapter sets the name). */
public class ListItemCityCardCategoryBindingImpl extends ListItemCityCardCategoryBinding {
  /**
   * Maps the name view's id to slot 2 of the bindings array, so mapBindings finds that view by id
   * rather than by a binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.name, 2);
  }
  private final LinearLayout mboundView0;
  /**
   * All bits are set at the start, so hasPendingBindings reports true until the first
   * executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ListItemCityCardCategoryBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ListItemCityCardCategoryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
    mboundView0 = (LinearLayout) bindings[0];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.category == variableId) { setCategory((CityCardCategory) variable); return true; }
    if (BR.selected == variableId) { setSelected((Boolean) variable); return true; }
    return false;
  }

  @Override
  public void setCategory(@Nullable CityCardCategory category) {
    mCategory = category;
    // Bit 0x1 marks the category and 0x2 the selected flag, but executeBindings ignores which bits
    // are set and always rebinds both.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.category);
    super.requestRebind();
  }

  @Override
  public void setSelected(@Nullable Boolean selected) {
    mSelected = selected;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.selected);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // Null counts as not selected, since Boolean.TRUE.equals gives false for both null and FALSE.
    mboundView0.setSelected(Boolean.TRUE.equals(mSelected));
    BindingAdapterKt.loadCityCardTypeImage(image, mCategory == null ? null : mCategory.getId());
  }
}
