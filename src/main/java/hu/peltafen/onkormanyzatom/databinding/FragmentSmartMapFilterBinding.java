/*
 * Declares the smart-map filter screen's views and bindable values. The switch view is held as a
 * final field. An adapter and an item decoration are stored here and read back by the subclass
 * when it rebinds. Setters are abstract so the subclass can mark the change dirty and schedule a
 * pass. Getters return whatever was last stored, which is null until set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views and variables of fragment_smart_map_filter. */
public abstract class FragmentSmartMapFilterBinding extends ViewDataBinding {
  @NonNull public final SwitchCompat filterEcard;
  /**
   * Last adapter given to setAdapter, or null; the subclass passes it to the list on each binding
   * pass.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  @Bindable protected RecyclerView.ItemDecoration mItemDecoration;

  protected FragmentSmartMapFilterBinding(Object component, View root, int localFieldCount, SwitchCompat filterEcard) {
    super(component, root, localFieldCount);
    this.filterEcard = filterEcard;
  }

  /**
   * An implementation must store the value in mAdapter before a rebind runs, because the binding
   * pass reads the field rather than the argument.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable public RecyclerView.ItemDecoration getItemDecoration() { return mItemDecoration; }
}
