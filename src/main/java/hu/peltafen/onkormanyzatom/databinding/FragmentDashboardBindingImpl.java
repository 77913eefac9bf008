/*
 * Binds dashboard state onto the views of an inflated layout: it resolves the views into typed
 * fields, stores the values pushed through its setters and writes them to the views on the next
 * rebind. Each setter records a bit in mDirtyFlags and schedules a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the views whose mask matches. Bit
 * 0x1000 is part of every mask, so a full invalidation repaints every bound view. The included
 * article binding is kept in step: invalidation, pending checks, the lifecycle owner and each
 * execution pass are forwarded to it.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.MenuModule;
import hu.peltafen.onkormanyzatom.data.model.Weather;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.custom.ModuleViewKt;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;
import hu.peltafen.onkormanyzatom.view.dashboard.MenuAdapter;
import hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter;
import hu.peltafen.onkormanyzatom.view.dashboard.PinnedModulesAdapter;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    /**
     * Both tables are shared by all instances and filled once in the static block below.
     * mapBindings uses them to place views into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Slot 8, the FrameLayout later cast to firstArticleContainer, holds one included layout.
        // Its binding is stored at slot 14 and becomes firstArticle.
        sIncludes.setIncludes(8, 
            new String[] {"list_item_article_odd"},
            new int[] {14},
            new int[] {R.layout.list_item_article_odd});
        // Maps view ids to slots 15 to 21. The constructor casts those slots to scrollView,
        // scrollContent, offsetView, weatherContainer, temperatureContainer, detailHolder and the
        // top modules LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.scroll_content, 16);
        sViewsWithIds.put(R.id.offset_view, 17);
        sViewsWithIds.put(R.id.weather_container, 18);
        sViewsWithIds.put(R.id.temperature_container, 19);
        sViewsWithIds.put(R.id.detail_holder, 20);
        sViewsWithIds.put(R.id.top_modules_container, 21);
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces that with just
     * 0x1000. Every read and write below happens while holding this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the root hierarchy into a 22-slot array before delegating. The slot indices
        // match the sizes and entries of the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The only one is firstArticle, which
        // onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (hu.peltafen.onkormanyzatom.databinding.ListItemArticleOddBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Space) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (hu.peltafen.onkormanyzatom.view.custom.ModuleView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (hu.peltafen.onkormanyzatom.view.custom.ModuleView) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (hu.peltafen.onkormanyzatom.view.custom.ModuleView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Links the included article binding to this one, so the changes it reports arrive through
        // onFieldChange.
        setContainedBinding(this.firstArticle);
        // Tags are cleared on each view once it is resolved. The root then gets this binding as
        // its tag through setRootTag.
        this.firstArticleContainer.setTag(null);
        this.menu.setTag(null);
        this.pinnedModules.setTag(null);
        this.realFeelText.setTag(null);
        this.root.setTag(null);
        this.settings.setTag(null);
        this.swipeRefresh.setTag(null);
        this.temperature.setTag(null);
        this.topLeftModuleView.setTag(null);
        this.topRightModuleView.setTag(null);
        this.weatherDescription.setTag(null);
        this.weatherHumidity.setTag(null);
        this.weatherIcon.setTag(null);
        this.weatherWindSpeed.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any single-property bits. The 0x1000 bit
                // already covers everything those bits would trigger.
                mDirtyFlags = 0x1000L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        firstArticle.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding's flags are non-zero or if the included binding reports
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstArticle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id to the matching typed setter and returns false for ids this layout
     * does not bind. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setRealFeel((android.text.Spanned) variable);
        }
        else if (36 == variableId) {
            setMenuAdapter((hu.peltafen.onkormanyzatom.view.dashboard.MenuAdapter) variable);
        }
        else if (37 == variableId) {
            setMenuItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable);
        }
        else if (83 == variableId) {
            setWeather((hu.peltafen.onkormanyzatom.data.model.Weather) variable);
        }
        else if (71 == variableId) {
            setTopRightModule((hu.peltafen.onkormanyzatom.data.model.MenuModule) variable);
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
        else if (70 == variableId) {
            setTopLeftModule((hu.peltafen.onkormanyzatom.data.model.MenuModule) variable);
        }
        else if (40 == variableId) {
            setModulesAdapter((hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter) variable);
        }
        else if (46 == variableId) {
            setPinnedModulesAdapter((hu.peltafen.onkormanyzatom.view.dashboard.PinnedModulesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters follow the same order: store the field, OR in its bit under the lock, notify
     * observers with the variable's id, then request a rebind. For example, setRealFeel sets 0x2,
     * and only the 0x1002 mask matches in executeBindings, so only realFeelText is rewritten.
     */
    @Override
    public void setRealFeel(@Nullable Spanned RealFeel) {
        this.mRealFeel = RealFeel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setMenuAdapter(@Nullable MenuAdapter MenuAdapter) {
        this.mMenuAdapter = MenuAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setMenuItemDecoration(@Nullable SpaceItemDecoration MenuItemDecoration) {
        this.mMenuItemDecoration = MenuItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setWeather(@Nullable Weather Weather) {
        this.mWeather = Weather;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setTopRightModule(@Nullable MenuModule TopRightModule) {
        this.mTopRightModule = TopRightModule;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setHumidity(@Nullable Spanned Humidity) {
        this.mHumidity = Humidity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setWindSpeed(@Nullable Spanned WindSpeed) {
        this.mWindSpeed = WindSpeed;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setPinnedModulesSpace(@Nullable SpaceItemDecoration PinnedModulesSpace) {
        this.mPinnedModulesSpace = PinnedModulesSpace;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setTopLeftModule(@Nullable MenuModule TopLeftModule) {
        this.mTopLeftModule = TopLeftModule;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setModulesAdapter(@Nullable ModulesAdapter ModulesAdapter) {
        this.mModulesAdapter = ModulesAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setPinnedModulesAdapter(@Nullable PinnedModulesAdapter PinnedModulesAdapter) {
        this.mPinnedModulesAdapter = PinnedModulesAdapter;
    }

    /**
     * Forwards the owner to the included article binding too, so both follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstArticle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included article, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstArticle((hu.peltafen.onkormanyzatom.databinding.ListItemArticleOddBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true to mark the change as relevant. Any other field id
     * is ignored.
     */
    private boolean onChangeFirstArticle(hu.peltafen.onkormanyzatom.databinding.ListItemArticleOddBinding FirstArticle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so the whole pass works from one snapshot of the
        // values.
        Spanned realFeel = mRealFeel;
        MenuAdapter menuAdapter = mMenuAdapter;
        SpaceItemDecoration menuItemDecoration = mMenuItemDecoration;
        Weather weather = mWeather;
        String weatherWeatherTemperatureAndroidStringDashboardTemperatureWeatherTemperature = null;
        MenuModule topRightModule = mTopRightModule;
        Spanned humidity = mHumidity;
        Spanned windSpeed = mWindSpeed;
        SpaceItemDecoration pinnedModulesSpace = mPinnedModulesSpace;
        MenuModule topLeftModule = mTopLeftModule;
        ModulesAdapter modulesAdapter = mModulesAdapter;
        int weatherWeatherTemperature = 0;
        String weatherIcon = null;
        String weatherDisplayDesciption = null;

        // Runs on a weather bit or a full invalidation. With null weather the temperature stays 0
        // and is still formatted, while the icon and description stay null. For example, a
        // temperature of 21 is passed as the argument of dashboard_temperature.
        if ((dirtyFlags & 0x1010L) != 0) {



                if (weather != null) {
                    // read weather.temperature
                    weatherWeatherTemperature = weather.getTemperature();
                    // read weather.icon
                    weatherIcon = weather.getIcon();
                    // read weather.displayDesciption
                    weatherDisplayDesciption = weather.getDisplayDesciption();
                }


                // read @string/dashboard_temperature
                weatherWeatherTemperatureAndroidStringDashboardTemperatureWeatherTemperature = temperature.getResources().getString(R.string.dashboard_temperature, weatherWeatherTemperature);
        }
        // The adapter and the item decoration of each list have separate bits, so changing one
        // does not reapply the other.
        if ((dirtyFlags & 0x1004L) != 0) {

            BindingAdapterKt.setAdapterBinding(menu, menuAdapter);
        }
        if ((dirtyFlags & 0x1008L) != 0) {

            BindingAdapterKt.setItemDecorationBinding(menu, menuItemDecoration);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            BindingAdapterKt.setAdapterBinding(pinnedModules, modulesAdapter);
        }
        if ((dirtyFlags & 0x1100L) != 0) {

            BindingAdapterKt.setItemDecorationBinding(pinnedModules, pinnedModulesSpace);
        }
        if ((dirtyFlags & 0x1002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realFeelText, realFeel);
        }
        // Runs only on a full invalidation. It applies fixed values that have no bit of their own:
        // elevations from default_elevation, the settings module with selection disabled, and the
        // refreshing state of swipeRefresh.
        if ((dirtyFlags & 0x1000L) != 0) {

            BindingAdapterKt.setElevationDependingBinding(this.settings, this.settings.getResources().getDimension(R.dimen.default_elevation));
            ModuleViewKt.setMenuItemBinding(this.settings, MenuModule.SETTINGS);
            this.settings.setSelectionEnabled(false);
            BindingAdapterKt.setIsRefreshingBinding(this.swipeRefresh, true);
            BindingAdapterKt.setElevationDependingBinding(this.topLeftModuleView, this.topLeftModuleView.getResources().getDimension(R.dimen.default_elevation));
            BindingAdapterKt.setElevationDependingBinding(this.topRightModuleView, this.topRightModuleView.getResources().getDimension(R.dimen.default_elevation));
        }
        // Applies the strings and icon computed under the same mask above. When weather is null,
        // null text and a null icon source reach the views.
        if ((dirtyFlags & 0x1010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperature, weatherWeatherTemperatureAndroidStringDashboardTemperatureWeatherTemperature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherDescription, weatherDisplayDesciption);
            BindingAdapterKt.setWeatherSourceBinding(this.weatherIcon, weatherIcon);
        }
        // The top-left and top-right module views each react only to their own bit, so replacing
        // one module leaves the other view untouched.
        if ((dirtyFlags & 0x1200L) != 0) {

            ModuleViewKt.setMenuItemBinding(this.topLeftModuleView, topLeftModule);
        }
        if ((dirtyFlags & 0x1020L) != 0) {

            ModuleViewKt.setMenuItemBinding(this.topRightModuleView, topRightModule);
        }
        if ((dirtyFlags & 0x1040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherHumidity, humidity);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherWindSpeed, windSpeed);
        }
        // Runs the included binding's pending bindings last, on every pass, whatever the flags
        // were.
        executeBindingsOn(firstArticle);
    }
    /* flag mapping
        flag 0 (0x1L): firstArticle
        flag 1 (0x2L): realFeel
        flag 2 (0x4L): menuAdapter
        flag 3 (0x8L): menuItemDecoration
        flag 4 (0x10L): weather
        flag 5 (0x20L): topRightModule
        flag 6 (0x40L): humidity
        flag 7 (0x80L): windSpeed
        flag 8 (0x100L): pinnedModulesSpace
        flag 9 (0x200L): topLeftModule
        flag 10 (0x400L): modulesAdapter
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
