/*
 * Exposes the cluster layout's back view and two bindable variables, a list adapter and an item
 * decoration. The list itself is not a public field; the subclass keeps it privately and applies
 * both variables to it.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views and variables of fragment_smart_map_cluster. */
public abstract class FragmentSmartMapClusterBinding extends ViewDataBinding {
  @NonNull public final TextView back;
  /**
   * Applied to the same list as the adapter.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  @Bindable protected RecyclerView.ItemDecoration mItemDecoration;

  protected FragmentSmartMapClusterBinding(Object component, View root, int localFieldCount, TextView back) {
    super(component, root, localFieldCount);
    this.back = back;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable public RecyclerView.ItemDecoration getItemDecoration() { return mItemDecoration; }
}
