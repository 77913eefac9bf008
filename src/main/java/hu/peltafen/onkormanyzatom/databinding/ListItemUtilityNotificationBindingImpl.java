/*
 * Binds a UtilityNotification to a card with an icon and four text views: organization name,
 * title, date and description. setUtility stores the value, calls invalidateAll to set every dirty
 * bit and schedule a rebind, then notifies observers. executeBindings clears the flags and writes
 * all five views on each pass from one snapshot of mUtility. With nothing bound, each view
 * receives null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a utility announcement: provider, title, period and description. */
public class ListItemUtilityNotificationBindingImpl extends ListItemUtilityNotificationBinding {
  /**
   * Null here means mapBindings gets no id map, so every slot must come from a binding tag.
   */
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  @NonNull private final android.widget.TextView mboundView2;
  @NonNull private final android.widget.TextView mboundView5;
  private long mDirtyFlags = -1L;

  public ListItemUtilityNotificationBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Six slots, indexes 0 to 5, all filled from binding tags.
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private ListItemUtilityNotificationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 4 is the date, slot 1 the icon and slot 3 the title. This order must match the base
    // constructor's parameters.
    super(component, root, 0
        , (android.widget.TextView) bindings[4]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
        , (android.widget.TextView) bindings[3]);
    // Slots 0, 2 and 5 are the card, the organization name and the description, held privately.
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView2 = (android.widget.TextView) bindings[2];
    mboundView5 = (android.widget.TextView) bindings[5];
    // Clears the tag on every view in the array, slots 0 to 5.
    mboundView0.setTag(null);
    utilityImage.setTag(null);
    mboundView2.setTag(null);
    utilityTitle.setTag(null);
    utilityDate.setTag(null);
    mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.utility is handled. Other ids return false, and a wrong value type fails the cast.
    if (BR.utility == variableId) { setUtility((hu.peltafen.onkormanyzatom.data.model.UtilityNotification) variable); return true; }
    return false;
  }

  @Override
  public void setUtility(@Nullable hu.peltafen.onkormanyzatom.data.model.UtilityNotification utility) {
    mUtility = utility;
    // Sets every dirty bit, not only one, and requests the rebind. Observers hear of the change
    // only after that.
    invalidateAll();
    notifyPropertyChanged(BR.utility);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are zeroed without being read, so all five views are rewritten each pass.
    synchronized (this) { mDirtyFlags = 0; }
    // One local copy, so every view in this pass reads from the same object even if setUtility
    // runs meanwhile.
    hu.peltafen.onkormanyzatom.data.model.UtilityNotification u = mUtility;
    // Loads the organization's icon URL; for a null announcement, load receives null.
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(utilityImage, u == null ? null : u.getOrganizationIconURL());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, u == null ? null : u.getOrganizationName());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(utilityTitle, u == null ? null : u.getTitle());
    // getDate is passed to setText as returned, with no formatting applied here.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(utilityDate, u == null ? null : u.getDate());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView5, u == null ? null : u.getDescription());
  }
}
