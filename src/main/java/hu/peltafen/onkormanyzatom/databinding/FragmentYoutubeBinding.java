/*
 * Holds three views of its layout, an empty-state TextView, a RecyclerView and a
 * SwipeRefreshLayout, plus two bindable values, a YoutubeAdapter and a SpaceItemDecoration. A
 * subclass implements the abstract setters and applies the values to the list. The getters only
 * read back what was last set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_youtube. */
public abstract class FragmentYoutubeBinding extends ViewDataBinding {
  /**
   * Only the view reference is held here; no bound expression writes to it.
   */
  @NonNull public final android.widget.TextView emptyText;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  /**
   * Null until setAdapter is called.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.youtube.YoutubeAdapter mAdapter;
  @Bindable protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mItemDecoration;

  /**
   * The subclass passes slots 3, 1 and 2 for these three views in this order.
   */
  protected FragmentYoutubeBinding(Object component, View root, int localFieldCount, android.widget.TextView emptyText, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(component, root, localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.youtube.YoutubeAdapter adapter);

  /**
   * Returns the field as last set, or null.
   */
  @Nullable public hu.peltafen.onkormanyzatom.view.youtube.YoutubeAdapter getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemDecoration);

  @Nullable public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getItemDecoration() { return mItemDecoration; }
}
