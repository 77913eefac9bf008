/*
 * Declares the view binding for the discounts list screen. It holds final references to the empty
 * text, the promo-code button, the list, its scroll container and the swipe-refresh layout. Two
 * bindable values, a DiscountsAdapter and a SpaceItemDecoration, are readable here, while only the
 * subclass's setters store them and schedule their application to the list. The static inflate and
 * bind overloads all resolve to ViewDataBinding helpers with this layout's id. The overloads
 * without a component pass the default component.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;
import hu.peltafen.onkormanyzatom.view.discounts.DiscountsAdapter;

public abstract class FragmentDiscountsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView promoCodeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * May be null until set. Read through getAdapter.
   */
  @Bindable
  protected DiscountsAdapter mAdapter;

  /**
   * May be null until set. Read through getItemDecoration.
   */
  @Bindable
  protected SpaceItemDecoration mItemDecoration;

  /**
   * Stores views that the subclass has cast from its bindings array, in this parameter order.
   */
  protected FragmentDiscountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, TextView promoCodeBtn, RecyclerView recyclerView, NestedScrollView scroll,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.promoCodeBtn = promoCodeBtn;
    this.recyclerView = recyclerView;
    this.scroll = scroll;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implementations must store the value and request a rebind so the list receives it.
   */
  public abstract void setAdapter(@Nullable DiscountsAdapter adapter);

  @Nullable
  public DiscountsAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setItemDecoration(@Nullable SpaceItemDecoration itemDecoration);

  @Nullable
  public SpaceItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  /**
   * With attachToRoot false, the parent supplies only layout parameters.
   */
  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscountsBinding>inflateInternal(inflater, R.layout.fragment_discounts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root.
    return ViewDataBinding.<FragmentDiscountsBinding>inflateInternal(inflater, R.layout.fragment_discounts, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentDiscountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscountsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this same layout.
    return (FragmentDiscountsBinding)bind(component, view, R.layout.fragment_discounts);
  }
}
