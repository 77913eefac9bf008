/*
 * Holds typed references to the problems screen's views and two list variables, an adapter and an
 * item decoration, which a subclass pushes into the list. The constructor only stores views it is
 * handed, and finding them in the inflated tree is the subclass's job. The setters are abstract so
 * the subclass can mark a value dirty and schedule a rebind. The getters just read the protected
 * fields those setters write.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views and variables of fragment_problems. */
public abstract class FragmentProblemsBinding extends ViewDataBinding {
  /**
   * These are fixed at construction and annotated non-null, so the subclass must find every one of
   * these views in the layout.
   */
  @NonNull public final FloatingActionButton add;
  @NonNull public final LinearLayout emptyContainer;
  @NonNull public final TextView emptyText;
  @NonNull public final TextView myProblems;
  @NonNull public final FrameLayout myProblemsContainer;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView solvedProblems;
  @NonNull public final FrameLayout solvedProblemsContainer;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final SwitchCompat typeSwitch;
  /**
   * Written by the subclass's setAdapter and read on each binding pass; stays null until set, and
   * the subclass passes null on as is.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  @Bindable protected RecyclerView.ItemDecoration mItemDecoration;

  /**
   * Views must arrive in exactly this parameter order. localFieldCount goes to the base for
   * tracking observable fields.
   */
  protected FragmentProblemsBinding(Object component, View root, int localFieldCount, FloatingActionButton add, LinearLayout emptyContainer, TextView emptyText, TextView myProblems, FrameLayout myProblemsContainer, RecyclerView recyclerView, TextView solvedProblems, FrameLayout solvedProblemsContainer, SwipeRefreshLayout swipeRefresh, SwitchCompat typeSwitch) {
    super(component, root, localFieldCount);
    this.add = add;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
    this.myProblems = myProblems;
    this.myProblemsContainer = myProblemsContainer;
    this.recyclerView = recyclerView;
    this.solvedProblems = solvedProblems;
    this.solvedProblemsContainer = solvedProblemsContainer;
    this.swipeRefresh = swipeRefresh;
    this.typeSwitch = typeSwitch;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  /**
   * Returns the last value given to setAdapter, or null if none was set; it does not read anything
   * back from the list view.
   */
  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable public RecyclerView.ItemDecoration getItemDecoration() { return mItemDecoration; }
}
