/*
 * Declares the two bindable variables of the category chooser: a RecyclerView adapter of any item
 * type and an item decoration. No views are exposed as public fields. The subclass keeps its
 * RecyclerView privately and implements both setters.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views and variables of fragment_choose_problem_category. */
public abstract class FragmentChooseProblemCategoryBinding extends ViewDataBinding {
  /**
   * The wildcard type lets any RecyclerView adapter be passed in.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  @Bindable protected RecyclerView.ItemDecoration mItemSpace;

  protected FragmentChooseProblemCategoryBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemSpace(@Nullable RecyclerView.ItemDecoration itemSpace);

  @Nullable public RecyclerView.ItemDecoration getItemSpace() { return mItemSpace; }
}
