/*
 * Exposes the five views of the representative map layout: the card list, the map, the switch
 * icon, the card around it and the switcher between them. It also declares one bindable adapter
 * for the card list. The setter is abstract, and the getter returns the adapter last stored, or
 * null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;

/** Views and variables of fragment_representative_map. */
public abstract class FragmentRepresentativeMapBinding extends ViewDataBinding {
  @NonNull public final RecyclerView cardsRecycler;
  @NonNull public final MapView map;
  @NonNull public final ImageView switchIcon;
  @NonNull public final CardView viewSwitch;
  @NonNull public final ViewSwitcher viewSwitcher;
  /**
   * The wildcard type lets any adapter be bound; its item type is not checked here.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;

  protected FragmentRepresentativeMapBinding(Object component, View root, int localFieldCount, RecyclerView cardsRecycler, MapView map, ImageView switchIcon, CardView viewSwitch, ViewSwitcher viewSwitcher) {
    super(component, root, localFieldCount);
    this.cardsRecycler = cardsRecycler;
    this.map = map;
    this.switchIcon = switchIcon;
    this.viewSwitch = viewSwitch;
    this.viewSwitcher = viewSwitcher;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }
}
