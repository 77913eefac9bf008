/*
 * Declares the handles and variables of the city card detail layout: 25 views plus two bindable
 * values, a CityCard and a placeholder Drawable. A subclass resolves the views and passes them to
 * the protected constructor, whose parameters are in alphabetical order by field name from address
 * to web. Each field is final and set once. The two abstract setters leave it to the subclass how
 * new values reach the views, and the getters return only the stored references.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.CityCard;
import hu.peltafen.onkormanyzatom.view.custom.check_view.CheckView;

/** Views and variables of activity_city_card_detail. */
public abstract class ActivityCityCardDetailBinding extends ViewDataBinding {
  @NonNull public final TextView address;
  @NonNull public final ImageView back;
  @NonNull public final View bottomLine;
  @NonNull public final TextView cardRedeem;
  @NonNull public final LinearLayout cardRedeemContainer;
  /**
   * contactContainer, email, navigation, phone, share and web are typed ConstraintLayout, so
   * callers get the row containers themselves rather than a text or image inside them.
   */
  @NonNull public final ConstraintLayout contactContainer;
  /**
   * A plain CheckBox. Its checked state is not part of any bindable variable here.
   */
  @NonNull public final CheckBox dataUsageCb;
  @NonNull public final TextView description;
  @NonNull public final TextView discount;
  @NonNull public final LinearLayout discountInfoContainer;
  @NonNull public final TextView discountLimitText;
  @NonNull public final TextView discountText;
  @NonNull public final ConstraintLayout email;
  /**
   * The custom CheckView type is exposed as it stands, so callers get its own API instead of a
   * standard CheckBox.
   */
  @NonNull public final CheckView favorite;
  @NonNull public final ConstraintLayout favoriteShareContainer;
  @NonNull public final TextView favoriteText;
  @NonNull public final FrameLayout fragmentContainer;
  @NonNull public final TextView mainTitle;
  @NonNull public final ConstraintLayout navigation;
  @NonNull public final ConstraintLayout phone;
  /**
   * Named relativeLayout after its type, so only the layout shows which part of the screen it
   * wraps.
   */
  @NonNull public final RelativeLayout relativeLayout;
  @NonNull public final LinearLayout scrollContent;
  @NonNull public final TextView secondaryTitle;
  @NonNull public final ConstraintLayout share;
  @NonNull public final ConstraintLayout web;
  /**
   * Null until setCityCard is called. Its BR id is separate from the placeholder's, so an
   * implementation can track the two with different dirty bits.
   */
  @Bindable protected CityCard mCityCard;
  /**
   * Kept apart from the card, so the placeholder can be set and changed without changing the card.
   */
  @Bindable protected Drawable mPlaceholder;

  /**
   * Many parameters share a type, such as the TextViews address, cardRedeem and description.
   * Passing two of them in the wrong order compiles but fills the wrong fields, so the subclass
   * must follow this exact order.
   */
  protected ActivityCityCardDetailBinding(Object component, View root, int localFieldCount, TextView address,
      ImageView back, View bottomLine, TextView cardRedeem, LinearLayout cardRedeemContainer,
      ConstraintLayout contactContainer, CheckBox dataUsageCb, TextView description, TextView discount,
      LinearLayout discountInfoContainer, TextView discountLimitText, TextView discountText, ConstraintLayout email,
      CheckView favorite, ConstraintLayout favoriteShareContainer, TextView favoriteText, FrameLayout fragmentContainer,
      TextView mainTitle, ConstraintLayout navigation, ConstraintLayout phone, RelativeLayout relativeLayout,
      LinearLayout scrollContent, TextView secondaryTitle, ConstraintLayout share, ConstraintLayout web) {
    // localFieldCount goes straight to ViewDataBinding, before any field is assigned.
    super(component, root, localFieldCount);
    this.address = address;
    this.back = back;
    this.bottomLine = bottomLine;
    this.cardRedeem = cardRedeem;
    this.cardRedeemContainer = cardRedeemContainer;
    this.contactContainer = contactContainer;
    this.dataUsageCb = dataUsageCb;
    this.description = description;
    this.discount = discount;
    this.discountInfoContainer = discountInfoContainer;
    this.discountLimitText = discountLimitText;
    this.discountText = discountText;
    this.email = email;
    this.favorite = favorite;
    this.favoriteShareContainer = favoriteShareContainer;
    this.favoriteText = favoriteText;
    this.fragmentContainer = fragmentContainer;
    this.mainTitle = mainTitle;
    this.navigation = navigation;
    this.phone = phone;
    this.relativeLayout = relativeLayout;
    this.scrollContent = scrollContent;
    this.secondaryTitle = secondaryTitle;
    this.share = share;
    this.web = web;
  }

  /**
   * The implementation must store the card in mCityCard so that getCityCard returns it, and must
   * schedule a rebind.
   */
  public abstract void setCityCard(@Nullable CityCard cityCard);

  /**
   * Returns null until a card is set, or after null is set.
   */
  @Nullable public CityCard getCityCard() { return mCityCard; }

  /**
   * Handled like setCityCard, but stores into mPlaceholder.
   */
  public abstract void setPlaceholder(@Nullable Drawable placeholder);

  /**
   * Returns null until a placeholder is set.
   */
  @Nullable public Drawable getPlaceholder() { return mPlaceholder; }
}
