/*
 * Exposes the layout's single list and a bindable module selection adapter; the subclass
 * implements the setter, while the getter returns the last stored adapter or null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.view.select_module.SelectModuleAdapter;

/** Views and variables of fragment_select_module. */
public abstract class FragmentSelectModuleBinding extends ViewDataBinding {
  @NonNull public final RecyclerView recyclerView;
  /**
   * Typed to the concrete adapter class, so setVariable in the subclass casts to it and an adapter
   * of any other type fails the cast.
   */
  @Bindable protected SelectModuleAdapter mAdapter;

  protected FragmentSelectModuleBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView) {
    super(component, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable SelectModuleAdapter adapter);

  @Nullable public SelectModuleAdapter getAdapter() { return mAdapter; }
}
