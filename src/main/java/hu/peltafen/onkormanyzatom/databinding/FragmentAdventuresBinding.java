/*
 * Declares the adventure list screen's swipe-refresh layout and three bindable variables: the
 * list's adapter, its item decoration and a nullable progress flag. The list and the progress
 * indicator are not exposed as fields, so outside code reaches them only through these variables.
 * The setters are abstract so each subclass can set its dirty bit and schedule a rebind.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views and variables of fragment_adventures. */
public abstract class FragmentAdventuresBinding extends ViewDataBinding {
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  @Bindable protected RecyclerView.ItemDecoration mItemDecoration;
  @Bindable protected Boolean mProgress;

  protected FragmentAdventuresBinding(Object component, View root, int localFieldCount, SwipeRefreshLayout swipeRefresh) {
    super(component, root, localFieldCount);
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable public RecyclerView.ItemDecoration getItemDecoration() { return mItemDecoration; }

  public abstract void setProgress(@Nullable Boolean progress);

  @Nullable public Boolean getProgress() { return mProgress; }
}
