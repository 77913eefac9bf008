/*
 * Declares the filter screen's list and swipe-to-refresh wrapper, plus two bindable list values:
 * an adapter and a SpaceItemDecoration. The views are fixed after the constructor. The values
 * change only through the abstract setters, which the subclass applies to recyclerView, and the
 * getters only return the stored value.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_gallery_category_filter. */
public abstract class FragmentGalleryCategoryFilterBinding extends ViewDataBinding {
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  /**
   * Nullable; reading it with getAdapter does not trigger a rebind.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.gallery_category_filter.GalleryCategoryAdapter mAdapter;
  @Bindable protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mItemDecoration;

  /**
   * Arguments follow field-name order; the subclass takes the list from slot 1 and the wrapper
   * from slot 2.
   */
  protected FragmentGalleryCategoryFilterBinding(Object component, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(component, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.gallery_category_filter.GalleryCategoryAdapter adapter);

  @Nullable public hu.peltafen.onkormanyzatom.view.gallery_category_filter.GalleryCategoryAdapter getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemDecoration);

  @Nullable public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getItemDecoration() { return mItemDecoration; }
}
