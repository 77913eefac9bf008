/*
 * Hosts the app's fragment screens in one activity. On first creation it either adds a splash
 * fragment in its own container or shows the dashboard at once. It then routes a notification
 * intent, read from the "detailType" and "detailId" extras, to the matching screen, and clears the
 * back stack first unless that screen is already on top. Whenever a fragment comes to the top,
 * onNewFragmentOnTop picks the toolbar title and whether the municipality logo or the back arrow
 * shows, and handleToolbarExtra shows or hides the optional toolbar icon. The premium flag in
 * DashboardPreferences decides whether those toolbar changes are animated with ValueAnimator or
 * applied at once. The activity also queues a one-off adventure progress sync for logged-in users,
 * gives fade transitions to a set of screens and hands out a single RadioHandler.
 */
package hu.peltafen.onkormanyzatom.view.main

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnRepeat
import androidx.core.animation.doOnStart
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.radio.RadioHandler
import hu.peltafen.onkormanyzatom.data.radio.RadioOwner
import hu.peltafen.onkormanyzatom.data.service.AdventureProgressSyncWorker
import hu.peltafen.onkormanyzatom.databinding.ActivityMainBinding
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.util.remove
import hu.peltafen.onkormanyzatom.util.systemTop
import hu.peltafen.onkormanyzatom.view.adventure.adventures.AdventuresFragment
import hu.peltafen.onkormanyzatom.view.article_category_filter.ArticleCategoryFilterFragment
import hu.peltafen.onkormanyzatom.view.articles.ArticlesFragment
import hu.peltafen.onkormanyzatom.view.articles.TrafficInfoFragment
import hu.peltafen.onkormanyzatom.view.base.BaseActivity
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.MapViewFragmentLifecycleCallback
import hu.peltafen.onkormanyzatom.view.base.SplashContainer
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraOwner
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraProvider
import hu.peltafen.onkormanyzatom.view.chat_gpt.ChatGptFragment
import hu.peltafen.onkormanyzatom.view.city_card.CityCardFragment
import hu.peltafen.onkormanyzatom.view.club_card.ClubCardFragment
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardFragment
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardViewModel
import hu.peltafen.onkormanyzatom.view.discounts.DiscountsFragment
import hu.peltafen.onkormanyzatom.view.edit_password.ChangePasswordFragment
import hu.peltafen.onkormanyzatom.view.edit_profile.EditProfileFragment
import hu.peltafen.onkormanyzatom.view.events.EventsFragment
import hu.peltafen.onkormanyzatom.view.explorer.ExplorerFragment
import hu.peltafen.onkormanyzatom.view.gallery.GalleriesFragment
import hu.peltafen.onkormanyzatom.view.help_you.HelpYouFragment
import hu.peltafen.onkormanyzatom.view.information.Information2Fragment
import hu.peltafen.onkormanyzatom.view.information.InformationFragment
import hu.peltafen.onkormanyzatom.view.information.SubInformationFragment
import hu.peltafen.onkormanyzatom.view.lunch_deposit.LunchDepositFragment
import hu.peltafen.onkormanyzatom.view.municipality_tv.MunicipalityTvFragment
import hu.peltafen.onkormanyzatom.view.notification_detail.NotificationDetailFragment
import hu.peltafen.onkormanyzatom.view.notification_place.NotificationPlaceFragment
import hu.peltafen.onkormanyzatom.view.notification_settings.NotificationSettingsFragment
import hu.peltafen.onkormanyzatom.view.notifications.NotificationsFragment
import hu.peltafen.onkormanyzatom.view.problems.NearbyProblemsFragment
import hu.peltafen.onkormanyzatom.view.problems.ProblemsFragment
import hu.peltafen.onkormanyzatom.view.profile.ProfileFragment
import hu.peltafen.onkormanyzatom.view.public_catering.PublicCateringFragment
import hu.peltafen.onkormanyzatom.view.public_catering.feedbacks.PublicCateringFeedbacksFragment
import hu.peltafen.onkormanyzatom.view.publication.PublicationFragment
import hu.peltafen.onkormanyzatom.view.publications.Publications2Fragment
import hu.peltafen.onkormanyzatom.view.publications.PublicationsFragment
import hu.peltafen.onkormanyzatom.view.questionnaires.QuestionnairesFragment
import hu.peltafen.onkormanyzatom.view.radio.RadioFragment
import hu.peltafen.onkormanyzatom.view.representative_map.RepresentativeMapFragment
import hu.peltafen.onkormanyzatom.view.select_module.SelectModuleFragment
import hu.peltafen.onkormanyzatom.view.settings.SettingsFragment
import hu.peltafen.onkormanyzatom.view.smart_map.SmartMapFragment
import hu.peltafen.onkormanyzatom.view.smart_map_cluster.SmartMapClusterFragment
import hu.peltafen.onkormanyzatom.view.smart_map_filter.SmartMapFilterFragment
import hu.peltafen.onkormanyzatom.view.splash.SplashFragment
import hu.peltafen.onkormanyzatom.view.statement_detail.StatementDetailFragment
import hu.peltafen.onkormanyzatom.view.statements_settings.StatementsSettingsFragment
import hu.peltafen.onkormanyzatom.view.system_settings.SystemSettingsFragment
import hu.peltafen.onkormanyzatom.view.utility.main.UtilityMainFragment
import hu.peltafen.onkormanyzatom.view.utility_notifications.UtilityNotificationsFragment
import hu.peltafen.onkormanyzatom.view.web.WebFragment
import hu.peltafen.onkormanyzatom.view.youtube.YoutubeFragment
import hu.peltafen.onkormanyzatom.view.youtube_dodor.YoutubeVideoDodorFragment
import hu.peltafen.onkormanyzatom.view.youtube_video.Youtube2VideoFragment
import hu.peltafen.onkormanyzatom.view.youtube_video.YoutubeVideoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Open, with a protected state field and an open animateToolbar, so subclasses can change the
 * toolbar behaviour. The interfaces add the toolbar extra callback (onToolbarExtraChanged), the
 * splash hooks (addUnderlyingFragment, removeSplashContainer) and getRadioHandler.
 */
open class MainActivity: BaseActivity<ActivityMainBinding>(), ToolbarExtraOwner, SplashContainer, RadioOwner {

    companion object {
        /**
         * Boolean intent extra read once in addStarterFragments on a fresh start. When it is true,
         * the splash fragment is added and intent routing waits until removeSplashContainer runs.
         * When it is false or absent, the dashboard is shown and the intent is routed right away.
         */
        const val START_SPLASH = "start_splash"
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override val fragmentContainerId: Int get() = R.id.fragment_container

    /**
     * The toolbar's top margin becomes the system top inset plus dp16. For example, a systemTop of
     * 63 and a dp16 of 42 give a margin of 105, so the toolbar always sits below the status bar
     * with a fixed gap.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.systemTop + dp16
        }
    }

    /**
     * Whether the municipality logo, rather than the back arrow, was last requested.
     * animateToolbar compares the new request with it and skips the cross-fade when nothing
     * changes, then stores the new value. It starts as true, so the first dashboard call with
     * premium on runs no animation.
     */
    protected var municipalityLogoShown = true

    /**
     * Built on the first getRadioHandler call and reused after that, so every caller through
     * RadioOwner gets the same instance for the life of this activity.
     */
    private val radio: RadioHandler by lazy {
        RadioHandler(this)
    }

    /**
     * Activity-scoped view model that is internal, so code in the same module can reach it. Here
     * it receives the stored notification settings and the id of each notification opened through
     * an intent.
     */
    internal val dashboardViewModel: DashboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()

        // Shows the first screen or keeps the restored ones before the adventure sync is queued.
        // syncAdventures queues nothing unless the user is logged in and the cityAdventurer module
        // is configured.
        addStarterFragments()
        syncAdventures()

        // Runs only when user data is stored. It sends the locally saved notification settings
        // through the view model, and the empty lambda discards the callback.
        if (UserDBHelper.hasUserData) {
            dashboardViewModel.updateNotificationSettings(
                NotificationPreferences.getNotificationSettings(this)
            ) { }
        }
    }

    override fun onBackPressed() {
        // With exactly one visible module, back closes the activity at once. With zero or several,
        // the superclass back handling runs.
        return if (ConfigDBHelper.visibleModules.size == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The toolbar hides only when the new orientation is landscape and a PublicationFragment
        // or MunicipalityTvFragment is current. Any other configuration change, including a
        // rotation back to portrait, makes it visible again.
        binding.toolbar.isVisible =
            !(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                    && (currentFragment is PublicationFragment || currentFragment is MunicipalityTvFragment))
    }

    /**
     * Sets the starting dashboard title and wires the back arrow and the toolbar extra icon to
     * whatever fragment is current at click time.
     */
    protected fun setupViews() {
        binding.run {
            setTitle(getString(R.string.dashboard_title))

            back.setOnClickListener {
                // A tap on the back arrow does nothing while the back stack is empty. Otherwise
                // the BaseActivity overload gets true when a WebFragment is on top.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    onBackPressed(currentFragment is WebFragment)
                }
            }

            // The tap reaches the current fragment only if it implements ToolbarExtraProvider. For
            // any other fragment it is ignored.
            toolbarExtra.setOnClickListener {
                (currentFragment as? ToolbarExtraProvider)?.onExtraClick()
            }
        }
    }

    private fun addStarterFragments(){
        // The true flag makes the map lifecycle callback also observe child fragments. The same
        // callback is unregistered in onDestroy, and because this runs on every onCreate,
        // recreations register it again too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            MapViewFragmentLifecycleCallback, true
        )
        // Fragments restored from saved state are kept as they are, and the starting intent is
        // not handled again.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            // After a restore, the splash container is removed unless a fragment tagged
            // "SplashFragment" came back with the saved state, so a restored splash keeps its
            // container.
            if (supportFragmentManager.findFragmentByTag("SplashFragment") == null) {
                binding.splashContainer.remove()
            }
            return
        }
        if (intent.getBooleanExtra(START_SPLASH, false)) {
            // The splash goes into splash_container rather than the main container, and
            // disallowAddToBackStack keeps it out of the back stack. The dashboard and intent
            // routing follow later through addUnderlyingFragment and removeSplashContainer.
            supportFragmentManager.commit {
                add(R.id.splash_container, SplashFragment.newInstance(), "SplashFragment")
                disallowAddToBackStack()
            }
        } else {
            // Without a splash, its container is dropped first. Then the dashboard is placed with
            // the same call that addUnderlyingFragment uses, and the intent is routed at once.
            binding.splashContainer.remove()

            replaceFragment(DashboardFragment.newInstance(), "DashboardFragment", false)
            handleIntent()
        }
    }

    /**
     * SplashContainer hook that puts the dashboard in the main container, using the same call as
     * the start without a splash.
     */
    override fun addUnderlyingFragment() {
        replaceFragment(DashboardFragment.newInstance(), "DashboardFragment", false)
    }

    /**
     * Hides and detaches the splash container, then routes the launching intent. This is where a
     * notification intent held back by the splash is finally handled.
     */
    override fun removeSplashContainer() {
        binding.splashContainer.visibility = View.GONE
        binding.splashContainer.remove()

        handleIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before handleIntent, because handleIntent reads the activity's
        // intent property inside a coroutine. Without it, a notification tapped while the activity
        // is alive would replay the extras of the old intent.
        setIntent(intent)
        handleIntent()
    }

    private fun handleIntent() {
        // The routing waits in lifecycleScope until the activity is resumed, so the fragment
        // transactions below run while state is not saved. If no "detailType" extra is present,
        // nothing happens.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.whenResumed {
                // Every branch except "radio" needs a "detailId" that parses as a Long, and a
                // missing or non-numeric id makes that branch do nothing. If the target screen is
                // already current, it opens the item in place and keeps its back stack. Otherwise
                // the back stack is cleared and a new instance built for that id replaces the
                // current fragment.
                intent?.getStringExtra("detailType")?.let { detailType ->
                    when (detailType) {
                        "event" -> {
                            // Worked case: detailType "event" with detailId "42". If
                            // EventsFragment is on top, getDetailById(42) is called on it. From
                            // any other screen, the back stack is popped and
                            // EventsFragment.newInstance(42) replaces the current fragment.
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is EventsFragment) {
                                    current.getDetailById(detailId)
                                } else {
                                    clearBackStack()
                                    replaceFragment(EventsFragment.newInstance(detailId))
                                }
                            }
                        }
                        "discount" -> {
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is DiscountsFragment) {
                                    current.getDetailById(detailId)
                                } else {
                                    clearBackStack()
                                    // Same pattern as the events branch, but this replacement
                                    // passes the "DiscountsFragment" tag.
                                    replaceFragment(
                                        DiscountsFragment.newInstance(detailId), "DiscountsFragment"
                                    )
                                }
                            }
                        }
                        "youtube" -> {
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is YoutubeVideoDodorFragment) {
                                    current.getDetailById(detailId)
                                } else {
                                    clearBackStack()
                                    replaceFragment(
                                        YoutubeVideoDodorFragment.newInstance(detailId),
                                        "YoutubeVideoDodorFragment"
                                    )
                                }
                            }
                        }
                        "problem" -> {
                            // Problems and questionnaires open the item through openDetail rather
                            // than getDetailById, but they follow the same in-place-or-replace
                            // rule.
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is ProblemsFragment) {
                                    current.openDetail(detailId)
                                } else {
                                    clearBackStack()
                                    replaceFragment(ProblemsFragment.newInstance(detailId))
                                }
                            }
                        }
                        "publication" -> {
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is PublicationsFragment) {
                                    current.getDetailById(detailId)
                                } else {
                                    clearBackStack()
                                    replaceFragment(PublicationsFragment.newInstance(detailId))
                                }
                            }
                        }
                        "article" -> {
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is ArticlesFragment) {
                                    current.getDetailById(detailId)
                                } else {
                                    clearBackStack()
                                    replaceFragment(
                                        ArticlesFragment.newInstance(detailId), "ArticlesFragment"
                                    )
                                }
                            }
                        }
                        "trafficInfo" -> {
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is TrafficInfoFragment) {
                                    current.getDetailById(detailId)
                                } else {
                                    clearBackStack()
                                    // The tag given here is "TrafficFragment", not the class name,
                                    // which matters to any lookup by tag.
                                    replaceFragment(
                                        TrafficInfoFragment.newInstance(detailId), "TrafficFragment"
                                    )
                                }
                            }
                        }
                        "publicUtilityAnnouncement" -> {
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is UtilityNotificationsFragment) {
                                    current.getDetailById(detailId)
                                } else {
                                    clearBackStack()
                                    replaceFragment(
                                        UtilityNotificationsFragment.newInstance(detailId),
                                    )
                                }
                            }
                        }
                        "questionnaire" -> {
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is QuestionnairesFragment) {
                                    current.openDetail(detailId)
                                } else {
                                    clearBackStack()
                                    replaceFragment(
                                        QuestionnairesFragment.newInstance(detailId),
                                    )
                                }
                            }
                        }
                        "radio" -> {
                            // "radio" uses no id. An already current RadioFragment is left as it
                            // is, and otherwise the stack is cleared and a fresh RadioFragment is
                            // shown.
                            val current = currentFragment
                            if (current !is RadioFragment) {
                                clearBackStack()
                                replaceFragment(RadioFragment.newInstance())
                            }
                        }
                        else -> {
                            // Any other detailType string falls back to the notifications list,
                            // which opens the given id in place or in a new instance.
                            intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                                val current = currentFragment
                                if (current is NotificationsFragment) {
                                    current.openDetail(detailId)
                                } else {
                                    clearBackStack()
                                    replaceFragment(NotificationsFragment.newInstance(detailId))
                                }
                            }
                        }
                    }
                    // Runs after every branch, including "radio" and the cases where the screen
                    // was already on top, whenever "detailId" parses as a Long. The view model
                    // therefore gets updateNotification for each routed id.
                    intent.getStringExtra("detailId")?.toLongOrNull()?.let { detailId ->
                        dashboardViewModel.updateNotification(detailId)
                    }
                }
            }
        }
    }

    /**
     * Hook given each BaseFragment that reaches the top. The splash returns early, so the toolbar
     * stays untouched while it shows. The smart map screens and their filter skip the extra icon
     * update, so the icon from the previous screen stays as it was.
     */
    override fun onNewFragmentOnTop(fragment: BaseFragment<*>) {
        if (fragment is SplashFragment) return

        if (fragment !is SmartMapFragment && fragment !is SmartMapFilterFragment) {
            handleToolbarExtra(fragment as? ToolbarExtraProvider)
        }

        // Only the dashboard passes true, which shows the municipality logo and hides the back
        // arrow and the title. Every other branch asks for the title and the back arrow. A
        // fragment that matches no branch leaves the title, logo and arrow as they were.
        if (fragment is DashboardFragment) {
            animateToolbar(getString(R.string.dashboard_title), true)
        } else if (fragment is SelectModuleFragment) {
            animateToolbar(getString(R.string.select_module_title))
        } else if (fragment is NotificationsFragment) {
            animateToolbar(getString(R.string.notifications_title))
        } else if (fragment is NotificationDetailFragment) {
            animateToolbar(getString(R.string.notification_detail_title))
        } else if (fragment is ArticlesFragment) {
            animateToolbar(getString(R.string.articles_title))
        } else if (fragment is TrafficInfoFragment) {
            animateToolbar(getString(R.string.traffic_info_title))
        } else if (fragment is ArticleCategoryFilterFragment) {
            animateToolbar(getString(R.string.article_categories_title))
        } else if (fragment is PublicationsFragment) {
            animateToolbar(getString(R.string.publications_title))
        } else if (fragment is Publications2Fragment) {
            animateToolbar(getString(R.string.publications2_title))
        } else if (fragment is EventsFragment) {
            animateToolbar(getString(R.string.events_title))
        } else if (fragment is InformationFragment) {
            animateToolbar(getString(R.string.informations_title))
        } else if (fragment is Information2Fragment) {
            animateToolbar(getString(R.string.informations2_title))
        } else if (fragment is SubInformationFragment) {
            // Some screens supply their own title from a fragment property instead of a string
            // resource, so the toolbar shows whatever that property holds at this moment.
            animateToolbar(fragment.title)
        } else if (fragment is QuestionnairesFragment) {
            animateToolbar(getString(R.string.questionnaires_title))
        } else if (
            fragment is SmartMapFragment
            || fragment is SmartMapFilterFragment
            || fragment is SmartMapClusterFragment
        ) {
            animateToolbar(getString(R.string.smart_map_title))
        } else if (fragment is ProblemsFragment) {
            animateToolbar(getString(R.string.problems_title))
        } else if (fragment is NearbyProblemsFragment) {
            animateToolbar(getString(R.string.problems_nearby_title))
        } else if (fragment is SettingsFragment) {
            animateToolbar(getString(R.string.settings_title))
        } else if (fragment is ProfileFragment) {
            animateToolbar(getString(R.string.profile_title))
        } else if (fragment is EditProfileFragment) {
            animateToolbar(getString(R.string.edit_profile_title))
        } else if (fragment is ChangePasswordFragment) {
            animateToolbar(getString(R.string.profile_change_title))
        } else if (fragment is NotificationSettingsFragment) {
            animateToolbar(getString(R.string.notification_settings_title))
        } else if (fragment is StatementsSettingsFragment) {
            animateToolbar(getString(R.string.statements_settings_title))
        } else if (fragment is SystemSettingsFragment) {
            animateToolbar(getString(R.string.system_settings_title))
        } else if (fragment is YoutubeFragment) {
            // Three YouTube screen types share youtube_title, while Youtube2VideoFragment gets
            // shadow_info_title.
            animateToolbar(getString(R.string.youtube_title))
        } else if (fragment is YoutubeVideoDodorFragment) {
            animateToolbar(getString(R.string.youtube_title))
        } else if (fragment is YoutubeVideoFragment) {
            animateToolbar(getString(R.string.youtube_title))
        } else if (fragment is Youtube2VideoFragment) {
            animateToolbar(getString(R.string.shadow_info_title))
        } else if (fragment is LunchDepositFragment) {
            animateToolbar(getString(R.string.lunch_deposit_title))
        } else if (fragment is RadioFragment) {
            animateToolbar(getString(R.string.radio_title))
        } else if (fragment is GalleriesFragment) {
            animateToolbar(getString(R.string.galleries_title))
        } else if (fragment is MunicipalityTvFragment) {
            animateToolbar(getString(R.string.municipality_tv_title))
        } else if (fragment is WebFragment) {
            animateToolbar(fragment.title)
        } else if (fragment is PublicationFragment) {
            animateToolbar(fragment.title)
        } else if (fragment is ExplorerFragment) {
            animateToolbar(getString(R.string.education_trail_title))
        } else if (fragment is AdventuresFragment) {
            animateToolbar(getString(R.string.city_adventurer_title))
        } else if (fragment is CityCardFragment) {
            // CityCardFragment and ClubCardFragment both use club_card_title.
            animateToolbar(getString(R.string.club_card_title))
        } else if (fragment is ClubCardFragment) {
            animateToolbar(getString(R.string.club_card_title))
        } else if (fragment is UtilityMainFragment) {
            animateToolbar(getString(R.string.public_utilities_title))
        } else if (fragment is UtilityNotificationsFragment) {
            animateToolbar(getString(R.string.utility_notifications_list_title))
        }  else if (fragment is HelpYouFragment) {
            animateToolbar(getString(R.string.help_you_title))
        } else if (fragment is NotificationPlaceFragment) {
            animateToolbar(getString(R.string.notification_settings_add_addresses))
        } else if (fragment is RepresentativeMapFragment) {
            animateToolbar(getString(R.string.representative_map_title))
        } else if (fragment is DiscountsFragment) {
            animateToolbar(getString(R.string.discounts_title))
        } else if (fragment is ChatGptFragment) {
            animateToolbar(getString(R.string.chat_gpt_title))
        } else if (fragment is PublicCateringFragment) {
            animateToolbar(getString(R.string.public_catering_title))
        } else if (fragment is PublicCateringFeedbacksFragment) {
            animateToolbar(getString(R.string.public_catering_title))
        } else if (fragment is StatementDetailFragment) {
            // For statement details the title depends on statementType. Any value other than the
            // four listed leaves the previous screen's title in place, while the logo and arrow
            // state is also left unchanged.
            when(fragment.statementType) {
                "privacy" -> {
                    animateToolbar(getString(R.string.statement_detail_privacy_title))
                }
                "accessibility" -> {
                    animateToolbar(getString(R.string.statement_detail_accessibility_title))
                }
                "terms" -> {
                    animateToolbar(getString(R.string.statement_detail_terms_title))
                }
                "ecardpolicy" -> {
                    animateToolbar(getString(R.string.statement_detail_ecary_privacy_title))
                }
            }
        }
    }

    /**
     * Handles four cases. With an icon and premium on, the icon fades in, or fades out and back in
     * to swap. With an icon and premium off, it is set and shown at once. Without an icon and
     * premium on, it fades out and is then hidden and cleared. Without an icon and premium off, it
     * is hidden and cleared at once.
     */
    private fun handleToolbarExtra(toolbarExtraProvider: ToolbarExtraProvider?) {
        // getExtraIcon is called again inside the animator callbacks, so the drawable shown is the
        // one the provider returns when the animation starts or repeats, not the one checked here.
        if (toolbarExtraProvider?.getExtraIcon() != null) {
            val isPremium = DashboardPreferences.getIsPremiumEnabled(this) == true
            if (isPremium) {
                if (binding.toolbarExtraContainer.visibility != View.VISIBLE) {
                    // Hidden container: the icon and VISIBLE are set in doOnStart, and alpha then
                    // rises from 0 to 1 over 300 ms. This also resets the alpha of 0 left behind
                    // by the fade-out path below.
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 300L
                        doOnStart {
                            binding.toolbarExtra.setImageDrawable(toolbarExtraProvider.getExtraIcon())
                            binding.toolbarExtraContainer.visibility = View.VISIBLE
                        }
                        addUpdateListener {
                            binding.toolbarExtraContainer.alpha = it.animatedValue as Float
                        }
                    }.start()
                } else {
                    // Fade out, swap the icon on the repeat, then fade back in
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        duration = 150L
                        // With repeatCount 1 and REVERSE, alpha goes from 1 to 0 in 150 ms and
                        // then from 0 back to 1 in 150 ms, 300 ms in all. The icon is swapped at
                        // the repeat point, while it is fully transparent.
                        repeatCount = 1
                        repeatMode = ValueAnimator.REVERSE
                        addUpdateListener {
                            binding.toolbarExtraContainer.alpha = it.animatedValue as Float
                        }
                        doOnRepeat {
                            binding.toolbarExtra.setImageDrawable(toolbarExtraProvider.getExtraIcon())
                        }
                        doOnStart {
                            binding.toolbarExtraContainer.visibility = View.VISIBLE
                        }
                    }.start()
                }
            } else {
                binding.toolbarExtra.setImageDrawable(
                    toolbarExtraProvider.getExtraIcon()
                )
                binding.toolbarExtraContainer.visibility = View.VISIBLE
            }
        } else {
            // Null provider or null icon: with premium on, the container fades from 1 to 0 over
            // 300 ms. Only in doOnEnd is it set to GONE and the drawable cleared, so the old icon
            // stays visible during the fade.
            if (DashboardPreferences.getIsPremiumEnabled(this) == true) {
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 300L
                    doOnEnd {
                        binding.toolbarExtraContainer.visibility = View.GONE
                        binding.toolbarExtra.setImageDrawable(null)
                    }
                    addUpdateListener {
                        binding.toolbarExtraContainer.alpha = it.animatedValue as Float
                    }
                }.start()
            } else {
                binding.toolbarExtraContainer.visibility = View.GONE
                binding.toolbarExtra.setImageDrawable(null)
            }
        }
    }

    /**
     * Changes only the title text. The logo, back arrow and titleTv visibility stay as they are,
     * and nothing is animated.
     */
    fun updateTitle(title: String) {
        binding.setTitle(title)
    }

    /**
     * The title text changes at once. titleTv visibility is applied after 150 ms with premium on,
     * while the 400 ms cross-fade is still running, or on the next frame with it off.
     * municipalityLogoShown is updated on every call, whether or not anything animated.
     */
    protected open fun animateToolbar(title: String, showMunicipalityLogo: Boolean = false) {
        binding.setTitle(title)

        binding.titleTv.postDelayed(
            if (DashboardPreferences.getIsPremiumEnabled(this) == true) 150L else 0L
        ) {
            binding.titleTv.isVisible = !showMunicipalityLogo
        }

        val isPremium = DashboardPreferences.getIsPremiumEnabled(this) == true
        if (isPremium) {
            // The cross-fade runs only when the logo state changes. Going from the dashboard to
            // another screen, the logo's alpha goes from 1 to 0 while the back arrow's goes from 0
            // to 1 over 400 ms. The view that is leaving is set to GONE only in doOnEnd.
            if (municipalityLogoShown != showMunicipalityLogo) {
                ValueAnimator.ofFloat(
                    if (showMunicipalityLogo) 0f else 1f,
                    if (showMunicipalityLogo) 1f else 0f
                ).apply {
                    duration = 400L
                    // The incoming view is made visible at the start so its fade-in can be seen,
                    // because it may have been GONE from an earlier switch.
                    doOnStart {
                        if (showMunicipalityLogo) {
                            binding.municipalityLogo.visibility = View.VISIBLE
                        } else {
                            binding.back.visibility = View.VISIBLE
                        }
                        if (showMunicipalityLogo) {
                            binding.titleTv.isVisible = !showMunicipalityLogo
                        }
                    }
                    // At the end, the outgoing view is removed from layout and titleTv visibility
                    // is set once more, matching the state that was requested.
                    doOnEnd {
                        if (showMunicipalityLogo) {
                            binding.back.visibility = View.GONE
                        } else {
                            binding.municipalityLogo.visibility = View.GONE
                        }
                        binding.titleTv.isVisible = !showMunicipalityLogo
                    }
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        binding.municipalityLogo.alpha = value
                        binding.back.alpha = 1f - value
                    }
                }.start()
            }
        } else {
            // Without premium, the logo, back arrow and title switch at once with no alpha change.
            binding.municipalityLogo.isVisible = showMunicipalityLogo
            binding.back.isVisible = !showMunicipalityLogo
            binding.titleTv.isVisible = !showMunicipalityLogo
        }

        municipalityLogoShown = showMunicipalityLogo
    }

    /**
     * Lets an on-top fragment change its toolbar icon later on. The change goes through the same
     * premium-dependent animation path as a screen change.
     */
    override fun onToolbarExtraChanged(provider: ToolbarExtraProvider) {
        handleToolbarExtra(provider)
    }

    override fun getRadioHandler(): RadioHandler = radio

    private fun syncAdventures() {
        // Queues nothing unless the user is logged in and the configured modules include one named
        // "cityAdventurer". Unique work with KEEP leaves any pending or running
        // "adventure_progress_sync" job in place and drops this request, so repeated launches
        // don't stack syncs.
        if (UserDBHelper.isLoggedIn) {
            ConfigDBHelper.modules.firstOrNull { it.name == "cityAdventurer" }
                ?: return
            val request = OneTimeWorkRequestBuilder<AdventureProgressSyncWorker>().build()
            WorkManager.getInstance(this).enqueueUniqueWork(
                "adventure_progress_sync",
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }

    /**
     * The listed screens get fade animations for enter, exit, pop enter and pop exit. Every other
     * fragment gets the superclass's transaction extras.
     */
    override fun addTransactionExtras(fragment: Fragment, transaction: FragmentTransaction) =
        if ((fragment is ArticlesFragment
                || fragment is PublicationsFragment
                || fragment is QuestionnairesFragment
                || fragment is EventsFragment
                || fragment is ProblemsFragment
                || fragment is InformationFragment
                || fragment is NotificationsFragment
                    || fragment is SettingsFragment
                    || fragment is SelectModuleFragment
                    || fragment is SmartMapFragment
                    || fragment is SmartMapFilterFragment
                    || fragment is SmartMapClusterFragment) || fragment is LunchDepositFragment) {
            transaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
        } else {
            super.addTransactionExtras(fragment, transaction)
        }

    /**
     * Pops every back stack entry, using a null name with INCLUSIVE. It does nothing while the
     * activity is finishing, the FragmentManager is destroyed or the stack is empty.
     */
    fun clearBackStack() {
        if (!isFinishing && !supportFragmentManager.isDestroyed && supportFragmentManager.backStackEntryCount > 0) {
            // popBackStack throws IllegalStateException once state is saved. So in that case the
            // pop waits until the activity is resumed again, and finishing and the stack size are
            // checked once more before it runs.
            if (!supportFragmentManager.isStateSaved) {
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                lifecycleScope.launchWhenResumed {
                    if (!isFinishing && supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(
            MapViewFragmentLifecycleCallback
        )
        // With no stored user data, DashboardPreferences.logout runs on every destroy, including
        // the recreation after a configuration change, before the superclass onDestroy.
        if (!UserDBHelper.hasUserData) {
            DashboardPreferences.logout(this)
        }
        super.onDestroy()
    }
}
