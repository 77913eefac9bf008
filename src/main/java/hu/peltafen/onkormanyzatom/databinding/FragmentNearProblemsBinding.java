/*
 * Declares the binding for the nearby-problems screen: one exposed text view and two bindable list
 * settings, an adapter and an item decoration. The setters are abstract, so a subclass decides how
 * a new value reaches the views, while the getters only return the last value stored in the
 * protected fields.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views and variables of fragment_near_problems. */
public abstract class FragmentNearProblemsBinding extends ViewDataBinding {
  @NonNull public final TextView newProblem;
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  @Bindable protected RecyclerView.ItemDecoration mItemSpace;

  /**
   * localFieldCount goes straight to ViewDataBinding; the implementation below passes 0 because it
   * observes no fields.
   */
  protected FragmentNearProblemsBinding(Object component, View root, int localFieldCount, TextView newProblem) {
    super(component, root, localFieldCount);
    this.newProblem = newProblem;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemSpace(@Nullable RecyclerView.ItemDecoration itemSpace);

  @Nullable public RecyclerView.ItemDecoration getItemSpace() { return mItemSpace; }
}
