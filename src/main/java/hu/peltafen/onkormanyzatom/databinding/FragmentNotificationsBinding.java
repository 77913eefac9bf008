/*
 * Declares the notification list screen's binding: an empty-state text, the list, a
 * swipe-to-refresh wrapper and a bindable NotificationsAdapter. The setter is abstract, so the
 * subclass decides when the adapter reaches the list; the getter returns the last stored adapter
 * or null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import hu.peltafen.onkormanyzatom.view.notifications.NotificationsAdapter;

/** Views and variables of fragment_notifications. */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull public final TextView emptyText;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @Bindable protected NotificationsAdapter mAdapter;

  /**
   * Parameters follow alphabetical field order, and the subclass picks the matching slots.
   */
  protected FragmentNotificationsBinding(Object component, View root, int localFieldCount, TextView emptyText, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(component, root, localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setAdapter(@Nullable NotificationsAdapter adapter);

  @Nullable public NotificationsAdapter getAdapter() { return mAdapter; }
}
