/*
 * Binds a discount row: setDiscount stores the discount and calls invalidateAll, which marks
 * everything dirty and requests a rebind, and executeBindings then writes every view from the
 * stored discount. The texts come from the discount's getters, and the partner and condition views
 * are hidden when their text is null or empty. The content layout is faded when the discount is
 * used.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a discount row: image, partner, title, condition and deadline; a used one is dimmed. */
public class ListItemDiscountBindingImpl extends ListItemDiscountBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  @NonNull private final android.widget.LinearLayout mboundView1;
  private long mDirtyFlags = -1L;

  public ListItemDiscountBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // There are seven slots, 0 to 6, and all of them are found by their binding tags because no id
    // map is given.
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }

  private ListItemDiscountBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    // Slot 0 is the card and slot 1 the layout inside it, whose alpha marks used discounts.
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView1 = (android.widget.LinearLayout) bindings[1];
    mboundView0.setTag(null);
    mboundView1.setTag(null);
    image.setTag(null);
    partner.setTag(null);
    title.setTag(null);
    discountLabel.setTag(null);
    deadline.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.discount == variableId) { setDiscount((hu.peltafen.onkormanyzatom.data.model.Discount) variable); return true; }
    return false;
  }

  @Override
  public void setDiscount(@Nullable hu.peltafen.onkormanyzatom.data.model.Discount discount) {
    mDiscount = discount;
    // invalidateAll sets every dirty bit and schedules the rebind, so this variable needs no flag
    // of its own.
    invalidateAll();
    notifyPropertyChanged(BR.discount);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.data.model.Discount d = mDiscount;
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(image, d == null ? null : d.getImage());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(partner, d == null ? null : d.getPartnerName());
    // For example, a partner name of "" sets the text to empty and hides the view, and a null
    // discount hides it too.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(partner, d != null && d.getPartnerName() != null && !d.getPartnerName().isEmpty());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(title, d == null ? null : d.getTitle());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(discountLabel, d == null ? null : d.getCriterion());
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(discountLabel, d != null && d.getCriterion() != null && !d.getCriterion().isEmpty());
    // With a null discount, the deadline view keeps whatever text it had before.
    if (d != null) hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setDateText(deadline, d.getDeadline());
    // A used discount is drawn at 0.4 alpha, and anything else, including no discount, at full
    // opacity.
    mboundView1.setAlpha(d != null && d.getUsed() ? 0.4f : 1f);
  }
}
