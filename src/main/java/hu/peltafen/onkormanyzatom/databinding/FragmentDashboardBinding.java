/*
 * Declares the dashboard's views and its eleven bindable variables. The variables are three
 * spanned weather texts (real feel, humidity, wind speed), a Weather object, two MenuModules,
 * three adapters (menu, modules, pinned modules) and two spacing decorations. The subclass
 * supplies every view through the single constructor and implements each setter. The view fields
 * are final, so the references are fixed once the binding exists. The first article is itself a
 * ListItemArticleOddBinding, the binding of an included layout, rather than a plain view.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import hu.peltafen.onkormanyzatom.data.model.MenuModule;
import hu.peltafen.onkormanyzatom.data.model.Weather;
import hu.peltafen.onkormanyzatom.view.custom.ModuleView;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;
import hu.peltafen.onkormanyzatom.view.dashboard.MenuAdapter;
import hu.peltafen.onkormanyzatom.view.dashboard.ModulesAdapter;
import hu.peltafen.onkormanyzatom.view.dashboard.PinnedModulesAdapter;

/** Views and variables of fragment_dashboard (the first dashboard, bound by FragmentDashboardBindingImpl). */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout detailHolder;
  /**
   * A child binding, so the included article's own views are reached through this object's fields
   * rather than directly.
   */
  @NonNull public final ListItemArticleOddBinding firstArticle;
  @NonNull public final FrameLayout firstArticleContainer;
  @NonNull public final RecyclerView menu;
  @NonNull public final Space offsetView;
  @NonNull public final RecyclerView pinnedModules;
  @NonNull public final TextView realFeelText;
  /**
   * Holds the RelativeLayout passed in as rootLayout, not the root View that is handed to the
   * superclass.
   */
  @NonNull public final RelativeLayout root;
  @NonNull public final ConstraintLayout scrollContent;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final ModuleView settings;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final TextView temperature;
  @NonNull public final ConstraintLayout temperatureContainer;
  @NonNull public final ModuleView topLeftModuleView;
  @NonNull public final LinearLayout topModulesContainer;
  @NonNull public final ModuleView topRightModuleView;
  /**
   * These are the weather views: container, description, humidity, icon and wind speed. This class
   * itself fills none of them.
   */
  @NonNull public final ConstraintLayout weatherContainer;
  @NonNull public final TextView weatherDescription;
  @NonNull public final TextView weatherHumidity;
  @NonNull public final ImageView weatherIcon;
  @NonNull public final TextView weatherWindSpeed;
  /**
   * Spanned rather than String, so styled text can be shown for the real feel value.
   */
  @Bindable protected Spanned mRealFeel;
  @Bindable protected MenuAdapter mMenuAdapter;
  @Bindable protected SpaceItemDecoration mMenuItemDecoration;
  @Bindable protected Weather mWeather;
  @Bindable protected MenuModule mTopRightModule;
  @Bindable protected Spanned mHumidity;
  @Bindable protected Spanned mWindSpeed;
  @Bindable protected SpaceItemDecoration mPinnedModulesSpace;
  @Bindable protected MenuModule mTopLeftModule;
  @Bindable protected ModulesAdapter mModulesAdapter;
  /**
   * All eleven variables start null, and nothing in this class assigns them.
   */
  @Bindable protected PinnedModulesAdapter mPinnedModulesAdapter;

  /**
   * Inside this constructor the name root means the View parameter. The RelativeLayout therefore
   * arrives as rootLayout and is stored with this.root.
   */
  protected FragmentDashboardBinding(Object component, View root, int localFieldCount, ConstraintLayout detailHolder,
      ListItemArticleOddBinding firstArticle, FrameLayout firstArticleContainer, RecyclerView menu, Space offsetView,
      RecyclerView pinnedModules, TextView realFeelText, RelativeLayout rootLayout, ConstraintLayout scrollContent,
      NestedScrollView scrollView, ModuleView settings, SwipeRefreshLayout swipeRefresh, TextView temperature,
      ConstraintLayout temperatureContainer, ModuleView topLeftModuleView, LinearLayout topModulesContainer,
      ModuleView topRightModuleView, ConstraintLayout weatherContainer, TextView weatherDescription,
      TextView weatherHumidity, ImageView weatherIcon, TextView weatherWindSpeed) {
    // localFieldCount tells the superclass how many observable fields it tracks for change
    // callbacks.
    super(component, root, localFieldCount);
    this.detailHolder = detailHolder;
    this.firstArticle = firstArticle;
    this.firstArticleContainer = firstArticleContainer;
    this.menu = menu;
    this.offsetView = offsetView;
    this.pinnedModules = pinnedModules;
    this.realFeelText = realFeelText;
    this.root = rootLayout;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.settings = settings;
    this.swipeRefresh = swipeRefresh;
    this.temperature = temperature;
    this.temperatureContainer = temperatureContainer;
    this.topLeftModuleView = topLeftModuleView;
    this.topModulesContainer = topModulesContainer;
    this.topRightModuleView = topRightModuleView;
    this.weatherContainer = weatherContainer;
    this.weatherDescription = weatherDescription;
    this.weatherHumidity = weatherHumidity;
    this.weatherIcon = weatherIcon;
    this.weatherWindSpeed = weatherWindSpeed;
  }

  /**
   * These setters are abstract, so how each stored value reaches the views is decided only by a
   * subclass.
   */
  public abstract void setRealFeel(@Nullable Spanned realFeel);
  public abstract void setMenuAdapter(@Nullable MenuAdapter menuAdapter);
  public abstract void setMenuItemDecoration(@Nullable SpaceItemDecoration menuItemDecoration);
  public abstract void setWeather(@Nullable Weather weather);
  public abstract void setTopRightModule(@Nullable MenuModule topRightModule);
  public abstract void setHumidity(@Nullable Spanned humidity);
  public abstract void setWindSpeed(@Nullable Spanned windSpeed);
  public abstract void setPinnedModulesSpace(@Nullable SpaceItemDecoration pinnedModulesSpace);
  public abstract void setTopLeftModule(@Nullable MenuModule topLeftModule);
  public abstract void setModulesAdapter(@Nullable ModulesAdapter modulesAdapter);
  public abstract void setPinnedModulesAdapter(@Nullable PinnedModulesAdapter pinnedModulesAdapter);

  /**
   * The only getter in this class. The other variables can be read only from subclasses or this
   * package, through their protected fields.
   */
  @Nullable public Weather getWeather() { return mWeather; }
}
