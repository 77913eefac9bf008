/*
 * Fills the point detail layout from a Point and opens tapped images full screen. The point and
 * the adventure id are each resolved lazily, once: from the arguments set by newInstance(point,
 * adventureId), otherwise from the activity-scoped PointViewModel. The images go to an adapter
 * whose item width depends on the display width and the image count. A tap chooses the
 * single-image or the multi-image viewer by that same count.
 */
package hu.peltafen.onkormanyzatom.view.adventure.point_detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventurePointDetailBinding
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.defaultDisplaySize
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.util.getAdventureImageDir
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.image_fullscreen.MultiImageFullscreenActivity

/**
 * A point's name, lead, description and images (the downloaded copies when the adventure is
 * offline). In the adventure's task panel the point comes in the arguments; on the stand-alone
 * point screen from its view model.
 */
class PointDetailFragment : BaseFragment<FragmentAdventurePointDetailBinding>(), OnItemPositionClickListener<String> {

    private val pointViewModel by activityViewModels<PointViewModel>()

    /**
     * getParcelable gives null when the key is absent, which sends the lookup to the view model.
     */
    private val point: Point? by lazy {
        arguments?.getParcelable(POINT) ?: pointViewModel.point
    }

    private val adventureId: Long by lazy {
        // The view model is consulted only when there are no arguments at all; getLong gives 0 for
        // an absent key, never null.
        arguments?.getLong(ADVENTURE_ID) ?: pointViewModel.adventure.id
    }

    override fun getLayoutResId() = R.layout.fragment_adventure_point_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a point nothing is bound and the layout stays as inflated.
        val point = point ?: return
        binding.point = point
        binding.lead.isVisible = !point.lead.isNullOrEmpty()
        binding.description.isVisible = !point.description.isNullOrEmpty()
        val images = point.images.orEmpty()
        binding.imagesContainer.isVisible = images.isNotEmpty()
        if (images.isNotEmpty()) {
            val width = requireActivity().windowManager.defaultDisplaySize.x
            // One image spans the display width less a dp16 margin on each side, more show as half
            // the display each; e.g. on a 1080 px display with dp16 at 48 px, 984 px alone or 540
            // px each.
            val adapter = AdventureImagesAdapter(getAdventureImageDir(requireContext(), adventureId),
                if (images.size == 1) width - dp16 * 2 else width / 2, this)
            binding.imagesAdapter = adapter
            binding.images.addItemDecoration(SpaceItemDecoration(dp16))
            adapter.submitList(images)
        }
    }

    override fun onItemClick(position: Int, item: String) {
        // The list is read again from the point so the multi-image viewer gets every image, not
        // just the tapped item.
        val images = point?.images ?: return
        // With one image only the tapped item is passed; otherwise the whole list and the tapped
        // position, so the viewer opens on that image.
        startActivity(
            if (images.size == 1) Intent(requireContext(), ImageFullscreenActivity::class.java).putExtra("image_url", item)
            else Intent(requireContext(), MultiImageFullscreenActivity::class.java)
                .putExtra("image_urls", ArrayList(images)).putExtra("selected_position", position)
        )
    }

    companion object {
        private const val POINT = "point"
        private const val ADVENTURE_ID = "adventure_id"

        fun newInstance() = PointDetailFragment()

        /**
         * This is the task-panel form; newInstance() without arguments makes the fragment read
         * both values from PointViewModel.
         */
        fun newInstance(point: Point, adventureId: Long) = PointDetailFragment().apply {
            arguments = bundleOf(POINT to point, ADVENTURE_ID to adventureId)
        }
    }
}
