/*
 * Declares the views of the points screen and one bindable variable holding the list's adapter.
 * The views are a map view and a point list inside a view switcher, a container with two switch
 * icons, and a thumb image. Only the adapter is bound. The other views are public fields for code
 * outside the binding. The setter is abstract so the subclass can schedule a rebind.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;

/** Views and variables of fragment_adventure_points. */
public abstract class FragmentAdventurePointsBinding extends ViewDataBinding {
  @NonNull public final MapView map;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout switchContainer;
  @NonNull public final ImageView switchList;
  @NonNull public final ImageView switchMap;
  @NonNull public final ImageView thumb;
  @NonNull public final ViewSwitcher viewSwitcher;
  @Bindable protected RecyclerView.Adapter<?> mAdapter;

  protected FragmentAdventurePointsBinding(Object component, View root, int localFieldCount, MapView map, RecyclerView recyclerView, FrameLayout switchContainer, ImageView switchList, ImageView switchMap, ImageView thumb, ViewSwitcher viewSwitcher) {
    super(component, root, localFieldCount);
    this.map = map;
    this.recyclerView = recyclerView;
    this.switchContainer = switchContainer;
    this.switchList = switchList;
    this.switchMap = switchMap;
    this.thumb = thumb;
    this.viewSwitcher = viewSwitcher;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }
}
