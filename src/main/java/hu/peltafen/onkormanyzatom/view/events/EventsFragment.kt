/*
 * Shows a swipe-refreshable list of events that can switch between all events and the user's own,
 * backed by an EventsViewModel shared with the host activity. Data flows one way: the view model's
 * events LiveData fills the adapter, while clicks, likes, refreshes and switch toggles call back
 * into the view model. Opening a detail goes through an activity-result contract, and an edited
 * event returned from it is passed back to the view model. An event id given in the arguments
 * opens that event's detail once, after its lookup.
 */
package hu.peltafen.onkormanyzatom.view.events

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.Event
import hu.peltafen.onkormanyzatom.data.service.EventLikedParams
import hu.peltafen.onkormanyzatom.databinding.FragmentEventsBinding
import hu.peltafen.onkormanyzatom.util.OnLikeableItemClickListener
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showShouldBeLoggedInDialog
import hu.peltafen.onkormanyzatom.view.event_detail.EventChangedContract
import hu.peltafen.onkormanyzatom.view.start.StartActivity

class EventsFragment : BaseFragment<FragmentEventsBinding>(), OnLikeableItemClickListener<Event> {

    internal val adapter by lazy { EventsAdapter(this) }
    private val itemDecoration by lazy { SpaceItemDecoration() }

    /**
     * Scoped to the activity, so the list state outlives this fragment's view and is shared with
     * other fragments in the same activity.
     */
    internal val viewModel: EventsViewModel by activityViewModels()

    override fun getLayoutResId() = R.layout.fragment_events

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; a null result means no change was reported, so nothing is
     * forwarded.
     */
    private val eventDetailContract =
        registerForActivityResult(EventChangedContract()) { result: Event? ->
            result?.also { launchWhenCreated { viewModel.notifyEventChanged(it) } }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so the initial load happens once per
        // fragment instance, not on every view recreation.
        viewModel.requireAllEvents()
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        binding.root.updatePadding(bottom = insets.getSystemBottom())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemDecoration

        setupViews()
        observeData()

        arguments?.also {
            if (it.containsKey(EVENT_ID)) {
                getDetailById(requireArguments().getLong(EVENT_ID))
                // The id is removed so that a later view recreation, for example on return from
                // the back stack, does not open the same detail again.
                requireArguments().remove(EVENT_ID)
            }
        }
    }

    private fun observeData() {
        viewModel.events.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
            adapter.submitList(it)
            binding.emptyText.isVisible = it.isEmpty()

            // The toast appears on every emission for which hasFailure is true, after the list has
            // already been shown.
            if (viewModel.hasFailure) {
                Toast.makeText(requireContext(), R.string.error_no_connection, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun setupViews() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }
        // The containers only set the switch; its listener fires only on an actual state change,
        // so tapping the already selected side does nothing.
        binding.allEventsContainer.setOnClickListener {
            binding.viewTypeSwitch.isChecked = false
        }
        binding.myEventsContainer.setOnClickListener {
            binding.viewTypeSwitch.isChecked = true
        }
        binding.viewTypeSwitch.setOnCheckedChangeListener { _, isInMyList ->
            if (isInMyList) {
                // For a logged-out user the switch stays checked while the dialog is shown, and
                // fonts are still set as for the own list; a negative answer unchecks it, which
                // fires this listener again with false, reloading all events and restoring the
                // fonts.
                if (!UserDBHelper.hasUserData) {
                    showShouldBeLoggedInDialog()
                } else {
                    viewModel.requireMyEvents()
                }
            } else {
                viewModel.requireAllEvents()
            }
            refreshTextFonts(isInMyList)
        }
    }

    private fun showShouldBeLoggedInDialog() =
        showShouldBeLoggedInDialog(requireContext()) {
            when (it) {
                // The positive answer opens StartActivity and finishes the current activity, so
                // the user leaves this screen entirely.
                DialogReaction.POSITIVE -> {
                    val intent = Intent(requireContext(), StartActivity::class.java)
                        .putExtra("skip_splash", true)
                    startActivity(intent)
                    activity?.finish()
                }
                DialogReaction.NEGATIVE -> {
                    binding.viewTypeSwitch.isChecked = false
                }
                else -> {}
            }
        }

    private fun refreshTextFonts(isInMyList: Boolean) {
        // Both fonts are looked up on every toggle; the selected tab gets the bold font and the
        // filled or bold icon.
        val bold = ResourcesCompat.getFont(requireContext(), R.font.raleway_bold)
        val medium = ResourcesCompat.getFont(requireContext(), R.font.raleway_medium)

        if (isInMyList) {
            binding.allEvents.typeface = medium
            binding.myEvents.typeface = bold
            binding.allEventsIcon.setImageResource(R.drawable.ic_list)
            binding.myEventsIcon.setImageResource(R.drawable.ic_star_filled)
        } else {
            binding.allEvents.typeface = bold
            binding.myEvents.typeface = medium
            binding.allEventsIcon.setImageResource(R.drawable.ic_list_bold)
            binding.myEventsIcon.setImageResource(R.drawable.ic_star_outline)
        }
    }

    /**
     * Public so callers can open a detail by id; the refresh spinner serves as the loading
     * indicator until the lookup returns.
     */
    fun getDetailById(eventId: Long) {
        binding.swipeRefresh.isRefreshing = true
        viewModel.getEventById(eventId) { result ->
            binding.swipeRefresh.isRefreshing = false
            result.exceptionOrNull()?.also { resolveNetworkError(it) }
            result.onSuccess {
                openDetail(it)
            }
        }
    }

    override fun onItemClick(item: Event) {
        openDetail(item)
    }

    override fun onLikeClick(item: Event, position: Int) {
        viewModel.updateLikedStatus(
            item.id,
            EventLikedParams("like".takeUnless { item.isLiked() } ?: "delete")
        ) { result ->
            // After a stored change, a liked event is cleared to null and any other becomes liked,
            // matching what was sent; a refused one leaves the row as it was.
            result.onFailure { resolveNetworkError(it) }.onSuccess {
                item.like = true.takeUnless { item.isLiked() }
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun onDislikeClick(item: Event, position: Int) {
        viewModel.updateLikedStatus(
            item.id,
            EventLikedParams("dislike".takeUnless { item.isDisliked() } ?: "delete")
        ) { result ->
            result.onFailure { resolveNetworkError(it) }.onSuccess {
                // Mirrors the like case: after success a disliked event is cleared to null, and
                // any other event becomes false, meaning disliked.
                item.like = false.takeUnless { item.isDisliked() }
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun openDetail(item: Event) {
        eventDetailContract.launch(item)
    }

    companion object {
        const val TAG = "EventsFragment"
        private const val DETAIL_REQUEST_CODE = 674
        private const val EVENT_ID = "event_id"

        fun newInstance() = EventsFragment()

        /**
         * The id stored here is read and consumed in onViewCreated.
         */
        fun newInstance(eventId: Long): EventsFragment =
            EventsFragment().apply {
                arguments = bundleOf(EVENT_ID to eventId)
            }
    }
}
