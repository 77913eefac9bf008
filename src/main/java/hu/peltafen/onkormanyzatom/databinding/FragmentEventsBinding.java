/*
 * Declares the events screen's views and two bindable list values, an adapter and a spacing
 * decoration, which the subclass applies to recyclerView. The views are passed in once and stay
 * fixed. The values change only through the abstract setters, and the getters return the last
 * stored value without touching any view.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_events. */
public abstract class FragmentEventsBinding extends ViewDataBinding {
  /**
   * Like every view field here, assigned once in the constructor from the subclass's bindings
   * array.
   */
  @NonNull public final android.widget.TextView allEvents;
  @NonNull public final android.widget.LinearLayout allEventsContainer;
  @NonNull public final android.widget.ImageView allEventsIcon;
  @NonNull public final android.widget.TextView emptyText;
  @NonNull public final android.widget.TextView myEvents;
  @NonNull public final android.widget.LinearLayout myEventsContainer;
  @NonNull public final android.widget.ImageView myEventsIcon;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  @NonNull public final androidx.appcompat.widget.SwitchCompat viewTypeSwitch;
  /**
   * Nullable; the subclass passes whatever is stored straight to the adapter binding helper for
   * recyclerView.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.events.EventsAdapter mAdapter;
  /**
   * Spacing applied to recyclerView together with the adapter on each pass; also nullable.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mItemDecoration;

  /**
   * Parameters are in alphabetical order of field name, not in slot order, so callers must match
   * each argument to its position and type.
   */
  protected FragmentEventsBinding(Object component, View root, int localFieldCount, android.widget.TextView allEvents, android.widget.LinearLayout allEventsContainer, android.widget.ImageView allEventsIcon, android.widget.TextView emptyText, android.widget.TextView myEvents, android.widget.LinearLayout myEventsContainer, android.widget.ImageView myEventsIcon, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.appcompat.widget.SwitchCompat viewTypeSwitch) {
    super(component, root, localFieldCount);
    this.allEvents = allEvents;
    this.allEventsContainer = allEventsContainer;
    this.allEventsIcon = allEventsIcon;
    this.emptyText = emptyText;
    this.myEvents = myEvents;
    this.myEventsContainer = myEventsContainer;
    this.myEventsIcon = myEventsIcon;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.viewTypeSwitch = viewTypeSwitch;
  }

  public abstract void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.events.EventsAdapter adapter);

  /**
   * Returns the stored adapter only; reading it does not trigger a rebind.
   */
  @Nullable public hu.peltafen.onkormanyzatom.view.events.EventsAdapter getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemDecoration);

  @Nullable public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getItemDecoration() { return mItemDecoration; }
}
