/*
 * Holds the questionnaire screen's empty text and refresh container, plus the adapter and item
 * decoration for its list. The list view has no public field here; the subclass keeps it
 * privately. The setters are abstract, and the getters return the values they stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views and variables of fragment_questionnaires. */
public abstract class FragmentQuestionnairesBinding extends ViewDataBinding {
  @NonNull public final TextView emptyText;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  /**
   * Null until setAdapter is called; any RecyclerView adapter type is accepted.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  @Bindable protected RecyclerView.ItemDecoration mItemDecoration;

  protected FragmentQuestionnairesBinding(Object component, View root, int localFieldCount, TextView emptyText, SwipeRefreshLayout swipeRefresh) {
    super(component, root, localFieldCount);
    this.emptyText = emptyText;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable public RecyclerView.ItemDecoration getItemDecoration() { return mItemDecoration; }
}
