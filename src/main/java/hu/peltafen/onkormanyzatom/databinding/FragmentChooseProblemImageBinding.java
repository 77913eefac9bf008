/*
 * Declares the image chooser's two container layouts and its two bindable variables, an adapter
 * and an item decoration for the photo list. The subclass supplies both containers from the
 * inflated layout and implements the setters. The getters return whatever was last set, or null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views and variables of fragment_choose_problem_image. */
public abstract class FragmentChooseProblemImageBinding extends ViewDataBinding {
  @NonNull public final LinearLayout chooserContainer;
  @NonNull public final LinearLayout photoContainer;
  /**
   * These fields are protected, so the subclass reads them directly when binding rather than going
   * through the getters.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  @Bindable protected RecyclerView.ItemDecoration mItemSpace;

  protected FragmentChooseProblemImageBinding(Object component, View root, int localFieldCount, LinearLayout chooserContainer, LinearLayout photoContainer) {
    super(component, root, localFieldCount);
    this.chooserContainer = chooserContainer;
    this.photoContainer = photoContainer;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemSpace(@Nullable RecyclerView.ItemDecoration itemSpace);

  @Nullable public RecyclerView.ItemDecoration getItemSpace() { return mItemSpace; }
}
