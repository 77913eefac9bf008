/*
 * Shows one UtilityNotification that arrives in the launching intent under
 * UTILITY_NOTIFICATION_DETAIL. onCreate binds it to the layout and routes the back button to the
 * back dispatcher. onWindowInsetChanged keeps the scroll content and the back button clear of the
 * system bars, using the bar insets it is given.
 */
package hu.peltafen.onkormanyzatom.view.utility_notification_detail

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.UtilityNotification
import hu.peltafen.onkormanyzatom.databinding.ActivityUtilityNotificationDetailBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.view.base.BaseActivity

class UtilityNotificationDetailActivity : BaseActivity<
        ActivityUtilityNotificationDetailBinding>() {

    companion object {
        const val UTILITY_NOTIFICATION_DETAIL = "utility_notification_detail"
    }

    /**
     * Read lazily on first use, so the intent extra must be present or the !! throws.
     */
    val detail by lazy {
        intent.getParcelableExtra<UtilityNotification>(UTILITY_NOTIFICATION_DETAIL)!!
    }

    override fun getLayoutResId(): Int = R.layout.activity_utility_notification_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.detail = detail
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        var bottomSpacer = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // If there is no bottom bar inset, the existing bottom padding is kept. An inset of 48
        // gives padding 48, while an inset of 0 with padding 24 keeps 24.
        if(bottomSpacer == 0) bottomSpacer = binding.scrollContent.paddingBottom
        // The top padding is always set to 0, and the left and right padding are kept.
        binding.scrollContent.setPadding(
            binding.scrollContent.paddingLeft,
            0,
            binding.scrollContent.paddingRight,
            bottomSpacer)
        binding.back.let {
            // If the top inset is 0, the margin is left as it was. If the top inset is 24, the
            // margin becomes 24 plus getDp16().
            if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).top != 0) {
                it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + getDp16()
                }
            }
        }
    }
}
