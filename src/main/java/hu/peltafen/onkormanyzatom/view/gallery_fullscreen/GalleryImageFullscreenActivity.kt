/*
 * Shows the Images passed in the intent as a swipeable full-screen pager and reports back the page
 * the user ended on. onCreate sets the window flags before calling super, hides the system UI and
 * picks the start page from saved state first, then the intent extra, then 0. setupViews hands the
 * list to the adapter and moves the pager once the list is committed. onSaveInstanceState and
 * onBackPressed both read pager.currentItem: the first so the page survives recreation, the second
 * to return it under POSITION_RESULT with RESULT_OK.
 */
package hu.peltafen.onkormanyzatom.view.gallery_fullscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.Images
import hu.peltafen.onkormanyzatom.databinding.ActivityGalleryMultiImageFullscreenBinding
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.view.base.BaseActivity

class GalleryImageFullscreenActivity : BaseActivity<ActivityGalleryMultiImageFullscreenBinding>() {

    /**
     * Read lazily from the intent on first use; if the extra is missing this is null, and the
     * adapter then gets a null list and shows no pages.
     */
    val gallery: Images? by lazy { intent.getParcelableExtra<Images>(ITEMS) }

    override fun getLayoutResId(): Int = R.layout.activity_gallery_multi_image_fullscreen

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        // A zero top inset leaves the back button margin as the layout defines it; with a 24 px
        // status bar the margin becomes 24 plus dp16.
        if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
            val params = binding.back.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + dp16
            binding.back.layoutParams = params
        }
    }

    companion object {
        const val ITEMS = "items"
        const val SELECTED_POSITION = "selected_position"
        const val POSITION_RESULT = "position_result"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window may extend past the screen bounds and draw under
        // the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        super.onCreate(savedInstanceState)
        hideSystemUI()
        // Saved state wins over the intent, so after a rotation the pager reopens on the page last
        // shown rather than the one first requested.
        val position: Int = if (savedInstanceState != null) {
            savedInstanceState.getInt(SELECTED_POSITION, 0)
        } else {
            intent?.getIntExtra(SELECTED_POSITION, 0) ?: 0
        }
        setupViews(position)
    }


    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(POSITION_RESULT, binding.pager.currentItem)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_POSITION, binding.pager.currentItem)
    }

    private val adapter by lazy { GalleryFullscreenAdapter() }

    private fun setupViews(startPosition: Int) {
        // The back button goes through onBackPressed too, so both ways out set the position
        // result.
        binding.back.setOnClickListener { onBackPressed() }
        binding.adapter = adapter
        val images = gallery?.images
        // Page 0 is the pager's default, so no jump is needed.
        if (startPosition == 0) {
            adapter.submitList(images)
        } else {
            // The jump waits for the commit callback because the pages only exist once the diff is
            // applied, and post defers it past the next layout; false moves there without a
            // smooth-scroll animation.
            adapter.submitList(images) {
                binding.pager.post { binding.pager.setCurrentItem(startPosition, false) }
            }
        }
    }
}
