/*
 * Holds the utility notifications screen's views: two text labels, a list inside a pull-to-refresh
 * container, and a view-type switch. Two bindable values for the list are stored here: a
 * notifications adapter and a spacing item decoration. Both are set through abstract setters,
 * which a subclass implements to mark the change and schedule a rebind. Getters return the last
 * stored value, which is null until set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_utility_notifications. */
public abstract class FragmentUtilityNotificationsBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView affected;
  @NonNull public final android.widget.TextView all;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  /**
   * The switch has no bound value here, so its state is managed outside this binding.
   */
  @NonNull public final androidx.appcompat.widget.SwitchCompat viewTypeSwitch;
  /**
   * Last adapter given to setAdapter; it is read from this field, not from the setter's argument,
   * when the list is bound.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.utility_notifications.UtilityNotificationsAdapter mAdapter;
  @Bindable protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mItemDecoration;

  /**
   * Takes views already resolved by a subclass and keeps them in the public final fields.
   * localFieldCount is passed on unchanged to ViewDataBinding.
   */
  protected FragmentUtilityNotificationsBinding(Object component, View root, int localFieldCount, android.widget.TextView affected, android.widget.TextView all, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.appcompat.widget.SwitchCompat viewTypeSwitch) {
    super(component, root, localFieldCount);
    this.affected = affected;
    this.all = all;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.viewTypeSwitch = viewTypeSwitch;
  }

  /**
   * An implementation must store the value in mAdapter before requesting a rebind, because the
   * pass reads the field.
   */
  public abstract void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.utility_notifications.UtilityNotificationsAdapter adapter);

  @Nullable public hu.peltafen.onkormanyzatom.view.utility_notifications.UtilityNotificationsAdapter getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemDecoration);

  @Nullable public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getItemDecoration() { return mItemDecoration; }
}
