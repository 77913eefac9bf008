/*
 * Declares the typed view fields and bindable values for the fragment_dashboard_v2 layout, along
 * with static factories that inflate that layout or bind an existing view. The views are passed in
 * once through the constructor and kept in final fields. The bindable values live in protected
 * fields that subclasses fill through the abstract setters, and the getters return them as stored.
 * The factories without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which do the actual inflation or binding.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

/**
 * Instances come from inflate or bind, because the constructor is protected and the class is
 * abstract.
 */
public abstract class FragmentDashboardV2Binding extends ViewDataBinding {

  /**
   * Each view field is set once at construction and is declared non-null. The fields reference
   * views inside the bound hierarchy.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout detailHolder;

  @NonNull
  public final android.widget.RelativeLayout footerContainer;

  @NonNull
  public final android.widget.ImageView footerImage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menu;

  @NonNull
  public final android.widget.ImageView menuBg;

  @NonNull
  public final android.widget.RelativeLayout menuContainer;

  @NonNull
  public final android.widget.ImageView notificationMore;

  @NonNull
  public final android.widget.Space offsetView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pinnedModules;

  @NonNull
  public final android.widget.TextView realFeelText;

  @NonNull
  public final android.widget.RelativeLayout root;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout scrollContent;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.TextView temperature;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout temperatureContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout weatherContainer;

  @NonNull
  public final android.widget.TextView weatherDescription;

  @NonNull
  public final android.widget.TextView weatherHumidity;

  @NonNull
  public final android.widget.ImageView weatherIcon;

  @NonNull
  public final android.widget.TextView weatherWindSpeed;

  @Bindable
  protected android.text.Spanned mHumidity;

  @Bindable
  protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mMenuItemDecoration;

  @Bindable
  protected hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter mModulesAdapter;

  @Bindable
  protected hu.peltafen.onkormanyzatom.view.dashboard.DashboardNotificationAdapter mNotiAdapter;

  @Bindable
  protected hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration mPinnedModulesSpace;

  @Bindable
  protected android.text.Spanned mRealFeel;

  @Bindable
  protected hu.peltafen.onkormanyzatom.data.model.Weather mWeather;

  @Bindable
  protected android.text.Spanned mWindSpeed;
  /**
   * _localFieldCount goes to the base class as the number of observed fields. Every other argument
   * is stored as given, with no null checks.
   */
  protected FragmentDashboardV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout detailHolder,
      android.widget.RelativeLayout footerContainer, android.widget.ImageView footerImage,
      androidx.recyclerview.widget.RecyclerView menu, android.widget.ImageView menuBg,
      android.widget.RelativeLayout menuContainer, android.widget.ImageView notificationMore,
      android.widget.Space offsetView, androidx.recyclerview.widget.RecyclerView pinnedModules,
      android.widget.TextView realFeelText, android.widget.RelativeLayout root,
      androidx.constraintlayout.widget.ConstraintLayout scrollContent,
      androidx.core.widget.NestedScrollView scrollView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      android.widget.TextView temperature,
      androidx.constraintlayout.widget.ConstraintLayout temperatureContainer,
      androidx.constraintlayout.widget.ConstraintLayout weatherContainer,
      android.widget.TextView weatherDescription, android.widget.TextView weatherHumidity,
      android.widget.ImageView weatherIcon, android.widget.TextView weatherWindSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailHolder = detailHolder;
    this.footerContainer = footerContainer;
    this.footerImage = footerImage;
    this.menu = menu;
    this.menuBg = menuBg;
    this.menuContainer = menuContainer;
    this.notificationMore = notificationMore;
    this.offsetView = offsetView;
    this.pinnedModules = pinnedModules;
    this.realFeelText = realFeelText;
    this.root = root;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.temperature = temperature;
    this.temperatureContainer = temperatureContainer;
    this.weatherContainer = weatherContainer;
    this.weatherDescription = weatherDescription;
    this.weatherHumidity = weatherHumidity;
    this.weatherIcon = weatherIcon;
    this.weatherWindSpeed = weatherWindSpeed;
  }

  /**
   * The setters are abstract so a subclass can record a dirty bit and request a rebind along with
   * storing the value. The getters read the stored field directly.
   */
  public abstract void setHumidity(@Nullable android.text.Spanned Humidity);

  @Nullable
  public android.text.Spanned getHumidity() {
    return mHumidity;
  }

  public abstract void setMenuItemDecoration(
      @Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration MenuItemDecoration);

  @Nullable
  public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getMenuItemDecoration() {
    return mMenuItemDecoration;
  }

  public abstract void setModulesAdapter(
      @Nullable hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter ModulesAdapter);

  @Nullable
  public hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter getModulesAdapter() {
    return mModulesAdapter;
  }

  public abstract void setNotiAdapter(
      @Nullable hu.peltafen.onkormanyzatom.view.dashboard.DashboardNotificationAdapter NotiAdapter);

  @Nullable
  public hu.peltafen.onkormanyzatom.view.dashboard.DashboardNotificationAdapter getNotiAdapter() {
    return mNotiAdapter;
  }

  public abstract void setPinnedModulesSpace(
      @Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration PinnedModulesSpace);

  @Nullable
  public hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration getPinnedModulesSpace() {
    return mPinnedModulesSpace;
  }

  public abstract void setRealFeel(@Nullable android.text.Spanned RealFeel);

  @Nullable
  public android.text.Spanned getRealFeel() {
    return mRealFeel;
  }

  public abstract void setWeather(@Nullable hu.peltafen.onkormanyzatom.data.model.Weather Weather);

  @Nullable
  public hu.peltafen.onkormanyzatom.data.model.Weather getWeather() {
    return mWeather;
  }

  public abstract void setWindSpeed(@Nullable android.text.Spanned WindSpeed);

  @Nullable
  public android.text.Spanned getWindSpeed() {
    return mWindSpeed;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static FragmentDashboardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload delegates here. The layout id is fixed, so the result always comes
   * from fragment_dashboard_v2.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardV2Binding>inflateInternal(inflater, R.layout.fragment_dashboard_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against a container.
   * The caller must add the view to a parent.
   */
  @NonNull
  public static FragmentDashboardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardV2Binding>inflateInternal(inflater, R.layout.fragment_dashboard_v2, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component. The view is bound as the
   * fragment_dashboard_v2 layout.
   */
  public static FragmentDashboardV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding of this type for that layout id.
    return (FragmentDashboardV2Binding)bind(component, view, R.layout.fragment_dashboard_v2);
  }
}
