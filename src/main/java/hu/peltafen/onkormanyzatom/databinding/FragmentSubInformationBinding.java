/*
 * Holds the sub-information screen's list view and two bindable values for it: an information data
 * adapter of any item type and a spacing item decoration. The values are set through abstract
 * setters, so the subclass decides how a change triggers a rebind. Getters return the last stored
 * value, which is null until set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_sub_information. */
public abstract class FragmentSubInformationBinding extends ViewDataBinding {
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * A wildcard type, so an adapter for any item type fits. It is read by the subclass on each
   * binding pass.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.information.InformationDataAdapter<?> mAdapter;
  /**
   * Spacing decoration for the list; null until setItemDecoration is called.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mItemDecoration;

  protected FragmentSubInformationBinding(Object component, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(component, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * An implementation must store the value in mAdapter, because the binding pass reads the field.
   */
  public abstract void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.information.InformationDataAdapter<?> adapter);

  @Nullable public hu.peltafen.onkormanyzatom.view.information.InformationDataAdapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemDecoration);

  @Nullable public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getItemDecoration() { return mItemDecoration; }
}
