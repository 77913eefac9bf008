/*
 * Shows one level of a nested information tree as a list and sends each tapped item to a detail
 * screen, a deeper copy of this fragment, or an outside app. newInstance puts the Information into
 * the arguments, and the lazy information property reads it back from them. onViewCreated gives
 * the adapter and spacing decoration to the binding and then submits the item's sub-items. The
 * fragment is the adapter's click listener, so row taps arrive in onItemClick.
 */
package hu.peltafen.onkormanyzatom.view.information

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Information
import hu.peltafen.onkormanyzatom.databinding.FragmentSubInformationBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.information_detail.InformationDetailActivity

class SubInformationFragment :
    BaseFragment<FragmentSubInformationBinding>(),
    OnItemClickListener<Information> {

    companion object {
        private const val INFORMATION = "information"

        fun newInstance(information: Information) =
            SubInformationFragment().apply {
                arguments = bundleOf(INFORMATION to information)
            }

        const val TAG = "SubInformationFragment"
    }

    /**
     * Throws if the fragment was made without the argument bundle or without this entry, so
     * instances should come from newInstance.
     */
    val information by lazy { requireArguments().getParcelable<Information>(INFORMATION)!! }
    val title: String by lazy { information.title }

    /**
     * Passing the fragment itself as listener is what routes row taps into onItemClick.
     */
    val adapter: InformationDataAdapter<Information> by lazy { InformationDataAdapter(this@SubInformationFragment) }
    val itemDecoration: SpaceItemDecoration by lazy { SpaceItemDecoration() }

    override fun getLayoutResId() = R.layout.fragment_sub_information

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        binding.itemDecoration = itemDecoration
        addAdapterItems()
    }

    private fun addAdapterItems() {
        adapter.submitList(information.subInfoItems)
    }

    override fun onItemClick(item: Information) {
        // Checks run in order: detail, then sub-items, then url. An item with none of these
        // ignores the tap.
        item.detail?.let {
            val intent = Intent(requireContext(), InformationDetailActivity::class.java)
                .putExtra(InformationDetailActivity.INFORMATION_DETAIL, it)
            startActivity(intent)
        } ?: run {
            if (!item.subInfoItems.isNullOrEmpty()) {
                // Each level pushes a new instance of this fragment under the same TAG, so the
                // tree can be walked to any depth.
                replaceFragment(
                    newInstance(item),
                    TAG
                )
            } else if (!item.url.isNullOrEmpty()) {
                val uri = Uri.parse(item.url).run {
                    if (scheme == null) {
                        // we set http:// if the URI doesn't have a scheme
                        Uri.parse("http://${item.url}")
                    } else {
                        this
                    }
                }
                // Any exception from startActivity is swallowed, and its message is printed only
                // in debug builds.
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(browserIntent)
                } catch (ex: Exception) {
                    if (BuildConfig.DEBUG) println(ex.localizedMessage)
                }
            }
        }
    }
}
