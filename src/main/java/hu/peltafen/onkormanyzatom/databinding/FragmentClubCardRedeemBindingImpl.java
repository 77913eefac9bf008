/*
 * Binds a RedeemCardData to the redeem screen. The card image loads from the image URL, and the
 * name, discount and minimum purchase limit go into three text views. Setting the data invalidates
 * everything and schedules a rebind. executeBindings then refreshes every view from the current
 * object on each pass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows the partner offer to redeem: card image, name, discount and minimum purchase. */
public class FragmentClubCardRedeemBindingImpl extends FragmentClubCardRedeemBinding {
  /**
   * Only the cancel and redeem buttons are found by id, in slots 5 and 6. Slots 0 to 4 are tagged
   * views that receive bound values.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cancel, 5);
    sViewsWithIds.put(R.id.redeem, 6);
  }
  @NonNull private final android.widget.LinearLayout mboundView0;
  /**
   * Shows the card name and is reached only through its binding tag.
   */
  @NonNull private final android.widget.TextView mboundView2;
  private long mDirtyFlags = -1L;

  public FragmentClubCardRedeemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }

  private FragmentClubCardRedeemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.widget.TextView) bindings[5]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView2 = (android.widget.TextView) bindings[2];
    mboundView0.setTag(null);
    cardImage.setTag(null);
    mboundView2.setTag(null);
    discountText.setTag(null);
    discountLimitText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.cardData == variableId) { setCardData((hu.peltafen.onkormanyzatom.data.model.RedeemCardData) variable); return true; }
    return false;
  }

  @Override
  public void setCardData(@Nullable hu.peltafen.onkormanyzatom.data.model.RedeemCardData cardData) {
    mCardData = cardData;
    invalidateAll();
    notifyPropertyChanged(BR.cardData);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // The data is read once into a local, so every line below uses the same object. When it is
    // null, each text is set to null and the image gets a null URL.
    hu.peltafen.onkormanyzatom.data.model.RedeemCardData c = mCardData;
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(cardImage, c == null ? null : c.getImageUrl());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, c == null ? null : c.getName());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(discountText, c == null ? null : c.getDiscount());
    // The discount is visible only when it is non-null and non-empty. For "" the text is set to ""
    // but the view is hidden, and for null the view is hidden too.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(discountText, c != null && c.getDiscount() != null && !c.getDiscount().isEmpty());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(discountLimitText, c == null ? null : c.getMinimum_purchase_limit());
    // This uses the same rule as the discount: a missing or empty minimum purchase limit hides
    // this line.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(discountLimitText, c != null && c.getMinimum_purchase_limit() != null && !c.getMinimum_purchase_limit().isEmpty());
  }
}
