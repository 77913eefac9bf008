/*
 * Declares the binding for the fragment_dashboard_v2_develop layout. It holds one final reference
 * per named view, eight bindable values for the setters to fill, and static factories that inflate
 * or wrap that layout. Subclasses supply the setter bodies and the binding logic. This class only
 * stores the views and returns the last stored values. Each inflate or bind overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which then
 * calls ViewDataBinding with this layout's id.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Weather;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardNotificationAdapter;
import hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter;

/**
 * Has no setter bodies, so an instance only comes from a subclass, and the factories below return
 * it typed as this class.
 */
public abstract class FragmentDashboardV2DevelopBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout detailHolder;
    @NonNull
    public final RecyclerView menu;
    @NonNull
    public final RelativeLayout menuContainer;
    @NonNull
    public final ImageView notificationMore;
    @NonNull
    public final Space offsetView;
    @NonNull
    public final RecyclerView pinnedModules;
    @NonNull
    public final TextView realFeelText;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ConstraintLayout scrollContent;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView temperature;
    @NonNull
    public final ConstraintLayout temperatureContainer;
    @NonNull
    public final ConstraintLayout weatherContainer;
    @NonNull
    public final TextView weatherDescription;
    @NonNull
    public final TextView weatherHumidity;
    @NonNull
    public final ImageView weatherIcon;
    @NonNull
    public final TextView weatherWindSpeed;
    @Bindable
    protected Spanned mRealFeel;
    @Bindable
    protected SpaceItemDecoration mMenuItemDecoration;
    @Bindable
    protected DashboardNotificationAdapter mNotiAdapter;
    @Bindable
    protected Weather mWeather;
    @Bindable
    protected Spanned mHumidity;
    @Bindable
    protected Spanned mWindSpeed;
    @Bindable
    protected SpaceItemDecoration mPinnedModulesSpace;
    @Bindable
    protected ModulesAdapter mModulesAdapter;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * binding can watch. The views are stored in the order given, so a subclass must pass them in
     * exactly this order; two views of the same type swapped would still compile but bind the
     * wrong view.
     */
    protected FragmentDashboardV2DevelopBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, ConstraintLayout detailHolder, RecyclerView menu,
                                                RelativeLayout menuContainer, ImageView notificationMore, Space offsetView,
                                                RecyclerView pinnedModules, TextView realFeelText, RelativeLayout root,
                                                ConstraintLayout scrollContent, NestedScrollView scrollView,
                                                SwipeRefreshLayout swipeRefresh, TextView temperature,
                                                ConstraintLayout temperatureContainer, ConstraintLayout weatherContainer,
                                                TextView weatherDescription, TextView weatherHumidity, ImageView weatherIcon,
                                                TextView weatherWindSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailHolder = detailHolder;
        this.menu = menu;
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
     * The subclass setter has to store the value in mRealFeel, because getRealFeel only returns
     * that field.
     */
    public abstract void setRealFeel(@Nullable Spanned RealFeel);

    @Nullable
    public Spanned getRealFeel() {
        return mRealFeel;
    }

    public abstract void setMenuItemDecoration(
            @Nullable SpaceItemDecoration MenuItemDecoration);

    @Nullable
    public SpaceItemDecoration getMenuItemDecoration() {
        return mMenuItemDecoration;
    }

    public abstract void setWeather(@Nullable Weather Weather);

    @Nullable
    public Weather getWeather() {
        return mWeather;
    }

    public abstract void setHumidity(@Nullable Spanned Humidity);

    @Nullable
    public Spanned getHumidity() {
        return mHumidity;
    }

    public abstract void setWindSpeed(@Nullable Spanned WindSpeed);

    @Nullable
    public Spanned getWindSpeed() {
        return mWindSpeed;
    }

    public abstract void setNotiAdapter(
            @Nullable DashboardNotificationAdapter NotiAdapter);

    @Nullable
    public DashboardNotificationAdapter getNotiAdapter() {
        return mNotiAdapter;
    }

    public abstract void setModulesAdapter(
            @Nullable ModulesAdapter ModulesAdapter);

    @Nullable
    public ModulesAdapter getModulesAdapter() {
        return mModulesAdapter;
    }

    public abstract void setPinnedModulesSpace(
            @Nullable SpaceItemDecoration PinnedModulesSpace);

    @Nullable
    public SpaceItemDecoration getPinnedModulesSpace() {
        return mPinnedModulesSpace;
    }

    /**
     * attachToRoot follows LayoutInflater: when it is true and root is not null, the inflated
     * layout is added to root.
     */
    @NonNull
    public static FragmentDashboardV2DevelopBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDashboardV2DevelopBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot,
                                                            @Nullable Object component) {
        // Passes this layout's id so inflateInternal inflates that layout and returns its binding,
        // cast to this type.
        return ViewDataBinding.<FragmentDashboardV2DevelopBinding>inflateInternal(inflater,
                R.layout.fragment_dashboard_v2_develop, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDashboardV2DevelopBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false, as the overload it
        // leads to shows.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDashboardV2DevelopBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        return ViewDataBinding.<FragmentDashboardV2DevelopBinding>inflateInternal(inflater,
                R.layout.fragment_dashboard_v2_develop, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentDashboardV2DevelopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated. Use {@code DataBindingUtil.getDefaultComponent()}
     */
    @Deprecated
    public static FragmentDashboardV2DevelopBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind, where the layout id tells it which binding
        // type to build for view.
        return (FragmentDashboardV2DevelopBinding) bind(component, view, R.layout.fragment_dashboard_v2_develop);
    }
}
