/*
 * Declares the redeem screen's views and one bindable RedeemCardData. The views are the cancel and
 * redeem buttons, a placeholder card image and two discount texts. The subclass fills the texts
 * and the image from that object. getCardData returns the last value set, or null before any value
 * is set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_club_card_redeem. */
public abstract class FragmentClubCardRedeemBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView cancel;
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView cardImage;
  @NonNull public final android.widget.TextView discountLimitText;
  @NonNull public final android.widget.TextView discountText;
  @NonNull public final android.widget.TextView redeem;
  /**
   * Null until setCardData runs. While it is null, the subclass shows empty texts and hides both
   * discount lines.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.RedeemCardData mCardData;

  /**
   * The card name's text view is not passed here; the subclass keeps it privately.
   */
  protected FragmentClubCardRedeemBinding(Object component, View root, int localFieldCount, android.widget.TextView cancel, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView cardImage, android.widget.TextView discountLimitText, android.widget.TextView discountText, android.widget.TextView redeem) {
    super(component, root, localFieldCount);
    this.cancel = cancel;
    this.cardImage = cardImage;
    this.discountLimitText = discountLimitText;
    this.discountText = discountText;
    this.redeem = redeem;
  }

  public abstract void setCardData(@Nullable hu.peltafen.onkormanyzatom.data.model.RedeemCardData cardData);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.RedeemCardData getCardData() { return mCardData; }
}
