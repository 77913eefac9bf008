/*
 * Pages through several images full screen, starting at a chosen index and reporting the page the
 * user ended on. The address list comes from an intent extra and is kept by a MultiImageViewModel,
 * whose list feeds a MultiImageAdapter. The current page is saved across recreation under the same
 * key the intent uses for the starting page. On back, that page is returned as the activity
 * result.
 */
package hu.peltafen.onkormanyzatom.view.image_fullscreen

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.ActivityMultiImageFullscreenBinding
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.view.base.BaseActivity

class MultiImageFullscreenActivity : BaseActivity<ActivityMultiImageFullscreenBinding>() {

    companion object {
        const val IMAGE_URLS = "image_urls"
        const val SELECTED_POSITION = "selected_position"
        const val POSITION_RESULT = "position_result"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_multi_image_fullscreen
    }

    /**
     * Read from the intent on every access; in this class only the ViewModel factory below reads
     * it.
     */
    val urls: List<String>
        get() = intent.getStringArrayListExtra(IMAGE_URLS) as List<String>

    private val viewModel by viewModels<MultiImageViewModel> { MultiImageViewModel.Factory(urls) }

    private val adapter by lazy { MultiImageAdapter() }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + dp16
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        super.onCreate(savedInstanceState)

        hideSystemUI()

        // A saved state wins over the intent. After a rotation on page 3 the saved 3 is used,
        // while on a first start the intent's index applies, and 0 is used when neither holds one.
        val pos = savedInstanceState?.getInt(SELECTED_POSITION, 0) ?: intent?.getIntExtra(
            SELECTED_POSITION, 0
        ) ?: 0

        setupViews(pos)
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity so that the caller
        // receives the final page.
        setResult(RESULT_OK, Intent().putExtra(POSITION_RESULT, binding.pager.currentItem))
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(SELECTED_POSITION, binding.pager.currentItem)
    }

    private fun setupViews(startPosition: Int) {
        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.adapter = adapter

        // Page 0 is where the pager starts, so no jump is needed. Otherwise the jump waits until
        // the list is committed and is posted to the pager so it runs after the current pass;
        // false skips the scroll animation.
        if (startPosition == 0) {
            adapter.submitList(viewModel.images)
        } else {
            adapter.submitList(viewModel.images) {
                binding.pager.post {
                    binding.pager.setCurrentItem(startPosition, false)
                }
            }
        }
    }
}
