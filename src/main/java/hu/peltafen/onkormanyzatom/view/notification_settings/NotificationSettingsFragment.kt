/*
 * Shows the notification screen in one of two modes chosen by a fragment argument: SETTINGS, where
 * per-module checkboxes toggle push topic subscriptions and stored preferences, and REGISTER,
 * which hides those and shows a button that just goes back. In both modes, if the public utility
 * reports module is configured, it also lists user types, utility organizations and watched
 * addresses kept in UserDBHelper. Each change is written to UserDBHelper or
 * NotificationPreferences first, and the stored state is then re-read and passed to the view
 * model, with the utility data passed on only in SETTINGS mode. Addresses picked on
 * NotificationPlaceFragment come back through a fragment result keyed by its TAG.
 */
package hu.peltafen.onkormanyzatom.view.notification_settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.NotificationAddress
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.push.MessagingManager
import hu.peltafen.onkormanyzatom.databinding.FragmentNotificationSettingsBinding
import hu.peltafen.onkormanyzatom.databinding.ListItemNotiAddressBinding
import hu.peltafen.onkormanyzatom.databinding.ListItemSettingsNotificationBinding
import hu.peltafen.onkormanyzatom.databinding.ListItemUserTypeBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.dialog.showShouldBeLoggedInDialog
import hu.peltafen.onkormanyzatom.view.notification_place.NotificationPlaceFragment
import hu.peltafen.onkormanyzatom.view.start.StartActivity

class NotificationSettingsFragment : BaseFragment<FragmentNotificationSettingsBinding>(),
    OnItemClickListener<NotificationAddress> {

    /**
     * Screen mode passed in through newInstance(id); value is the Int put into the arguments
     * bundle.
     */
    enum class Type(val value: Int) {
        SETTINGS(0),
        REGISTER(1);

        companion object {
            /**
             * Any value other than 1 falls back to SETTINGS, so an unknown number such as 5 also
             * opens settings mode.
             */
            fun fromValue(value: Int): Type = if (value == 1) REGISTER else SETTINGS
        }

    }

    private val viewModel: NotificationSettingsViewModel by viewModels()
    override fun getLayoutResId(): Int
        = R.layout.fragment_notification_settings

    /**
     * Null until onViewCreated reads the arguments; setupViews and updateData compare against it,
     * so they must run after that.
     */
    private var type: Type? = null
    /**
     * Local mirror of the addresses stored by UserDBHelper and the list sent by updateData, so
     * each add or remove has to touch both this list and the database.
     */
    var addedStreets: ArrayList<NotificationAddress> = arrayListOf()


    /**
     * Lifts the register button and the root's bottom padding above the system bottom inset plus
     * the getDp16() spacing, so content is not drawn under the system bar.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        // Only adjust the margin when the button actually has margin layout params
        (binding.register.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.bottomMargin = insets.getSystemBottom() + getDp16()
            binding.register.layoutParams = params
        }
        binding.root.apply { setPadding(paddingLeft, paddingTop, paddingRight, insets.getSystemBottom() + getDp16()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A missing bundle or key reads as 0, which maps to SETTINGS.
        type = Type.fromValue(arguments?.getInt(FRAGMENT_TYPE) ?: 0)

        // Cleared before refilling so that, when onViewCreated runs again on the same fragment
        // instance, the stored places are not appended a second time.
        addedStreets.clear()
        addedStreets.addAll(UserDBHelper.notificationPlaces ?: listOf())

        // An address picked on NotificationPlaceFragment arrives once this screen is started again.
        setFragmentResultListener(NotificationPlaceFragment.TAG) { _, result ->
            onItemClick(result.getParcelable(NotificationPlaceFragment.DATA)!!)
        }

        setupViews()
    }

    private fun setupViews() {

        // Only containers whose type appears among the configured modules are made visible;
        // modules of any other type match no branch and are ignored.
        if (type == Type.SETTINGS) {
            ConfigDBHelper.modules
                .forEach {
                    when (it.type) {
                        MenuModule.ARTICLES.type -> binding.articlesContainer.isVisible = true
                        MenuModule.PROBLEMS.type -> binding.problemsContainer.isVisible = true
                        MenuModule.EVENTS.type -> binding.eventsContainer.isVisible = true
                        MenuModule.PUBLICATIONS.type -> binding.publicationsContainer.isVisible = true
                        MenuModule.QUESTIONNAIRES.type -> binding.questionnairesContainer.isVisible = true
                    }

                }
            // Initial states are set before any change listener is attached, so restoring them
            // triggers no subscription change or view model call.
            val notificationSettings = NotificationPreferences.getNotificationSettings(requireContext())

            binding.articlesCb.isChecked = notificationSettings.articles
            // Problems appears checked only for a logged-in user, even when the stored preference
            // is true.
            binding.problemsCb.isChecked = UserDBHelper.isLoggedIn && notificationSettings.problems
            binding.eventsCb.isChecked = notificationSettings.events
            binding.questionnairesCb.isChecked = notificationSettings.questionnaires
            binding.publicationsCb.isChecked = notificationSettings.publications
            binding.trafficCb.isChecked = notificationSettings.trafficInfo

            // Each toggle follows the same order: change the topic subscription (debug builds use
            // the topic name with a -dev suffix), save the single flag, then re-read the whole
            // stored settings and hand them to the view model with an empty callback.
            binding.articlesCb.setOnCheckedChangeListener { _, isChecked ->
                if (BuildConfig.DEBUG)
                    changeSubscription("articles-dev", isChecked)
                else changeSubscription("articles", isChecked)
                NotificationPreferences.changeNotificationSettings(requireContext()) { articles = isChecked }
                // The full settings object is re-read after saving, so the view model receives
                // every flag in its current stored state, not just the one that changed.
                viewModel.updateNotificationSettings(
                    NotificationPreferences.getNotificationSettings(
                        requireContext()
                    )
                ) { }
            }

            if (!UserDBHelper.isLoggedIn) {
                // When logged out, no change listener is attached. Tapping only offers the login
                // dialog and keeps the box unchecked, and no subscription or preference changes.
                binding.problemsCb.setOnClickListener {
                    binding.problemsCb.isChecked = false
                    showShouldBeLoggedInDialog()
                }
            } else {
                binding.problemsCb.setOnCheckedChangeListener { _, isChecked ->
                    if (BuildConfig.DEBUG)
                        changeSubscription("problems-dev", isChecked)
                    else changeSubscription("problems", isChecked)
                    NotificationPreferences.changeNotificationSettings(requireContext()) { problems = isChecked }
                    viewModel.updateNotificationSettings(
                        NotificationPreferences.getNotificationSettings(
                            requireContext()
                        )
                    ) { }
                }
            }

            binding.eventsCb.setOnCheckedChangeListener { _, isChecked ->
                if (BuildConfig.DEBUG)
                    changeSubscription("events-dev", isChecked)
                else MessagingManager.changeSubscription("events", isChecked)
                NotificationPreferences.changeNotificationSettings(requireContext()) { events = isChecked }
                viewModel.updateNotificationSettings(
                    NotificationPreferences.getNotificationSettings(
                        requireContext()
                    )
                ) { }
            }
            binding.questionnairesCb.setOnCheckedChangeListener { _, isChecked ->
                if (BuildConfig.DEBUG)
                    changeSubscription("questionnaires-dev", isChecked)
                else changeSubscription("questionnaires", isChecked)
                NotificationPreferences.changeNotificationSettings(requireContext()) { questionnaires = isChecked }
                viewModel.updateNotificationSettings(
                    NotificationPreferences.getNotificationSettings(
                        requireContext()
                    )
                ) { }
            }
            binding.publicationsCb.setOnCheckedChangeListener { _, isChecked ->
                if (BuildConfig.DEBUG)
                    changeSubscription("publications-dev", isChecked)
                else changeSubscription("publications", isChecked)
                NotificationPreferences.changeNotificationSettings(requireContext()) { publications = isChecked }
                viewModel.updateNotificationSettings(
                    NotificationPreferences.getNotificationSettings(
                        requireContext()
                    )
                ) { }
            }
            binding.trafficCb.setOnCheckedChangeListener { _, isChecked ->
                if (BuildConfig.DEBUG)
                    changeSubscription("trafficInfo-dev", isChecked)
                else changeSubscription("trafficInfo", isChecked)
                NotificationPreferences.changeNotificationSettings(requireContext()) { trafficInfo = isChecked }
                viewModel.updateNotificationSettings(
                    NotificationPreferences.getNotificationSettings(
                        requireContext()
                    )
                ) { }
            }

        } else {

            // REGISTER mode hides all module checkboxes and shows the register label and button.
            binding.notificationsContainer.isVisible = false
            binding.registerLabel.isVisible = true

            binding.register.isVisible = true
            // The register button does nothing beyond leaving the screen; choices made below are
            // already stored locally as they change.
            binding.register.setOnClickListener { onBackPressed() }

        }

        // This section does not depend on the mode and appears only when the public utility
        // reports module is configured.
        if (ConfigDBHelper.getModuleBy(MenuModule.PUBLIC_UTILITY_REPORTS.id) != null) {
            binding.utilityNotificationsContainer.isVisible = true
            inflateUserTypes()
            inflateOrganizations()
            // Cleared before re-adding one row per entry of addedStreets, so the rows match that
            // list exactly.
            binding.addressContainer.removeAllViews()
            addedStreets.forEach { inflateAddress(it) }
            // The picker replaces this fragment; the chosen address returns through the result
            // listener registered in onViewCreated.
            binding.addPlace.setOnClickListener {
                val newFragment =
                    NotificationPlaceFragment.newInstance()
                replaceFragment(
                    newFragment,
                    "NotificationPlaceFragment"
                )
            }
        }
    }


    /**
     * Stores the picked address, mirrors it in addedStreets, adds its row and then sends the
     * update. Picking the same address twice gives a second entry and a second row, as this method
     * does not compare against existing ones.
     */
    override fun onItemClick(item: NotificationAddress) {
        UserDBHelper.addNotificationPlace(item)
        addedStreets.add(item)
        inflateAddress(item)
        updateData()
    }

    /**
     * Passes user types, organizations and addresses to the view model only in SETTINGS mode; in
     * REGISTER mode the changes stay in UserDBHelper alone.
     */
    private fun updateData() {
        if (type == Type.SETTINGS) {
            viewModel.updateUserData(
                UserDBHelper.userTypes.orEmpty(),
                UserDBHelper.utilityOrganizations.orEmpty(),
                addedStreets
            ) { }

        }
    }

    /**
     * Each row captures its own view and address in the remove click handler, so removal needs no
     * index lookup in the container.
     */
    private fun inflateAddress(ad: NotificationAddress) {
        val b =
            ListItemNotiAddressBinding.inflate(layoutInflater, binding.addressContainer, false)
        b.address = ad
        b.apply {
            remove.setOnClickListener {
                removeAddress(root, ad)
            }
        }
        binding.addressContainer.addView(b.root)
    }

    /**
     * Nothing changes unless the dialog answers POSITIVE.
     */
    private fun removeAddress(view: View, ad: NotificationAddress) {
        showActionDialog(
            requireContext(),
            null,
            "Biztosan törölni szeretné?",
            null,
            null
        ) {
            if (it == DialogReaction.POSITIVE) {
                // removeAll drops every entry equal to ad, so duplicates of the same address all
                // leave addedStreets, while only this one row is removed from the layout.
                addedStreets.removeAll { street -> street == ad }
                binding.addressContainer.removeView(view)
                UserDBHelper.deleteNotificationPlace(ad)
                updateData()
            }

        }
    }


    /**
     * Builds one checkbox per configured organization; a null config list leaves the layout empty.
     * The checkbox id is set to the organization id so the listener can read it back from the
     * view, and saved choices are checked before the listener is attached, so restoring them calls
     * neither UserDBHelper nor updateData.
     */
    private fun inflateOrganizations() {
        binding.organizationsLayout.removeAllViews()
        val inflater = layoutInflater
        val organizations = UserDBHelper.utilityOrganizations.orEmpty()
        ConfigDBHelper.utilityOrganizations?.forEach { o ->
            val b = ListItemSettingsNotificationBinding.inflate(
                inflater,
                binding.organizationsLayout,
                false
            )
            b.organization = o
            b.checkbox.id = o.id
            binding.organizationsLayout.addView(b.root)
            if (organizations.contains(o.id)) b.checkbox.isChecked = true
            b.checkbox.setOnCheckedChangeListener { chB, isChecked ->
                if (isChecked) {
                    UserDBHelper.addOrganization(chB.id)
                } else {
                    UserDBHelper.deleteOrganization(chB.id)
                }
                updateData()
            }
        }
    }


    /**
     * Builds the user type checkboxes and keeps at least one type selected. Unchecking the last
     * type either re-checks it if it is the default, or deletes it and checks the default after
     * 200 ms; that delayed check runs the default box's listener, which stores it and calls
     * updateData.
     */
    private fun inflateUserTypes() {
        var userTypes = UserDBHelper.userTypes.orEmpty()
        binding.userTypeRg.removeAllViews()
        val inflater = layoutInflater
        ConfigDBHelper.userTypes?.forEach { ut ->
            val b =
                ListItemUserTypeBinding.inflate(
                    inflater,
                    binding.userTypeRg,
                    false
                )
            b.userType = ut
            b.checkbox.id = ut.id
            binding.userTypeRg.addView(b.root)
            // With nothing saved, the default type only shows as checked; since the listener is
            // attached afterwards, it is not stored here.
            if (userTypes.isEmpty() && ut.default) {
                b.checkbox.isChecked = true
            }
            if (userTypes.any { it == ut.id }) b.checkbox.isChecked = true
            b.checkbox.setOnCheckedChangeListener { chB, isChecked ->
                var needCall = false
                // Re-read on every change, because other checkboxes may have altered the stored
                // list since this row was built.
                userTypes = UserDBHelper.userTypes.orEmpty()
                if (isChecked) {
                    if (userTypes.none { it == ut.id }) {
                        needCall = true
                        UserDBHelper.addUserType(ut)
                    }
                } else {
                    // Example: with types A and B saved, unchecking A deletes it and calls
                    // updateData; with only A saved, the branch below runs instead.
                    if (userTypes.size > 1) {
                        UserDBHelper.deleteUserType(ut)
                        needCall = true
                    } else {
                        // The last selected type can't be cleared: fall back to the default one
                        if (ut.default) {
                            // Posting the re-check lets the current uncheck finish first; when it
                            // fires, the listener finds the type still stored, so no update is
                            // sent.
                            chB.postDelayed({ chB.isChecked = true }, 200)
                        } else {
                            UserDBHelper.deleteUserType(ut)
                            // If no configured type is marked default, id is null and the same box
                            // is re-checked instead, whose listener stores the type again.
                            val id = ConfigDBHelper.userTypes?.filter { it.default }
                                ?.firstOrNull()?.id
                            chB.postDelayed({
                                binding.userTypeRg.findViewById<CheckBox>(id ?: ut.id)?.isChecked =
                                    true
                            }, 200)
                        }
                    }
                }
                if (needCall) {
                    // Posted rather than called directly, so the update runs after the store
                    // changes above and after any re-check posted in this same event.
                    chB.postDelayed({ updateData() }, 100)
                }
            }
        }
    }


    /**
     * Passes straight to MessagingManager while keeping its TopicName annotation on the topic
     * parameter.
     */
    private fun changeSubscription(@MessagingManager.TopicName topic: String, enabled: Boolean) {
        MessagingManager.changeSubscription(topic, enabled)
    }


    /**
     * On POSITIVE, opens StartActivity with skip_splash set and finishes the current activity; any
     * other answer leaves the screen as it is.
     */
    private fun showShouldBeLoggedInDialog() {
        showShouldBeLoggedInDialog(requireContext()) {
            if (it == DialogReaction.POSITIVE) {
                startActivity(
                    Intent(requireContext(), StartActivity::class.java).putExtra("skip_splash", true)
                )
                activity?.finish()
            }
        }
    }

    companion object {
        const val TAG = "NotificationSettingsFragment"

        /**
         * Key under which newInstance(id) stores the Type value that onViewCreated reads back.
         */
        private const val FRAGMENT_TYPE = "fragment_type"

        /**
         * @return A new instance of fragment NotificationSettingsFragment.
         */
        fun newInstance() = NotificationSettingsFragment()

        /**
         * Pass Type.REGISTER.value, which is 1, for register mode; the no-argument newInstance
         * leaves arguments null, which reads as SETTINGS.
         */
        fun newInstance(id: Int) = NotificationSettingsFragment().apply {
            arguments = bundleOf(FRAGMENT_TYPE to id)
        }
    }
}
