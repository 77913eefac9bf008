/*
 * Abstract base for a utility provider row. It exposes the bottom line, icon and title views, and
 * keeps the bound UtilityMain for the subclass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_utility_main. */
public abstract class ListItemUtilityMainBinding extends ViewDataBinding {
  /**
   * Exposed for callers. The subclass writes no data to it and does not clear its tag.
   */
  @NonNull public final android.view.View bottomLine;
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView utilityImage;
  @NonNull public final android.widget.TextView utilityTitle;
  /**
   * Assigned by setUtilityMain. Null means no provider is bound, and the getter returns it as is.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.UtilityMain mUtilityMain;

  protected ListItemUtilityMainBinding(Object component, View root, int localFieldCount, android.view.View bottomLine, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView utilityImage, android.widget.TextView utilityTitle) {
    super(component, root, localFieldCount);
    this.bottomLine = bottomLine;
    this.utilityImage = utilityImage;
    this.utilityTitle = utilityTitle;
  }

  public abstract void setUtilityMain(@Nullable hu.peltafen.onkormanyzatom.data.model.UtilityMain utilityMain);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.UtilityMain getUtilityMain() { return mUtilityMain; }
}
