/*
 * Declares the binding for the place-picking screen: five exposed views (a search field, a list, a
 * house-number input with its container and a next button) plus a bindable
 * NotificationPlaceAdapter and SpaceItemDecoration. These fields are typed to the concrete adapter
 * and decoration classes, so setVariable in the subclass casts to them and rejects other adapter
 * types with ClassCastException.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;
import hu.peltafen.onkormanyzatom.view.notification_place.NotificationPlaceAdapter;

/** Views and variables of fragment_notification_place. */
public abstract class FragmentNotificationPlaceBinding extends ViewDataBinding {
  @NonNull public final LinearLayout houseContainer;
  @NonNull public final EditText houseNumber;
  @NonNull public final TextView next;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SearchView searchView;
  @Bindable protected NotificationPlaceAdapter mAdapter;
  @Bindable protected SpaceItemDecoration mItemDecoration;

  /**
   * Parameters follow the alphabetical order of the field names; which layout view fills each one
   * is decided by the subclass's slot indexes.
   */
  protected FragmentNotificationPlaceBinding(Object component, View root, int localFieldCount, LinearLayout houseContainer, EditText houseNumber, TextView next, RecyclerView recyclerView, SearchView searchView) {
    super(component, root, localFieldCount);
    this.houseContainer = houseContainer;
    this.houseNumber = houseNumber;
    this.next = next;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  public abstract void setAdapter(@Nullable NotificationPlaceAdapter adapter);

  @Nullable public NotificationPlaceAdapter getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable SpaceItemDecoration itemDecoration);

  @Nullable public SpaceItemDecoration getItemDecoration() { return mItemDecoration; }
}
