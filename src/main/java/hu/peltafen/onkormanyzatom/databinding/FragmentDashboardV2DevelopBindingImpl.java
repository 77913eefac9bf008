/*
 * Binds the dashboard layout's views to eight bindable values: two recycler adapters, two item
 * decorations, a weather model and three styled texts. Each setter stores its value, sets one bit
 * in mDirtyFlags under the object lock, announces the property and asks for a rebind. Later,
 * executeBindings takes and clears the flags in one locked step. It then pushes onto their views
 * only the values whose bits were set. Bit 0x100 is the full-refresh bit that invalidateAll sets,
 * and every check in executeBindings also tests it, so a full pass applies every value. A full
 * pass also makes the one call that no variable drives, setIsRefreshingBinding with true.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.peltafen.onkormanyzatom.R;

public class FragmentDashboardV2DevelopBindingImpl extends FragmentDashboardV2DevelopBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry no binding expression are found by id and placed in slots 10 to 17 of
        // the bindings array. Slots 0 to 9 hold the views that have expressions, which are the
        // ones whose tags the constructor clears.
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.scroll_content, 11);
        sViewsWithIds.put(R.id.offset_view, 12);
        sViewsWithIds.put(R.id.weather_container, 13);
        sViewsWithIds.put(R.id.temperature_container, 14);
        sViewsWithIds.put(R.id.detail_holder, 15);
        sViewsWithIds.put(R.id.menu_container, 16);
        sViewsWithIds.put(R.id.notification_more, 17);
    }

    public FragmentDashboardV2DevelopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 18 covers slots 0 to 17. A layout change that adds a view must grow this
        // count and the id table together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardV2DevelopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange always
        // returning false. Each view is cast from its slot in the order the superclass constructor
        // lists them. For example, slot 9 becomes menu and slot 8 becomes pinnedModules.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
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
        // Clears the lookup tags left on the bound views. setRootTag then records this binding on
        // the root view so it can be found from that view.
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
        setRootTag(root);
        // Starts with only the full-refresh bit set, so the first pass applies every value, even
        // those still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because every branch of executeBindings
                // also tests bit 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Every setter follows the same order: store the field, set its bit, notify with the same id
     * that setVariable uses, and request a rebind. For example, setRealFeel sets 0x1, so the next
     * pass reaches the realFeelText branch (mask 0x101) even without a full refresh.
     */
    @Override
    public void setRealFeel(@Nullable android.text.Spanned RealFeel) {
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
    /**
     * The single bit 0x8 drives three views together: the temperature text, the description and
     * the icon.
     */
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

    /**
     * No observable fields are registered, so nothing here ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when a rebind requested by a setter or by invalidateAll is carried out. Each branch
     * mask is the bits of the values it uses, OR-ed with 0x100.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are taken, so a value set after this point is applied
        // again on the next pass.
        android.text.Spanned realFeel = mRealFeel;
        hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration menuItemDecoration = mMenuItemDecoration;
        hu.peltafen.onkormanyzatom.view.dashboard.DashboardNotificationAdapter notiAdapter = mNotiAdapter;
        hu.peltafen.onkormanyzatom.data.model.Weather weather = mWeather;
        java.lang.String weatherIconWeatherSource = null;
        java.lang.String weatherTemperature = null;
        // Stays 0 when weather is null and is still formatted into the temperature text.
        int weatherTemperatureTemperature = 0;
        java.lang.String weatherDescriptionDisplayDesc = null;
        android.text.Spanned humidity = mHumidity;
        android.text.Spanned windSpeed = mWindSpeed;
        hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration pinnedModulesSpace = mPinnedModulesSpace;
        hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter modulesAdapter = mModulesAdapter;

        // 0x108 is the weather bit 0x8 plus the full-refresh bit 0x100.
        if ((dirtyFlags & 0x108L) != 0) {



                // With a null weather, the icon source and description stay null. On the first
                // pass before any setWeather, the text is formatted from dashboard_temperature
                // with 0.
                if (weather != null) {
                    // read weather.icon
                    weatherIconWeatherSource = weather.getIcon();
                    // read weather.displayDesciption
                    weatherDescriptionDisplayDesc = weather.getDisplayDesciption();
                    // read weather.temperature
                    weatherTemperatureTemperature = weather.getTemperature();
                }
            // read @{temperature.resources.getString(R.string.dashboard_temperature, weather.temperature)}
                weatherTemperature = temperature.getResources().getString(R.string.dashboard_temperature, weatherTemperatureTemperature);
        }
        // The notification adapter and its decoration both go to the menu RecyclerView, under bits
        // 0x4 and 0x2.
        if ((dirtyFlags & 0x104L) != 0) {
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(this.menu, notiAdapter);
        }
        if ((dirtyFlags & 0x102L) != 0) {
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(this.menu, menuItemDecoration);
        }
        // The modules adapter (bit 0x80) and its spacing (bit 0x40) go to the pinnedModules
        // RecyclerView.
        if ((dirtyFlags & 0x180L) != 0) {
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(this.pinnedModules, modulesAdapter);
        }
        if ((dirtyFlags & 0x140L) != 0) {
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(this.pinnedModules, pinnedModulesSpace);
        }
        if ((dirtyFlags & 0x101L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realFeelText, realFeel);
        }
        // No variable sets this bit alone, so this call runs only after invalidateAll, including
        // the one in the constructor.
        if ((dirtyFlags & 0x100L) != 0) {
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setIsRefreshingBinding(this.swipeRefresh, true);
        }
        // Uses the three values read from weather above, under the same 0x108 mask.
        if ((dirtyFlags & 0x108L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperature, weatherTemperature);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherDescription, weatherDescriptionDisplayDesc);
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setWeatherSourceBinding(this.weatherIcon, weatherIconWeatherSource);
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
