/*
 * Shows a list of Information entries from a view model shared with the host activity and sends
 * each tap to a detail screen, a sub-list or a browser. onViewCreated gives the adapter and
 * spacing to the data-binding layout, ties pull-to-refresh to a new fetch and starts observing.
 * Each delivered Result replaces the whole list and ends the refresh spinner. A failure shows an
 * empty list after its error goes to resolveNetworkError.
 */
package hu.peltafen.onkormanyzatom.view.information

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Information
import hu.peltafen.onkormanyzatom.databinding.FragmentInformationBinding
import hu.peltafen.onkormanyzatom.util.createItemDecoration
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.information_detail.InformationDetailActivity

class Information2Fragment : BaseFragment<FragmentInformationBinding>(), OnItemClickListener<Information> {

    /**
     * Built on first access and kept by the fragment instance, so a view rebuilt after a
     * back-stack return gets the same adapter; this fragment receives its clicks.
     */
    val adapter: InformationDataAdapter<Information> by lazy {
        InformationDataAdapter(this)
    }
    val itemDecoration: SpaceItemDecoration by lazy { createItemDecoration() }

    /**
     * Scoped to the activity, so the loaded list outlives this fragment being replaced by
     * SubInformationFragment.
     */
    private val viewModel: Information2ViewModel by activityViewModels()

    override fun getLayoutResId(): Int = R.layout.fragment_information

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemDecoration
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchInformation() }

        observeData()
    }

    private fun observeData() {
        // Tied to the view lifecycle, so the observer is dropped with the view and the latest
        // value is delivered again once a new view observes.
        viewModel.information.observe(viewLifecycleOwner, Observer { result ->
            result.exceptionOrNull()?.let { resolveNetworkError(it) }
            adapter.submitList(result.getOrDefault(emptyList()))
            binding.swipeRefresh.isRefreshing = false
        })
    }

    override fun onItemClick(item: Information) {
        // An item without sub-items opens its detail or its url, as a single sub-item does.
        item.subInfoItems?.takeIf { it.isNotEmpty() }?.let {
            if (it.size == 1) {
                openDetail(it[0])
                // Leaves onItemClick itself, not just the lambda, so no sub-list is pushed for a
                // single entry.
                return
            }

            replaceFragment(
                SubInformationFragment.newInstance(item),
                "SubInformationFragment"
            )
        } ?: openDetail(item)
    }

    fun openDetail(item: Information) {
        // The order of checks sets priority: a detail wins over sub-items, which win over a url.
        if (item.detail != null) {
            val intent = Intent(requireContext(), InformationDetailActivity::class.java)
            intent.putExtra("information_detail", item.detail)
            startActivity(intent)
        } else if (!item.subInfoItems.isNullOrEmpty()) {
            replaceFragment(
                SubInformationFragment.newInstance(item),
                "SubInformationFragment"
            )
        } else {
            item.url?.let {
                // An empty url leaves only this lambda, so the tap does nothing.
                if (it.isEmpty()) return@let

                val wrappedUri = Uri.parse(it)
                // URLs stored without a scheme are opened as http
                val finalUri = if (wrappedUri.scheme == null)
                    Uri.parse("http://$it")
                else
                    wrappedUri

                val intent = Intent(Intent.ACTION_VIEW, finalUri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link, so the tap does nothing.
                }
            }
        }
    }

    companion object {
        const val TAG: String = "Information2Fragment"
        fun newInstance(): Information2Fragment = Information2Fragment()
    }
}
