/*
 * Declares the views and the one bindable variable of the utility-site list row. The three views
 * are public final fields, each set once by the constructor. The site shown in the row is held in
 * a protected field that setUtilitySite writes and getUtilitySite reads back.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_utility_site. */
public abstract class ListItemUtilitySiteBinding extends ViewDataBinding {
  @NonNull public final android.view.View bottomLine;
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView utilityImage;
  @NonNull public final android.widget.TextView utilityTitle;
  /**
   * Written by setUtilitySite. getUtilitySite returns it, and it stays null until a site is set.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.UtilitySites mUtilitySite;

  protected ListItemUtilitySiteBinding(Object component, View root, int localFieldCount, android.view.View bottomLine, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView utilityImage, android.widget.TextView utilityTitle) {
    super(component, root, localFieldCount);
    this.bottomLine = bottomLine;
    this.utilityImage = utilityImage;
    this.utilityTitle = utilityTitle;
  }

  public abstract void setUtilitySite(@Nullable hu.peltafen.onkormanyzatom.data.model.UtilitySites utilitySite);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.UtilitySites getUtilitySite() { return mUtilitySite; }
}
