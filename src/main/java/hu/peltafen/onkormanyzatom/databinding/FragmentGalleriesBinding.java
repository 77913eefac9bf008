/*
 * Declares the gallery screen's empty-state text, list and swipe-to-refresh wrapper, plus two
 * bindable list values: an adapter and an item decoration. The views are set once in the
 * constructor. The values change only through the abstract setters, and the getters return the
 * last stored value without any rebind.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_galleries. */
public abstract class FragmentGalleriesBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView emptyText;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  @Bindable protected hu.peltafen.onkormanyzatom.view.gallery.GalleriesAdapter mAdapter;
  /**
   * Typed as the general RecyclerView.ItemDecoration, so any decoration fits here, not only a
   * SpaceItemDecoration as on the other list screens.
   */
  @Bindable protected androidx.recyclerview.widget.RecyclerView.ItemDecoration mItemSpace;

  /**
   * Arguments follow field-name order, while the subclass pulls them from slots 3, 1 and 2.
   */
  protected FragmentGalleriesBinding(Object component, View root, int localFieldCount, android.widget.TextView emptyText, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(component, root, localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.gallery.GalleriesAdapter adapter);

  @Nullable public hu.peltafen.onkormanyzatom.view.gallery.GalleriesAdapter getAdapter() { return mAdapter; }

  public abstract void setItemSpace(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration itemSpace);

  @Nullable public androidx.recyclerview.widget.RecyclerView.ItemDecoration getItemSpace() { return mItemSpace; }
}
