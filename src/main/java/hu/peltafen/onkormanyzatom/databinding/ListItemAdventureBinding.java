/*
 * Exposes the delete and download icons of an adventure list row and holds the bindable adventure,
 * whose setter the subclass supplies.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure;

/** Views and variables of list_item_adventure. */
public abstract class ListItemAdventureBinding extends ViewDataBinding {
  /**
   * The subclass sets the visibility of delete from the adventure; download is only located by id
   * and never written by the binding.
   */
  @NonNull public final ImageView delete;
  @NonNull public final ImageView download;
  @Bindable protected Adventure mAdventure;

  protected ListItemAdventureBinding(Object component, View root, int localFieldCount, ImageView delete, ImageView download) {
    super(component, root, localFieldCount);
    this.delete = delete;
    this.download = download;
  }

  public abstract void setAdventure(@Nullable Adventure adventure);

  @Nullable public Adventure getAdventure() { return mAdventure; }
}
