/*
 * Shows a static info screen for adventures that only leads back. The start button and the toolbar
 * extra icon both trigger back navigation. Through ToolbarExtraProvider it supplies the filled
 * info icon for the toolbar.
 */
package hu.peltafen.onkormanyzatom.view.adventure.adventure_info

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentAdventuresInfoBinding
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraProvider

class AdventuresInfoFragment : BaseFragment<FragmentAdventuresInfoBinding>(), ToolbarExtraProvider {

    override fun getLayoutResId(): Int = R.layout.fragment_adventures_info

    override fun getExtraIcon(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_filled)
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        // Recomputed on every inset change, so the bottom padding follows the current navigation
        // bar height plus a fixed 16 dp gap.
        binding.root.updatePadding(bottom = insets.getSystemBottom() + getDp16())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // The start button closes this screen rather than starting anything itself.
        binding.start.setOnClickListener { onBackPressed() }
    }

    override fun onExtraClick() {
        // The info icon acts as a close button, since this screen is itself the info view.
        onBackPressed()
    }

    companion object {
        const val TAG = "AdventuresInfoFragment"

        fun newInstance(): AdventuresInfoFragment {
            return AdventuresInfoFragment()
        }
    }
}
