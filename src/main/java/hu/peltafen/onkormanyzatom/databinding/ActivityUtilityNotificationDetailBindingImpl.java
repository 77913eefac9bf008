/*
 * Writes one UtilityNotification into the detail layout. setDetail stores it and invalidates all
 * flags. executeBindings reads it once and fills the provider icon and name, title, category,
 * date, description and addresses, hiding the category view when it has no text. The constructor
 * maps ten slots and clears the tags on the eight views with expressions. It then schedules a
 * first pass, which writes nulls if no detail is set yet.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a utility announcement: provider, title, category, period, description and the affected addresses. */
public class ActivityUtilityNotificationDetailBindingImpl extends ActivityUtilityNotificationDetailBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only scroll content (8) and back (9) are found by id. Slots 1 to 7 carry expressions and
    // slot 0 is the root.
    sViewsWithIds.put(R.id.scroll_content, 8);
    sViewsWithIds.put(R.id.back, 9);
  }
  /**
   * Views with expressions but no id. The bound views with ids (image 1, title 3, date 5) are
   * base-class fields.
   */
  @NonNull private final android.widget.FrameLayout mboundView0;
  @NonNull private final android.widget.TextView mboundView2;
  @NonNull private final android.widget.TextView mboundView4;
  @NonNull private final android.widget.TextView mboundView6;
  @NonNull private final android.widget.TextView mboundView7;
  private long mDirtyFlags = -1L;

  public ActivityUtilityNotificationDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Ten slots, indices 0 to 9.
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }

  private ActivityUtilityNotificationDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so date is slot 5, image slot 1 and title
    // slot 3.
    super(component, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
        , (android.widget.TextView) bindings[3]);
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    mboundView2 = (android.widget.TextView) bindings[2];
    mboundView4 = (android.widget.TextView) bindings[4];
    mboundView6 = (android.widget.TextView) bindings[6];
    mboundView7 = (android.widget.TextView) bindings[7];
    mboundView0.setTag(null);
    utilityImage.setTag(null);
    mboundView2.setTag(null);
    utilityTitle.setTag(null);
    mboundView4.setTag(null);
    utilityDate.setTag(null);
    mboundView6.setTag(null);
    mboundView7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.detail is accepted; a value of another type throws ClassCastException at the cast.
    if (BR.detail == variableId) { setDetail((hu.peltafen.onkormanyzatom.data.model.UtilityNotification) variable); return true; }
    return false;
  }

  @Override
  public void setDetail(@Nullable hu.peltafen.onkormanyzatom.data.model.UtilityNotification detail) {
    mDetail = detail;
    // Sets every dirty bit rather than a single one and requests a rebind, then notifies listeners
    // of BR.detail.
    invalidateAll();
    notifyPropertyChanged(BR.detail);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being read, so each pass rewrites every view.
    synchronized (this) { mDirtyFlags = 0; }
    // Read once into a local. A null detail sends null to every text and to the image loader.
    hu.peltafen.onkormanyzatom.data.model.UtilityNotification u = mDetail;
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(utilityImage, u == null ? null : u.getOrganizationIconURL());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, u == null ? null : u.getOrganizationName());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(utilityTitle, u == null ? null : u.getTitle());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView4, u == null ? null : u.getCategoryName());
    // Visible only when the detail exists and its category name is non-null and non-empty. An
    // empty name hides the view even though its text was just set, and a null detail hides it too.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(mboundView4, u != null && u.getCategoryName() != null && !u.getCategoryName().isEmpty());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(utilityDate, u == null ? null : u.getDate());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView6, u == null ? null : u.getDescription());
    // Addresses are passed on exactly as getAddresses returns them, with no formatting here.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView7, u == null ? null : u.getAddresses());
  }
}
