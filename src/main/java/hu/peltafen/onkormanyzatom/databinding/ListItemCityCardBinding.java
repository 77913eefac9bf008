/*
 * Base type for a place card. It exposes the main image view and stores two independent variables:
 * the card data and a category icon drawable. The subclass implements both setters, and each
 * getter returns the value last stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.CityCard;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;

/** Views and variables of list_item_city_card. */
public abstract class ListItemCityCardBinding extends ViewDataBinding {
  @NonNull public final PlaceholderImageView image;
  /**
   * Place data that supplies the image, the title and the address.
   */
  @Bindable protected CityCard mCard;
  /**
   * Icon drawable supplied separately from the card; it is placed into the icon view as given,
   * including null.
   */
  @Bindable protected Drawable mCategoryImage;

  protected ListItemCityCardBinding(Object component, View root, int localFieldCount, PlaceholderImageView image) {
    super(component, root, localFieldCount);
    this.image = image;
  }

  public abstract void setCard(@Nullable CityCard card);

  @Nullable public CityCard getCard() { return mCard; }

  public abstract void setCategoryImage(@Nullable Drawable categoryImage);

  @Nullable public Drawable getCategoryImage() { return mCategoryImage; }
}
