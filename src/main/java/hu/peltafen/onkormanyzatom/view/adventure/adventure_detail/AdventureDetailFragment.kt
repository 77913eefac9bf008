/*
 * Shows one adventure held by the activity-scoped AdventureViewModel: its lead and description, a
 * strip of images, and an explore-points view that opens the adventure's points. onViewCreated
 * binds the adventure and then runs setupViews, which hides empty text, fills the image list and
 * wires the click. The images adapter is built lazily, sized from the window width and the image
 * count. Tapping an image opens a single-image or multi-image fullscreen activity, and window
 * insets lift the explore-points view and the scroll content above the system bar.
 */
package hu.peltafen.onkormanyzatom.view.adventure.adventure_detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventureDetailBinding
import hu.peltafen.onkormanyzatom.util.OnItemPositionClickListener
import hu.peltafen.onkormanyzatom.util.clearItemDecorations
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.util.getDefaultDisplaySize
import hu.peltafen.onkormanyzatom.util.remove
import hu.peltafen.onkormanyzatom.util.systemBottom
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration
import hu.peltafen.onkormanyzatom.view.image_fullscreen.ImageFullscreenActivity
import hu.peltafen.onkormanyzatom.view.image_fullscreen.MultiImageFullscreenActivity

class AdventureDetailFragment : BaseFragment<FragmentAdventureDetailBinding>(),
    OnItemPositionClickListener<String> {

    private val viewModel: AdventureViewModel by activityViewModels()

    /**
     * Built on first use in setupImages, after the fragment is attached. With a 1080 px window,
     * one image gets 1080 minus two dp16 margins and several images get 540 px each.
     */
    private val imagesAdapter by lazy {
        val windowWidth = requireActivity().windowManager.getDefaultDisplaySize().x
        // A single image spans the full width minus the side margins, otherwise half the screen
        if (adventure.images?.size == 1) {
            ArticleImagesAdapter(windowWidth - dp16 * 2, this)
        } else {
            ArticleImagesAdapter(windowWidth / 2, this)
        }
    }

    /**
     * Read from the view model on every access, so it always reflects the adventure the shared
     * view model holds at that moment.
     */
    private val adventure: Adventure get() = viewModel.adventure

    /**
     * Holds the layout's original bottom margin, captured on the first inset pass, so later passes
     * add the system bar height to that base rather than stacking it on the previous result.
     */
    private var explorePointsBaseMargin: Int? = null

    override fun getLayoutResId() = R.layout.fragment_adventure_detail

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        // A zero inset falls back to the padding already applied, so a later zero report keeps the
        // earlier offset; if both are zero nothing is changed.
        val systemBottom = insets.systemBottom.takeIf { it != 0 } ?: binding.scrollContent.paddingBottom
        if (systemBottom != 0) {
            (binding.explorePoints.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                val baseMargin = explorePointsBaseMargin ?: it.bottomMargin.also { m -> explorePointsBaseMargin = m }
                it.bottomMargin = baseMargin + systemBottom
                binding.explorePoints.layoutParams = it
            }

            binding.scrollContent.updatePadding(top = 0, bottom = systemBottom)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before setupViews so the layout's binding expressions have the adventure when the
        // views are configured.
        binding.adventure = adventure

        setupViews()
    }

    private fun setupViews() {
        binding.lead.isVisible = !adventure.lead.isNullOrEmpty()
        binding.description.isVisible = !adventure.description.isNullOrEmpty()

        setupImages()

        binding.explorePoints.setOnClickListener { startAdventure() }
    }

    private fun setupImages() {
        // With no images the container is removed and the lazy adapter is never created.
        if (adventure.images.isNullOrEmpty()) {
            binding.imagesContainer.remove()
            return
        }

        // One image gets a 2:1 ratio on the list, matching the full-width item size chosen by the
        // adapter.
        if (adventure.images?.size == 1) {
            (binding.images.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = "2:1"
            }.also { binding.images.layoutParams = it }
        }

        binding.imagesAdapter = imagesAdapter
        // Clearing first keeps exactly one spacing decoration on the list.
        binding.images.clearItemDecorations()
        binding.images.addItemDecoration(SpaceItemDecoration(dp16))
        // The container only becomes visible once the list has been committed to the adapter.
        imagesAdapter.submitList(adventure.images!!) {
            binding.imagesContainer.isVisible = true
        }
    }

    /**
     * For one image only the tapped URL is sent; for several, the whole list and the tapped
     * position are sent so the viewer can open at that image. A null or empty list opens nothing.
     */
    override fun onItemClick(position: Int, item: String) {
        if (!adventure.images.isNullOrEmpty()) {
            if (adventure.images?.size == 1) {
                val intent = Intent(requireContext(), ImageFullscreenActivity::class.java)
                intent.putExtra("image_url", item)
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), MultiImageFullscreenActivity::class.java)
                intent.putExtra("image_urls", ArrayList(adventure.images!!))
                intent.putExtra("selected_position", position)
                startActivity(intent)
            }
        }
    }

    private fun startAdventure() {
        // Points are requested on the shared view model before the points fragment replaces this
        // one.
        viewModel.fetchPoints()
        replaceFragment(AdventurePointsFragment.newInstance(), "PointsFragment", false)
    }

    companion object {
        const val TAG = "AdventureDetailFragment"

        fun newInstance() = AdventureDetailFragment()
    }
}
