/*
 * Binds the dashboard screen's views to eight values: a weather object, three spanned texts, two
 * adapters and two item decorations. Each setter stores its value, sets one bit in mDirtyFlags,
 * reports the property change and asks for a rebind. executeBindings later takes and clears those
 * bits under the object lock and updates only the views whose bit is set. Bit 0x100 stands for a
 * full refresh: invalidateAll sets it, and every check in executeBindings includes it, so one full
 * pass refreshes every view and also starts the swipe-refresh spinner.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.peltafen.onkormanyzatom.R;

public class FragmentDashboardV2BindingImpl extends FragmentDashboardV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array. Slots 10
     * to 20 are assigned here, while slots 0 to 9, the bound views and the root, are filled by
     * mapBindings itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.scroll_content, 11);
        sViewsWithIds.put(R.id.offset_view, 12);
        sViewsWithIds.put(R.id.weather_container, 13);
        sViewsWithIds.put(R.id.temperature_container, 14);
        sViewsWithIds.put(R.id.detail_holder, 15);
        sViewsWithIds.put(R.id.menu_container, 16);
        sViewsWithIds.put(R.id.menu_bg, 17);
        sViewsWithIds.put(R.id.notification_more, 18);
        sViewsWithIds.put(R.id.footer_container, 19);
        sViewsWithIds.put(R.id.footer_image, 20);
    }

    public FragmentDashboardV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views under root into an array of 21 slots, which is the highest index used
        // in this class (20) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the view type the parent constructor expects, in the parent's
        // parameter order. The 0 is the local field count, so no observable values are watched,
        // which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.Space) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the views that carry binding expressions once mapBindings has used
        // them to find those views.
        this.menu.setTag(null);
        this.pinnedModules.setTag(null);
        this.realFeelText.setTag(null);
        this.root.setTag(null);
        this.swipeRefresh.setTag(null);
        this.temperature.setTag(null);
        this.weatherDescription.setTag(null);
        this.weatherHumidity.setTag(null);
        this.weatherIcon.setTag(null);
        this.weatherWindSpeed.setTag(null);
        // Marks root as belonging to this binding, then a full invalidate makes the first pass
        // fill every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which replaces the all-ones start value of mDirtyFlags. 0x100
        // alone is enough because every mask in executeBindings contains it.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a setter or invalidateAll ran since the last executeBindings
        // cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setRealFeel((android.text.Spanned) variable);
        }
        else if (37 == variableId) {
            setMenuItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable);
        }
        else if (41 == variableId) {
            setNotiAdapter((hu.peltafen.onkormanyzatom.view.dashboard.DashboardNotificationAdapter) variable);
        }
        else if (83 == variableId) {
            setWeather((hu.peltafen.onkormanyzatom.data.model.Weather) variable);
        }
        else if (25 == variableId) {
            setHumidity((android.text.Spanned) variable);
        }
        else if (84 == variableId) {
            setWindSpeed((android.text.Spanned) variable);
        }
        else if (47 == variableId) {
            setPinnedModulesSpace((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable);
        }
        else if (40 == variableId) {
            setModulesAdapter((hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRealFeel(@Nullable android.text.Spanned RealFeel) {
        // Each setter follows this order: store the value, set its own bit under the lock, notify
        // listeners with the same id that setVariable uses (58 here), then schedule a rebind.
        // Setting the same value again still sets the bit and rebinds.
        this.mRealFeel = RealFeel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setMenuItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration MenuItemDecoration) {
        this.mMenuItemDecoration = MenuItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setNotiAdapter(@Nullable hu.peltafen.onkormanyzatom.view.dashboard.DashboardNotificationAdapter NotiAdapter) {
        this.mNotiAdapter = NotiAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setWeather(@Nullable hu.peltafen.onkormanyzatom.data.model.Weather Weather) {
        this.mWeather = Weather;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setHumidity(@Nullable android.text.Spanned Humidity) {
        this.mHumidity = Humidity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setWindSpeed(@Nullable android.text.Spanned WindSpeed) {
        this.mWindSpeed = WindSpeed;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setPinnedModulesSpace(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration PinnedModulesSpace) {
        this.mPinnedModulesSpace = PinnedModulesSpace;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setModulesAdapter(@Nullable hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter ModulesAdapter) {
        this.mModulesAdapter = ModulesAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter called during this pass
        // sets bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned realFeel = mRealFeel;
        hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration menuItemDecoration = mMenuItemDecoration;
        hu.peltafen.onkormanyzatom.view.dashboard.DashboardNotificationAdapter notiAdapter = mNotiAdapter;
        java.lang.String weatherIconValue = null;
        hu.peltafen.onkormanyzatom.data.model.Weather weather = mWeather;
        java.lang.String weatherDesciption = null;
        java.lang.String weatherTemperatureResourcesGetStringDashboardTemperatureWeatherTemperature = null;
        android.text.Spanned humidity = mHumidity;
        android.text.Spanned windSpeed = mWindSpeed;
        hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration pinnedModulesSpace = mPinnedModulesSpace;
        int weatherTemperature = 0;
        hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter modulesAdapter = mModulesAdapter;

        // Example: after setWeather alone the flags are 0x8, and 0x8 & 0x108 is nonzero, so only
        // this block and the weather views near the end are updated.
        if ((dirtyFlags & 0x108L) != 0) {



                // With a null weather the icon and description stay null and the temperature stays
                // 0, so the temperature text is still formatted, using 0.
                if (weather != null) {
                    // read weather.icon
                    weatherIconValue = weather.getIcon();
                    // read weather.displayDesciption
                    weatherDesciption = weather.getDisplayDesciption();
                    // read weather.temperature
                    weatherTemperature = weather.getTemperature();
                }


                // read @{@string/dashboard_temperature(weather.temperature)}
                weatherTemperatureResourcesGetStringDashboardTemperatureWeatherTemperature = temperature.getResources().getString(R.string.dashboard_temperature, weatherTemperature);
        }
        // 0x104 combines the notification adapter bit with the full-refresh bit. Each check below
        // pairs one value's bit with 0x100 in the same way.
        if ((dirtyFlags & 0x104L) != 0) {
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(this.menu, notiAdapter);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(this.menu, menuItemDecoration);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(this.pinnedModules, modulesAdapter);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(this.pinnedModules, pinnedModulesSpace);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realFeelText, realFeel);
        }
        // Only a full invalidation reaches this, so the spinner is switched on once per
        // invalidateAll and never by any single setter.
        if ((dirtyFlags & 0x100L) != 0) {
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setIsRefreshingBinding(this.swipeRefresh, true);
        }
        // Uses the three values computed under the same 0x108 check above, so the temperature,
        // description and icon always change together.
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperature, weatherTemperatureResourcesGetStringDashboardTemperatureWeatherTemperature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherDescription, weatherDesciption);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setWeatherSourceBinding(this.weatherIcon, weatherIconValue);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherHumidity, humidity);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherWindSpeed, windSpeed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): realFeel
        flag 1 (0x2L): menuItemDecoration
        flag 2 (0x4L): notiAdapter
        flag 3 (0x8L): weather
        flag 4 (0x10L): humidity
        flag 5 (0x20L): windSpeed
        flag 6 (0x40L): pinnedModulesSpace
        flag 7 (0x80L): modulesAdapter
        flag 8 (0x100L): null
    flag mapping end*/
}
