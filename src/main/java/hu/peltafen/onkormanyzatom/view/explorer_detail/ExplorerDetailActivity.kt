/*
 * Shows one education-trail post passed in as a parcelable extra. It keeps the back button and the
 * scrolling content clear of the system bars.
 */
package hu.peltafen.onkormanyzatom.view.explorer_detail

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.EducationTrail
import hu.peltafen.onkormanyzatom.databinding.ActivityExplorerDetailBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.getSystemTop
import hu.peltafen.onkormanyzatom.view.base.BaseActivity

/**
 * A post of the education trail, opened by scanning its QR code: image, number, name, place and
 * the description (HTML).
 */
class ExplorerDetailActivity : BaseActivity<ActivityExplorerDetailBinding>() {

    override fun getLayoutResId() = R.layout.activity_explorer_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the intent lacks the EDUCATION_TRAIL extra, and the binding then gets
        // no trail.
        binding.trail = intent.getParcelableExtra<EducationTrail>(EDUCATION_TRAIL)
        binding.back.setOnClickListener { finish() }
    }

    /**
     * Runs on every inset change. The back button's top margin becomes the top system inset plus
     * getDp16(), and the content's bottom padding becomes the bottom inset plus getDp16().
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.getSystemTop() + getDp16() }
        binding.scrollContent.updatePadding(bottom = insets.getSystemBottom() + getDp16())
    }

    companion object {
        const val EDUCATION_TRAIL = "education_trail"
    }
}
