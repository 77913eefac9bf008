/*
 * Lists utility notifications, switches between all of them and only those affecting the user, and
 * opens a detail screen for a tapped or preloaded one. State lives in a view model shared with the
 * host activity: the fragment sends it fetch and filter requests and renders the Result it
 * publishes through utilities. Pull-to-refresh refetches, and an id given to newInstance(id) is
 * loaded once the view exists and opened like a tapped item.
 */
package hu.peltafen.onkormanyzatom.view.utility_notifications

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.UtilityNotification
import hu.peltafen.onkormanyzatom.databinding.FragmentUtilityNotificationsBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.utility_notification_detail.UtilityNotificationDetailActivity

class UtilityNotificationsFragment :
    BaseFragment<FragmentUtilityNotificationsBinding>(),
    OnItemClickListener<UtilityNotification> {

    /**
     * Created once per fragment instance and handed to each new binding in onViewCreated.
     */
    val adapter by lazy { UtilityNotificationsAdapter(this) }
    val itemDecoration by lazy { SpaceItemDecoration() }
    private val viewModel: UtilityNotificationsViewModel by activityViewModels()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_utility_notifications
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemDecoration
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchUtilityNotifications()
        }
        setUpViews()
        observeData()
        // The id is removed after use so that a later recreation of the view, which reads the same
        // arguments, does not open the detail again.
        if (arguments?.containsKey(DETAIL_ID) == true) {
            getDetailById(requireArguments().getLong(DETAIL_ID))
            requireArguments().remove(DETAIL_ID)
        }
    }

    private fun setUpViews() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchUtilityNotifications()
        }
        // Tapping a label only sets the switch. The switch's change listener does the filtering,
        // and it fires only when the checked state actually changes.
        binding.all.setOnClickListener {
            binding.viewTypeSwitch.isChecked = false
        }
        binding.affected.setOnClickListener {
            binding.viewTypeSwitch.isChecked = true
        }
        // The choice lives in the activity's view model, so a new screen shows the list it holds.
        binding.viewTypeSwitch.isChecked = viewModel.isAffected
        refreshTextFonts(viewModel.isAffected)
        binding.viewTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.requireAffected()
            else viewModel.requireAll()
            refreshTextFonts(isChecked)
        }
    }

    private fun observeData() {
        // On failure the error goes to resolveNetworkError and the list is emptied, because
        // getOrNull yields null and orEmpty turns that into an empty list. In either case the
        // refresh indicator stops.
        viewModel.utilities.observe(viewLifecycleOwner, { result ->
            result.exceptionOrNull()?.let { resolveNetworkError(it) }
            adapter.submitList(result.getOrNull().orEmpty())
            binding.swipeRefresh.isRefreshing = false
        })
    }

    /**
     * The selected side is shown bold: true makes "affected" bold and "all" medium, and false does
     * the reverse.
     */
    private fun refreshTextFonts(isAffectedEnabled: Boolean) {
        val boldFont = ResourcesCompat.getFont(requireContext(), R.font.raleway_bold)
        val normalFont = ResourcesCompat.getFont(requireContext(), R.font.raleway_medium)
        if (isAffectedEnabled) {
            binding.all.typeface = normalFont
            binding.affected.typeface = boldFont
        } else {
            binding.all.typeface = boldFont
            binding.affected.typeface = normalFont
        }
    }

    /**
     * Shows the refresh indicator while the view model looks up the id. On success it opens the
     * detail exactly as a tap would, and on failure it only reports the error.
     */
    fun getDetailById(id: Long) {
        binding.swipeRefresh.isRefreshing = true
        viewModel.getPublicUtilityById(id) { result ->
            binding.swipeRefresh.isRefreshing = false
            result.exceptionOrNull()?.let { resolveNetworkError(it) }
            if (result.isSuccess) {
                onItemClick(result.getOrThrow())
            }
        }
    }

    private fun openDetail(item: UtilityNotification) {
        // For this putExtra call to compile, UtilityNotification must be Parcelable or
        // Serializable.
        Intent(requireContext(), UtilityNotificationDetailActivity::class.java)
            .putExtra("utility_notification_detail", item)
            .run(::startActivity)
    }

    override fun onItemClick(item: UtilityNotification) {
        openDetail(item)
    }

    companion object {

        const val TAG = "UtilityNotificationsFragment"
        const val DETAIL_ID = "detail"

        fun newInstance() = UtilityNotificationsFragment()

        /**
         * onViewCreated reads the id stored here and then removes it.
         */
        fun newInstance(id: Long) = UtilityNotificationsFragment().apply {
            arguments = bundleOf(DETAIL_ID to id)
        }
    }
}
