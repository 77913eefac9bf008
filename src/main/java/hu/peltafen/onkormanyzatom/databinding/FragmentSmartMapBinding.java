/*
 * Exposes the smart map layout: the city card list, the map and its container, the search view,
 * the sort and switch controls and the switcher. Two bindable variables, the list adapter and an
 * item decoration, sit in protected fields that the subclass's setters fill. The getters only
 * return those stored values.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;

/** Views and variables of fragment_smart_map. */
public abstract class FragmentSmartMapBinding extends ViewDataBinding {
  @NonNull public final RecyclerView cityCards;
  @NonNull public final MapView map;
  @NonNull public final FrameLayout mapContainer;
  @NonNull public final SearchView searchView;
  @NonNull public final ImageView sortBtn;
  @NonNull public final ImageView switchIcon;
  @NonNull public final CardView viewSwitch;
  @NonNull public final ViewSwitcher viewSwitcher;
  /**
   * The wildcard type accepts any adapter.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  /**
   * Applied to the same list as the adapter.
   */
  @Bindable protected RecyclerView.ItemDecoration mItemDecoration;

  /**
   * The parameters are in alphabetical order; the subclass maps slot numbers onto them.
   */
  protected FragmentSmartMapBinding(Object component, View root, int localFieldCount, RecyclerView cityCards, MapView map, FrameLayout mapContainer, SearchView searchView, ImageView sortBtn, ImageView switchIcon, CardView viewSwitch, ViewSwitcher viewSwitcher) {
    super(component, root, localFieldCount);
    this.cityCards = cityCards;
    this.map = map;
    this.mapContainer = mapContainer;
    this.searchView = searchView;
    this.sortBtn = sortBtn;
    this.switchIcon = switchIcon;
    this.viewSwitch = viewSwitch;
    this.viewSwitcher = viewSwitcher;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable public RecyclerView.ItemDecoration getItemDecoration() { return mItemDecoration; }
}
