/*
 * Declares the views and bindable variables of one category row and leaves both setters abstract,
 * so the subclass can record each change and schedule a rebind. Each getter returns the last value
 * passed to its setter, or null before any call.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.CityCardCategory;

/** Views and variables of list_item_city_card_category. */
public abstract class ListItemCityCardCategoryBinding extends ViewDataBinding {
  @NonNull public final ImageView image;
  @NonNull public final TextView name;
  @Bindable protected CityCardCategory mCategory;
  /**
   * Boxed, so it can be null; the subclass treats null exactly like false.
   */
  @Bindable protected Boolean mSelected;

  protected ListItemCityCardCategoryBinding(Object component, View root, int localFieldCount, ImageView image, TextView name) {
    super(component, root, localFieldCount);
    this.image = image;
    this.name = name;
  }

  public abstract void setCategory(@Nullable CityCardCategory category);

  @Nullable public CityCardCategory getCategory() { return mCategory; }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable public Boolean getSelected() { return mSelected; }
}
