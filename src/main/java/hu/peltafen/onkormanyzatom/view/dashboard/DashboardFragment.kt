/*
 * Runs the dashboard screen: a collapsible notification strip above a grid of modules, an optional
 * weather panel, and the routing from module and notification taps to other screens. On first view
 * creation, setupViews binds the adapters, installs the scroll listener and calls setMenuHeight,
 * which measures the menu and fills the strip with placeholder rows. observeData then feeds the
 * activity-scoped view model's notifications into the adapter and calls toggleNotificationBar,
 * which slides the menu container and, after a delay, loads the modules into the grid. The scroll
 * listener and toggleNotificationBar both move the menu container's top margin within
 * -menuContainerHeight..0, using the height that setMenuHeight stores. Module taps go through
 * openModule, which matches on module type, and notification taps go through handleNotification,
 * which matches on the notification's detail type.
 */
package hu.peltafen.onkormanyzatom.view.dashboard

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT

import androidx.core.text.buildSpannedString
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.billing.IabHelper
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Module
import hu.peltafen.onkormanyzatom.data.model.Notification
import hu.peltafen.onkormanyzatom.data.model.NotificationDetail
import hu.peltafen.onkormanyzatom.data.model.Weather
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.service.CardSubscription
import hu.peltafen.onkormanyzatom.databinding.FragmentDashboardV2Binding
import hu.peltafen.onkormanyzatom.util.RalewayBoldSpan
import hu.peltafen.onkormanyzatom.util.RalewayMediumSpan
import hu.peltafen.onkormanyzatom.util.NotiClickListener
import hu.peltafen.onkormanyzatom.util.append
import hu.peltafen.onkormanyzatom.util.space
import hu.peltafen.onkormanyzatom.util.boundTo
import hu.peltafen.onkormanyzatom.util.getMenuHeight
import hu.peltafen.onkormanyzatom.util.animateAlphaTo
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.animateHeight
import hu.peltafen.onkormanyzatom.util.animateMargin
import hu.peltafen.onkormanyzatom.view.adventure.adventures.AdventuresFragment
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleDetailActivity
import hu.peltafen.onkormanyzatom.view.articles.ArticlesFragment
import hu.peltafen.onkormanyzatom.view.articles.TrafficInfoFragment
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraProvider
import hu.peltafen.onkormanyzatom.view.chat_gpt.ChatGptFragment
import hu.peltafen.onkormanyzatom.view.city_card.CityCardFragment
import hu.peltafen.onkormanyzatom.view.custom.ModuleView
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.VoteModuleDialog
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.dialog.showShouldBeLoggedInDialog
import hu.peltafen.onkormanyzatom.view.discounts.DiscountsFragment
import hu.peltafen.onkormanyzatom.view.edit_profile.EditProfileFragment
import hu.peltafen.onkormanyzatom.view.events.EventsFragment
import hu.peltafen.onkormanyzatom.view.explorer.ExplorerFragment
import hu.peltafen.onkormanyzatom.view.gallery.GalleriesFragment
import hu.peltafen.onkormanyzatom.view.help_you.HelpYouFragment
import hu.peltafen.onkormanyzatom.view.imprint.ImprintDetailActivity
import hu.peltafen.onkormanyzatom.view.information.Information2Fragment
import hu.peltafen.onkormanyzatom.view.information.InformationFragment
import hu.peltafen.onkormanyzatom.view.lunch_deposit.LunchDepositFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.municipality_tv.MunicipalityTvFragment
import hu.peltafen.onkormanyzatom.view.notifications.NotificationsFragment
import hu.peltafen.onkormanyzatom.view.problems.ProblemsFragment
import hu.peltafen.onkormanyzatom.view.public_catering.PublicCateringFragment
import hu.peltafen.onkormanyzatom.view.publications.Publications2Fragment
import hu.peltafen.onkormanyzatom.view.publications.PublicationsFragment
import hu.peltafen.onkormanyzatom.view.questionnaires.QuestionnairesFragment
import hu.peltafen.onkormanyzatom.view.radio.RadioFragment
import hu.peltafen.onkormanyzatom.view.representative_map.RepresentativeMapFragment
import hu.peltafen.onkormanyzatom.view.select_module.SelectModuleFragment
import hu.peltafen.onkormanyzatom.view.select_module.withUserSlots
import hu.peltafen.onkormanyzatom.view.settings.SettingsFragment
import hu.peltafen.onkormanyzatom.view.smart_map.SmartMapFragment
import hu.peltafen.onkormanyzatom.view.start.StartActivity
import hu.peltafen.onkormanyzatom.view.utility.main.UtilityMainFragment
import hu.peltafen.onkormanyzatom.view.utility_notifications.UtilityNotificationsFragment
import hu.peltafen.onkormanyzatom.view.web.WebFragment
import hu.peltafen.onkormanyzatom.view.youtube_dodor.YoutubeVideoDodorFragment
import hu.peltafen.onkormanyzatom.view.youtube_video.Youtube2VideoFragment
import hu.peltafen.onkormanyzatom.view.youtube_video.YoutubeVideoFragment

/**
 * Acts as the click listener for module views, for the modules adapter and for the notification
 * adapter, and supplies the toolbar's extra action, so every tap on the dashboard is handled here.
 */
class DashboardFragment : BaseFragment<FragmentDashboardV2Binding>(), ModuleView.ModuleOnClickListener,
    ToolbarExtraProvider, ModulesAdapter.ModuleOnClickListener, NotiClickListener<Notification> {

    var lastUpdate: Long = 0
    companion object {
        const val TAG = "DashboardFragment"
        const val UPDATE_PERIOD = 69L
        fun newInstance(): DashboardFragment = DashboardFragment()
    }

    /**
     * Read from ConfigDBHelper on first access and cached for the fragment's lifetime, so sorting
     * and the single-module shortcut both use the list as it was at that moment.
     */
    private val modules: List<Module> by lazy { ConfigDBHelper.visibleModules }
    /**
     * An 8dp gap between menu items, created lazily because resources are only available once the
     * fragment is attached.
     */
    private val menuItemDecoration by lazy {
        val dp8 = resources.getDimensionPixelSize(R.dimen.dp_8)
        SpaceItemDecoration(dp8)
    }
    /**
     * Both adapters belong to the fragment rather than to a view binding, so their contents
     * survive view recreation; this fragment is their click listener.
     */
    private val notificationAdapter by lazy { DashboardNotificationAdapter(this) }
    private val modulesAdapter by lazy { ModulesAdapter(this) }
    /**
     * A zero-size spacing decoration for the pinned modules list.
     */
    private val pinnedModulesItemSpace by lazy {
        val dp0 = resources.getDimensionPixelSize(R.dimen.dp_0)
        SpaceItemDecoration(dp0)
    }


    /**
     * -1 means the menu has not been measured: setupViews runs only while it is -1, and the scroll
     * listener does nothing until it changes. setMenuHeight sets it back to -1 when there is no
     * activity.
     */
    private var menuHeight: Int = -1
    /**
     * Always set to the same value as menuHeight. It is how far the menu container may slide up
     * (top margin down to its negative) and the height given to offsetView while notifications are
     * shown.
     */
    private var menuContainerHeight = -1

    /**
     * Scoped to the host activity, so the same view model instance and its LiveData outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    private val viewModel: DashboardViewModel by activityViewModels()

    override fun getLayoutResId(): Int = R.layout.fragment_dashboard_v2

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        // Bottom padding is the system-bar inset plus getDp16(); for example, an inset of 63px and
        // a getDp16() of 42px give 105px, so the last row scrolls clear of the navigation bar.
        binding.scrollContent.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + getDp16())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The window size may have changed, so the menu is measured again; setMenuHeight also
        // scrolls back to the top and resets the menu margin so the old collapse offset does not
        // carry over.
        setMenuHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs only while menuHeight is still -1. The observers are registered on every view
        // creation because they are tied to viewLifecycleOwner.
        if (menuHeight == -1) setupViews()
        observeData()
        // With exactly one visible module, it is opened at once instead of the dashboard being
        // left on screen.
        if (ConfigDBHelper.visibleModules.size == 1) {
            openModule(modules[0])
        }
    }

    private fun setUpBilling() {
        DashboardPreferences.setSubscription(requireContext(), false)
        IabHelper.setListener(object : IabHelper.OnSubscriptionChange {
            override fun onSubscriptionChange(subscription: CardSubscription) {
                viewModel.setSubscription(subscription) { result ->
                    DashboardPreferences.setSubscription(requireContext(), result.isSuccess)
                }
            }
        })
        IabHelper.setUpBilling(requireActivity())

        val debugToken : String = (System.currentTimeMillis()/1000).toString()
        viewModel.setSubscription(CardSubscription("2", "dodor_premium", debugToken, debugToken, System.currentTimeMillis()/1000)) { result ->
            if (result.isSuccess) {
                DashboardPreferences.setSubscription(requireContext(), true)
                DashboardPreferences.setPurchaseToken(requireContext(), debugToken)
            }
            if (result.exceptionOrNull() != null) {
                DashboardPreferences.setSubscription(requireContext(), false)
            }
        }
    }

    private fun setupViews() {
        // A pull-to-refresh asks the view model to reload. The spinner is turned off in the
        // notification and weather observers, not here.
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchDashboardData() }
        binding.pinnedModules.isNestedScrollingEnabled = false
        // Nested scrolling is turned off both through the view property and through ViewCompat, so
        // the pinned list does not scroll on its own inside the outer NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(binding.pinnedModules, false)

        // Handed to data-binding variables; the layout attaches them to its RecyclerViews.
        binding.modulesAdapter = modulesAdapter
        binding.pinnedModulesSpace = pinnedModulesItemSpace
        binding.notiAdapter = notificationAdapter
        binding.menuItemDecoration = menuItemDecoration

        setupScrollChangeCollapsing()

        if (DashboardPreferences.getIsPremiumEnabled(requireContext()) == true) {
            binding.menu.edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {}
        }
        // Called last, after the scroll listener is installed, so the listener sees the measured
        // height from the first scroll onward.
        setMenuHeight()
    }

    private fun setupScrollChangeCollapsing() {
        // Nested scrolling is off, so the outer view's own scroll events drive the collapse
        // through the listener below.
        binding.scrollView.isNestedScrollingEnabled = false
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, oldY ->
            val distanceY = y - oldY
            // A safe cast: if the container has no margin params, the margin counts as 0 and the
            // write below is skipped.
            val menuContainerLayoutParams = binding.menuContainer.layoutParams as? ViewGroup.MarginLayoutParams
            var topMargin = menuContainerLayoutParams?.topMargin ?: 0
            // The margin only moves once the menu height is known, and not past the bound it
            // already sits at: a downward scroll (positive distanceY) is ignored at
            // -menuContainerHeight, an upward one at 0.
            if (menuHeight != -1 && (distanceY >= 0 || topMargin != 0) && (distanceY <= 0 || topMargin != -menuContainerHeight)) {
                // Example with menuContainerHeight 300: margin 0 and a scroll of +120 give -120. A
                // further +250 gives -370, which is clamped to -300. A scroll of -50 from -300
                // gives -250.
                topMargin -= distanceY
                topMargin = topMargin.boundTo(IntRange(-menuContainerHeight, 0))
                // With no notification rows, the container stays fully collapsed whatever the
                // scroll direction.
                if (notificationAdapter.itemCount < 1) {
                    topMargin = 0 - menuContainerHeight
                }
                (binding.menuContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = topMargin
                    // Assigning the params back requests a new layout; changing the margin field
                    // on its own would not be laid out.
                    binding.menuContainer.layoutParams = params
                }
            }
        })
    }

    private fun setMenuHeight() {
        // Measured from resources and the window manager; -1 when the fragment has no activity.
        menuHeight = activity?.windowManager?.let { getMenuHeight(resources, it).toInt() } ?: -1
        menuContainerHeight = menuHeight

        // Scrolling to the top and zeroing the menu's margin keeps scroll position and margins
        // consistent with the newly measured height.
        binding.scrollView.scrollTo(0, 0)
        binding.menu.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = menuHeight
            topMargin = 0
        }

        // Only while the modules grid is still empty, meaning before the first delayed load:
        // offsetView and the container get the full menu height, so the notification strip has
        // room before real data arrives.
        if (modulesAdapter.itemCount < 1) {
            binding.offsetView.updateLayoutParams {
                height = menuContainerHeight
            }
            binding.menuContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = menuContainerHeight
            }
            // Placeholder items while the real notifications load
            val dummyNotifications = mutableListOf<Notification>()
            repeat (4) {
                dummyNotifications.add(Notification(-1, "", "", -1, "", false, NotificationDetail(-1, "")))
            }
            notificationAdapter.submitList(dummyNotifications)
        }

        with(binding.menuContainer) {
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                    }
                })
            }
        }
    }

    private fun observeData() {
        // viewLifecycleOwner cannot be used without a view (it throws), so nothing is observed
        // then.
        if (view == null) return

        // Bound to the view's lifecycle, so the observer stops when the view is destroyed and is
        // registered again with the next view.
        viewModel.dashboardNotifications.observe(viewLifecycleOwner) { notifications ->
            notificationAdapter.submitList(mutableListOf())
            binding.swipeRefresh.isRefreshing = false
            notificationAdapter.submitList(notifications)
            // The number of notifications decides the "more" indicator, whether the strip is
            // shown, and whether modules still need loading.
            toggleNotificationBar(notifications.size)
        }

        // The weather panel is shown only when the configuration contains module 23; otherwise it
        // is hidden and weather is never observed.
        val cityAlive = ConfigDBHelper.getModuleBy(23)
        if (cityAlive != null) {
            viewModel.weather.observe(viewLifecycleOwner) { weather ->
                binding.swipeRefresh.isRefreshing = false
                // Uses Weather's equality, so an equal value that arrives again does not rebuild
                // the texts.
                if (binding.weather != weather) {
                    binding.weather = weather
                    composeRealFeelText(weather)
                    // The fade-in runs only when the panel goes from gone to visible, not on later
                    // updates.
                    if (binding.weatherContainer.isGone) {
                        binding.weatherContainer.isVisible = true
                        binding.weatherContainer.animate().alpha(1f).setDuration(200).start()
                    }
                }
            }
        } else {
            binding.weatherContainer.isGone = true
        }
    }

    /**
     * The list of notifications is passed in as its size only; the three steps below run in order
     * on every update.
     */
    private fun toggleNotificationBar(notificationCount: Int) {

        // The "more" link fades in only above two items: 3 shows it, 2 or fewer hide it.
        if (notificationCount > 2) {
            binding.notificationMore.animateAlphaTo(1f)
        } else {
            binding.notificationMore.animateAlphaTo(0f, false)
        }

        // With zero notifications, the container slides up by its whole height and offsetView
        // shrinks to 0, hiding the strip. Any other count slides it back to 0 and restores the
        // offset.
        if (notificationCount == 0) {
            binding.menuContainer.animateMargin(0-menuContainerHeight)
            binding.offsetView.animateHeight(0)
        } else {
            binding.menuContainer.animateMargin(0)
            binding.offsetView.animateHeight(menuContainerHeight)
        }

        // Modules are loaded into the adapter only while it is still empty, sorted by position, 303
        // ms after the notification bar has been toggled.
        if (modulesAdapter.itemCount < 1) {
            Handler(Looper.getMainLooper()).postDelayed({
                // The callback may run after the fragment has been detached, so it stops when
                // there is no context.
                val ctx = context ?: return@postDelayed
                // Sorting by position comes before withUserSlots(ctx), so that step receives the
                // ordered list.
                val sorted = modules.sortedBy { it.position }.withUserSlots(ctx)

                modulesAdapter.refreshModules(sorted)
            }, 303)
        }
    }

    override fun onModuleClick(view: ModuleView, module: MenuModule, moduleV2: Module?) {
        // Only acts when the full Module is present, and records the click in DashboardPreferences
        // before opening the module.
        moduleV2?.let {
            DashboardPreferences.onModuleClicked(requireContext(), it)
            openModule(it)
        }

    }

    override fun onSelectModuleClick(view: ModuleView) {
        // The two fixed top views map to slots 0 and 1; any other view id is ignored.
        when (view.id) {
            R.id.top_left_module_view -> replaceFragment(
                SelectModuleFragment.newInstance(0),
                "SelectModuleFragment"
            )

            R.id.top_right_module_view -> replaceFragment(
                SelectModuleFragment.newInstance(1),
                "SelectModuleFragment"
            )
        }
    }

    override fun onSelectModuleClick(position: Int, view: ModuleView) {
        // Adapter positions are shifted by 2 to follow the two top slots, so position 0 opens slot
        // 2 and position 3 opens slot 5.
        replaceFragment(SelectModuleFragment.newInstance(2 + position),
            "SelectModuleFragment")
    }

    override fun canGoBack(): Boolean {
        // While the grid is in select mode, back only clears the selection and returns false, so
        // back navigation does not proceed; otherwise it returns true.
        if (modulesAdapter.isInSelectMode()) {
            modulesAdapter.clearSelection()
            return false
        }
        return true
    }

    private fun composeRealFeelText(weather: Weather) {
        // Each of the three texts is built the same way: a medium-weight label, a space, then a
        // bold value formatted from a weather field. Only the temperature value is enlarged, to
        // 1.5 times the size.
        binding.realFeel = buildSpannedString {
            val dashboardRealFeel = getString(R.string.dashboard_real_feel)
            append(dashboardRealFeel, RalewayMediumSpan(requireContext())).space()

            val dashboardTemperature = getString(R.string.dashboard_temperature, weather.feelsLike)
            append(dashboardTemperature, RalewayBoldSpan(requireContext()), RelativeSizeSpan(1.5f))
        }

        binding.humidity = buildSpannedString {
            val dashboardHumidity = getString(R.string.dashboard_humidity)
            append(dashboardHumidity, RalewayMediumSpan(requireContext())).space()

            val dashboardHumidityPercent = getString(R.string.dashboard_humidity_percent, weather.humidity)
            append(dashboardHumidityPercent, RalewayBoldSpan(requireContext()))
        }

        binding.windSpeed = buildSpannedString {
            val dashboardWindSpeed = getString(R.string.dashboard_wind_speed)
            append(dashboardWindSpeed, RalewayMediumSpan(requireContext())).space()

            val dashboardWindSpeedKph = getString(R.string.dashboard_wind_speed_kph, weather.windSpeed)
            append(dashboardWindSpeedKph, RalewayBoldSpan(requireContext()))
        }
    }

    /**
     * No extra toolbar icon is given; the extra action opens the settings screen.
     */
    override fun getExtraIcon(): Drawable? = null

    override fun onExtraClick() = replaceFragment(SettingsFragment.newInstance(), "SettingsFragment")

    override fun onClick(item: Notification) {
        // The view model is told about the notification by id before navigation starts.
        viewModel.updateNotification(item.id)
        handleNotification(item)
    }

    override fun onRemoveClick(item: Notification) {
        // Deletes the notification straight away, with no confirmation dialog.
        viewModel.deleteNotification(item)
    }

    private fun handleNotification(noti: Notification) {
        // An unchecked cast: hosting this fragment in any other activity throws ClassCastException
        // here.
        val activity = (activity as MainActivity)
        val currentFragment = activity.currentFragment
        // Each known type follows one pattern. If the matching screen is already current, it is
        // asked to show the item by detail id. Otherwise the back stack is cleared and a new
        // instance opens with that id. Every branch returns, so the fallback below only sees
        // unmatched types.
        when(noti.detail.type) {
            "publicUtilityAnnouncement" -> {
                val id = noti.detail.id
                if (currentFragment is UtilityNotificationsFragment) {
                    currentFragment.getDetailById(id)
                } else {
                    activity.clearBackStack()
                    replaceFragment(UtilityNotificationsFragment.newInstance(id))
                }
                return
            }
            "trafficInfo" -> {
                val id = noti.detail.id
                if (currentFragment is TrafficInfoFragment) {
                    currentFragment.getDetailById(id)
                } else {
                    activity.clearBackStack()
                    replaceFragment(TrafficInfoFragment.newInstance(id))
                }
                return
            }
            "publication" -> {
                val id = noti.detail.id
                if (currentFragment is PublicationsFragment) {
                    currentFragment.getDetailById(id)
                } else {
                    activity.clearBackStack()
                    replaceFragment(PublicationsFragment.newInstance(id))
                }
                return
            }
            "questionnaire" -> {
                val id = noti.detail.id
                if (currentFragment is QuestionnairesFragment) {
                    currentFragment.openDetail(id)
                } else {
                    activity.clearBackStack()
                    replaceFragment(QuestionnairesFragment.newInstance(id))
                }
                return
            }
            "youtube" -> {
                val id = noti.detail.id
                if (currentFragment is YoutubeVideoDodorFragment) {
                    currentFragment.getDetailById(id)
                } else {
                    activity.clearBackStack()
                    replaceFragment(YoutubeVideoDodorFragment.newInstance(id))
                }
                return
            }
            "article" -> {
                val id = noti.detail.id
                if (currentFragment is ArticlesFragment) {
                    currentFragment.getDetailById(id)
                } else {
                    activity.clearBackStack()
                    replaceFragment(ArticlesFragment.newInstance(id))
                }
                return
            }
            "problem" -> {
                val id = noti.detail.id
                if (currentFragment is ProblemsFragment) {
                    currentFragment.openDetail(id)
                } else {
                    activity.clearBackStack()
                    replaceFragment(ProblemsFragment.newInstance(id))
                }
                return
            }
            "event" -> {
                val id = noti.detail.id
                if (currentFragment is EventsFragment) {
                    currentFragment.getDetailById(id)
                } else {
                    activity.clearBackStack()
                    replaceFragment(EventsFragment.newInstance(id))
                }
                return
            }
            "radio" -> {
                // The radio screen takes no id, so it is opened only when it is not already
                // current.
                if (currentFragment !is RadioFragment) {
                    activity.clearBackStack()
                    replaceFragment(RadioFragment.newInstance())
                }
                return
            }
            "discount" -> {
                val id = noti.detail.id
                if (currentFragment is DiscountsFragment) {
                    currentFragment.getDetailById(id)
                } else {
                    activity.clearBackStack()
                    replaceFragment(DiscountsFragment.newInstance(id))
                }
                return
            }
        }
        // For an unmatched type other than "general", the notifications list is reloaded or
        // opened. For "general", that one notification's detail is shown, or the list is opened
        // with the notification passed in.
        if (noti.detail.type != "general") {
            if (currentFragment is NotificationsFragment) {
                currentFragment.reload()
            } else {
                activity.clearBackStack()
                replaceFragment(NotificationsFragment.newInstance())
            }
        } else {
            val id = noti.detail.id
            if (currentFragment is NotificationsFragment) {
                currentFragment.openDetail(id)
            } else {
                activity.clearBackStack()
                replaceFragment(NotificationsFragment.newInstance(noti))
            }
        }
        return
    }

    fun openModule(module: Module) {
        // Conditions are checked top to bottom and the first match wins; a type that matches
        // nothing does nothing. The string tags do not always match the class names (for example
        // "ClubCardFragment" and "TrafficFragment"), so anything that looks screens up by tag must
        // use these exact strings.
        when {
            module.type == MenuModule.ARTICLES.type -> {
                replaceFragment(ArticlesFragment.newInstance(), "ArticlesFragment")
            }
            module.type == MenuModule.PUBLICATIONS.type -> {
                replaceFragment(PublicationsFragment.newInstance(), "PublicationsFragment")
            }
            module.type == MenuModule.PUBLICATIONS2.type -> {
                replaceFragment(Publications2Fragment.newInstance(), "PublicationsFragment2")
            }
            module.type == MenuModule.QUESTIONNAIRES.type -> {
                replaceFragment(QuestionnairesFragment.newInstance(), "QuestionnaireFragment")
            }
            module.type == MenuModule.EVENTS.type -> {
                replaceFragment(EventsFragment.newInstance(), "EventsFragment")
            }
            module.type == MenuModule.PROBLEMS.type -> {
                // Problem reporting, like city card, adventures, utility reports, discounts and
                // the chat screen, needs stored user data; without it the login dialog is shown
                // instead.
                if (UserDBHelper.hasUserData) {
                    replaceFragment(ProblemsFragment.newInstance(), "ProblemsFragment")
                } else {
                    showShouldBeLoggedInDialog()
                }
            }
            module.type == MenuModule.YOUTUBE.type -> {
                replaceFragment(YoutubeVideoFragment.newInstance(), "YoutubeVideoFragment")
            }
            module.type == MenuModule.YOUTUBE2.type -> {
                replaceFragment(Youtube2VideoFragment.newInstance(), "Youtube2VideoFragment")
            }
            module.type == MenuModule.INFORMATIONS.type -> {
                replaceFragment(InformationFragment.newInstance(), "InformationFragment")
            }
            module.type == MenuModule.INFORMATIONS2.type -> {
                replaceFragment(Information2Fragment.newInstance(), "Information2Fragment")
            }
            module.type == MenuModule.NOTIFICATIONS.type -> {
                replaceFragment(NotificationsFragment.newInstance(), "NotificationsFragment")
            }
            module.type == MenuModule.INFOLINK.type -> {
                Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
            }
            module.type == MenuModule.SETTINGS.type -> {
                replaceFragment(SettingsFragment.newInstance(), "SettingsFragment")
            }
            module.type == MenuModule.SMART_MAP.type -> {
                replaceFragment(SmartMapFragment.newInstance(), "SmartMapFragment")
            }
            module.type == MenuModule.MUNICIPALITY_TV.type -> {
                // The data-usage warning appears first while the preference asks for it; the TV
                // screen then opens only from the dialog's positive answer.
                if (NotificationPreferences.shouldShowMunicipalityTvWarning(requireContext())) {
                    showMunicipalityTvWarning()
                } else {
                    replaceFragment(MunicipalityTvFragment.newInstance(), "MunicipalityTvFragment")
                }
            }
            module.type == MenuModule.SMART_BENCH.type -> {
                Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
            }
            module.type == MenuModule.PARKING.type -> {
                Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
            }
            module.type == MenuModule.AID.type -> {
                Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
            }
            module.type == MenuModule.CITY_CARD.type -> {
                if (UserDBHelper.hasUserData) {
                    replaceFragment(CityCardFragment.newInstance(), "ClubCardFragment")
                } else {
                    showShouldBeLoggedInDialog()
                }
            }
            module.type == MenuModule.SCHEDULES.type -> {
                Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
            }
            module.type == MenuModule.CITY_ADVENTURER.type -> {
                if (UserDBHelper.hasUserData) {
                    replaceFragment(AdventuresFragment.newInstance(), "AdventuresFragment")
                } else {
                    showShouldBeLoggedInDialog()
                }
            }
            module.type == MenuModule.MUNICIPALITY_COMMUNITY.type -> {
                launchCommunity()
            }
            module.type == MenuModule.GAMIFICATION.type -> {
                Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
            }
            module.type == MenuModule.LUNCH_DEPOSIT.type -> {
                val preferredLunchDepositVendor = "ujbuda"
                when (preferredLunchDepositVendor) {
                    "pilisvorosvar" -> replaceFragment(LunchDepositFragment.newInstance(), "LunchDepositFragment")
                    "kispest" -> {
                        val title = getString(R.string.lunch_deposit_title)
                        val url = "https://lakoma.mexxa.hu/lakoma/indexmobil.html"
                        replaceFragment(WebFragment.newInstance(title, url), "WebFragment")
                    }
                    else -> {
                        replaceFragment(LunchDepositFragment.newInstance(),
                            "LunchDepositFragment")
                    }
                }
            }
            module.type == MenuModule.RADIO.type -> {
                replaceFragment(RadioFragment.newInstance(), "RadioFragment")
            }
            module.type == MenuModule.GALLERIES.type -> {
                replaceFragment(GalleriesFragment.newInstance(), "GalleriesFragment")
            }
            module.type == MenuModule.PODCAST.type -> {
                Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
            }
            module.type == MenuModule.ROADINFO.type -> {
                replaceFragment(TrafficInfoFragment.newInstance(), "TrafficFragment")
            }
            module.type == MenuModule.ECARD.type -> {
                // Both a short toast and a vote dialog for this module are shown.
                Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
                VoteModuleDialog(requireActivity(), MenuModule.ECARD).show()
            }
            module.type == MenuModule.PUBLIC_UTILITY_REPORTS.type -> {
                if (UserDBHelper.hasUserData) {
                    replaceFragment(UtilityNotificationsFragment.newInstance(), "UtilityNotificationsFragment")
                } else {
                    showShouldBeLoggedInDialog()
                }
            }
            module.type == MenuModule.PUBLIC_UTILITIES.type -> {
                replaceFragment(UtilityMainFragment.newInstance(), "UtilityMainFragment")
            }
            // Two module types lead to the same explorer screen.
            module.type == MenuModule.EDUCATION_TRIAL.type -> {
                replaceFragment(ExplorerFragment.newInstance(), "ExplorerFragment")
            }
            module.type == MenuModule.EXPLORER.type -> {
                replaceFragment(ExplorerFragment.newInstance(), "ExplorerFragment")
            }
            module.type == MenuModule.PELTAFEN.type -> {
                openPeltafen()
            }
            module.type == MenuModule.IMPRINT.type -> {
                openImprint()
            }
            module.type == MenuModule.PARTNERREG.type -> {
                // Opens only when the configuration has both a partner-registration entry and a
                // URL for it; if either is null, the tap does nothing.
                ConfigDBHelper.configData.partnerreg?.let { partnerReg ->
                    partnerReg.url?.let {
                        val title = getString(R.string.partner_registration_title)
                        replaceFragment(WebFragment.newInstance(title, it))
                    }
                }
            }

            module.type == MenuModule.HELPYOU.type -> {
                replaceFragment(HelpYouFragment.newInstance(), "HelpYouFragment")
            }

            module.type == MenuModule.DISCOUNTS.type -> {
                if (UserDBHelper.hasUserData) {
                    // Discounts also need a birth date: a null or 0 value shows a warning whose
                    // callback opens profile editing instead.
                    if (UserDBHelper.userData.birthDate != null && UserDBHelper.userData.birthDate != 0L) {
                        replaceFragment(DiscountsFragment.newInstance(), "DiscountsFragment")
                    } else {
                        showMessageDialog(requireContext(),
                            requireContext().getString(R.string.warning),
                            requireContext().getString(R.string.discounts_birth_dialog)) {
                            replaceFragment(EditProfileFragment.newInstance(), "EditProfileFragment")
                        }
                    }
                } else {
                    showShouldBeLoggedInDialog()
                }
            }
            module.type == MenuModule.CHATGPT.type -> {
                if (UserDBHelper.hasUserData) {
                    replaceFragment(ChatGptFragment.newInstance(), "ChatGptFragment")
                } else {
                    showShouldBeLoggedInDialog()
                }
            }
            module.type == MenuModule.REPRESENTATIVES.type -> {
                replaceFragment(RepresentativeMapFragment.newInstance(), "RepresentativeMapFragment")
            }
            module.type == MenuModule.FEEDBACK.type -> {
                // The feedback module opens the public catering screen.
                replaceFragment(PublicCateringFragment.newInstance(), "PublicCateringFragment")
            }
        }
    }

    private fun openPeltafen() {
        // The configured article opens in its own activity, passed as the "article" extra; without
        // one, the under-development toast is shown.
        ConfigDBHelper.getPeltafenAsArticle()?.let {
            val intent = Intent(requireContext(), ArticleDetailActivity::class.java).putExtra("article", it)
            startActivity(intent)
        } ?: Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
    }

    private fun openImprint() {
        // Works the same way with the imprint, passed as the "imprint" extra.
        ConfigDBHelper.imprint?.let {
            val intent = Intent(requireContext(), ImprintDetailActivity::class.java).putExtra("imprint", it)
            startActivity(intent)
        } ?: Toast.makeText(requireContext(), R.string.dashboard_under_development, LENGTH_SHORT).show()
    }

    private fun launchCommunity() {
    }

    private fun showShouldBeLoggedInDialog() =
        showShouldBeLoggedInDialog(requireContext()) { reaction ->
            if (reaction == DialogReaction.POSITIVE) {
                // A positive answer restarts the start flow with the splash skipped and finishes
                // this activity, so the user cannot return to the dashboard with back.
                val intent = Intent(requireContext(), StartActivity::class.java).putExtra("skip_splash", true)
                startActivity(intent)
                activity?.finish()
            }
        }

    private fun showMunicipalityTvWarning() {
        showActionDialog(requireContext(), R.string.warning, R.string.municipality_tv_network_usage_warning, R.string.municipality_tv_network_usage_warning_positive, R.string.municipality_tv_network_usage_warning_negative) { reaction ->
            if (UserDBHelper.hasUserData) {
                // Logged-in users turn the warning off whatever they answer; without user data it
                // keeps appearing on every open.
                NotificationPreferences.setShouldShowMunicipalityTvWarning(requireContext(), false)
            }
            if (reaction == DialogReaction.POSITIVE) {
                // Only a positive answer opens the TV screen; a negative one just closes the
                // dialog.
                replaceFragment(MunicipalityTvFragment.newInstance(), "MunicipalityTvFragment")
            }
        }
    }

    private fun showDeleteNotificationWarning(item: Notification) {
        showActionDialog(requireContext(), R.string.warning, R.string.delete_notification_dialog, R.string.ok, R.string.cancel) { reaction ->
            if (reaction == DialogReaction.POSITIVE) {
                viewModel.deleteNotification(item)
            }
        }
    }
}
