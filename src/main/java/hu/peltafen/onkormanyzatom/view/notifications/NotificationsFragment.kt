/*
 * Lists notifications from the activity-scoped DashboardViewModel, with swipe-to-refresh and
 * scroll paging, and opens a detail screen for a tapped or passed-in notification. observeData
 * turns each emitted list into adapter content and ends the loading states. onNextPage and reload
 * set those loading flags before asking the view model for more items or starting over. addDetail
 * marks the item through the view model, sets isDetailOpened, which is kept across recreation, and
 * replaces this fragment according to the notification's detail type.
 */
package hu.peltafen.onkormanyzatom.view.notifications

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.Notification
import hu.peltafen.onkormanyzatom.databinding.FragmentNotificationsBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.util.PagingScrollListener
import hu.peltafen.onkormanyzatom.view.articles.ArticlesFragment
import hu.peltafen.onkormanyzatom.view.articles.TrafficInfoFragment
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dashboard.DashboardViewModel
import hu.peltafen.onkormanyzatom.view.discounts.DiscountsFragment
import hu.peltafen.onkormanyzatom.view.events.EventsFragment
import hu.peltafen.onkormanyzatom.view.notification_detail.NotificationDetailFragment
import hu.peltafen.onkormanyzatom.view.problems.ProblemsFragment
import hu.peltafen.onkormanyzatom.view.publications.PublicationsFragment
import hu.peltafen.onkormanyzatom.view.questionnaires.QuestionnairesFragment
import hu.peltafen.onkormanyzatom.view.radio.RadioFragment
import hu.peltafen.onkormanyzatom.view.utility_notifications.UtilityNotificationsFragment

class NotificationsFragment : BaseFragment<FragmentNotificationsBinding>(), OnItemClickListener<Notification> {

    /**
     * Saved in onSaveInstanceState and restored in onCreate, so arguments that already opened a
     * detail do not open it again after recreation, for example after rotation.
     */
    private var isDetailOpened = false

    /**
     * Main-looper handler for the delayed 'general' detail; onDestroyView clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val adapter by lazy {
        NotificationsAdapter(this)
    }

    /**
     * Scoped to the activity, so the list outlives this fragment's view; onViewCreated fetches the
     * first page only while value is still null.
     */
    private val viewModel: DashboardViewModel by activityViewModels()

    private val pagingListener by lazy {
        // The fragment drives this listener's isLoading, noMoreItems and reset from onNextPage,
        // reload and observeData.
        PagingScrollListener(10) {
            onNextPage()
        }
    }

    private val notification by lazy {
        // Set only by newInstance(Notification); the other factories leave it null.
        arguments?.getParcelable<Notification>("notification")
    }

    override fun getLayoutResId(): Int = R.layout.fragment_notifications

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDetailOpened = savedInstanceState?.getBoolean(IS_DETAIL_OPENED, false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_DETAIL_OPENED, isDetailOpened)
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        setupViews()
        observeData()
        // An empty list never scrolls, so the paging listener cannot ask for the first page
        if (viewModel.notifications.value == null) onNextPage()

        // Each argument-driven open runs only while no detail has been opened in this instance or
        // in its restored state.
        if (notification != null && !isDetailOpened) {
            addDetail(notification!!)
        }

        if (arguments?.containsKey(DETAIL_ID) == true && !isDetailOpened) {
            openDetail(requireArguments().getLong(DETAIL_ID))
        }

        if (arguments?.containsKey(ID) == true && !isDetailOpened) {
            openDetail(requireArguments().getLong(ID))
        }

    }


    private fun setupViews() {
        binding.swipeRefresh.setOnRefreshListener {
            reload()
        }
        binding.recyclerView.addOnScrollListener(pagingListener)
    }

    private fun observeData() {
        viewModel.notifications.observe(viewLifecycleOwner) {
            // Every emission, including a null or empty list, clears the loading flags that
            // onNextPage or reload set.
            pagingListener.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            binding.emptyText.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(it)
        }
    }

    private fun onNextPage() {
        // When the view model reports no more items, the listener is told to stop paging, and no
        // request or spinner starts.
        if (!viewModel.hasMoreItems) {
            pagingListener.noMoreItems()
        } else {
            pagingListener.isLoading = true
            binding.swipeRefresh.isRefreshing = true
            viewModel.fetchNotifications()
        }
    }

    fun reload() {
        // The loading flags stay set until notifications next emits, so the paging listener cannot
        // ask for a page during the reset.
        pagingListener.reset()
        pagingListener.isLoading = true
        binding.swipeRefresh.isRefreshing = true
        viewModel.reset()
    }

    fun openDetail(id: Long) {
        // Uses an already loaded item with that id; otherwise the view model looks it up by id and
        // the detail opens from its callback.
        viewModel.notifications.value?.find { it.id == id }?.let {
            addDetail(it)
        } ?: run {
            viewModel.getNotificationBy(id) {
                getDetailResponse(it)
            }
        }
    }

    private fun getDetailResponse(notification: Notification) {
        addDetail(notification)
    }

    private fun addDetail(notification: Notification) {
        viewModel.updateNotification(notification.id)
        // Set before the type is checked, so the flag is true even when the when-branch opens
        // nothing.
        isDetailOpened = true
        when (notification.detail.type) {
            "publicUtilityAnnouncement" -> replaceFragment(UtilityNotificationsFragment.newInstance(notification.detail.id))
            "trafficInfo" -> {
                replaceFragment(TrafficInfoFragment.newInstance(notification.detail.id), "TrafficFragment")
            }
            "publication" -> {
                replaceFragment(PublicationsFragment.newInstance(notification.detail.id), "PublicationsFragment")
            }
            "questionnaire" -> {
                // Questionnaire and problem screens open only when UserDBHelper reports stored
                // user data; otherwise addDetail returns and nothing is shown.
                if (!UserDBHelper.hasUserData) {
                    return
                }
                replaceFragment(QuestionnairesFragment.newInstance(notification.detail.id), "QuestionnaireFragment")
            }
            "youtube" -> {
            }
            "article" -> {
                replaceFragment(ArticlesFragment.newInstance(notification.detail.id), "ArticlesFragment")
            }
            "problem" -> {
                if (!UserDBHelper.hasUserData) {
                    return
                }
                replaceFragment(ProblemsFragment.newInstance(notification.detail.id), "ProblemsFragment")
            }
            "general" -> activity?.runOnUiThread {
                // The replacement waits 500 ms on the main-looper handler, and onDestroyView
                // removes it if the view is destroyed first.
                handler.postDelayed({
                    replaceFragment(NotificationDetailFragment.newInstance(notification))
                }, 500)
            }
            "event" -> {
                replaceFragment(EventsFragment.newInstance(notification.detail.id), "EventsFragment")
            }
            "discount" -> {
                replaceFragment(DiscountsFragment.newInstance(notification.detail.id), "DiscountsFragment")
            }
            "radio" -> replaceFragment(RadioFragment.newInstance())
        }
    }

    override fun onItemClick(item: Notification) {
        addDetail(item)
    }

    companion object {
        const val TAG = "NotificationsFragment"
        fun newInstance() = NotificationsFragment()

        private const val ID = "id"
        private const val DETAIL_ID = "detail_id"
        private const val IS_DETAIL_OPENED = "is_detail_opened"

        fun newInstance(id: Long) = NotificationsFragment().apply {
            arguments = bundleOf(ID to id)
            arguments = bundleOf(DETAIL_ID to id)
        }

        /**
         * Passes the whole parcelable, which the lazy notification field reads back; onViewCreated
         * then opens it directly, without a lookup by id.
         */
        fun newInstance(notification: Notification) = NotificationsFragment().apply {
            arguments = bundleOf("notification" to notification)
        }
    }

}
