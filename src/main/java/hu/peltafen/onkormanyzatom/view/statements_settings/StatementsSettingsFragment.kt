/*
 * Shows the legal statements menu. Clicking terms of use, the privacy policy or the accessibility
 * guide replaces this screen with a StatementDetailFragment for the matching key, always under the
 * tag "StatementDetailFragment".
 */
package hu.peltafen.onkormanyzatom.view.statements_settings

import android.os.Bundle
import android.view.View
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentStatementsSettingsBinding
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.statement_detail.StatementDetailFragment

class StatementsSettingsFragment : BaseFragment<FragmentStatementsSettingsBinding>() {
    companion object {
        const val TAG = "StatementsSettingsFragment"

        fun newInstance() = StatementsSettingsFragment()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_statements_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each click builds a new detail fragment, so every tap asks for a fresh replacement.
        binding.termsOfUse.setOnClickListener {
            replaceFragment(
                StatementDetailFragment.newInstance("terms"),
                "StatementDetailFragment"
            )
        }

        binding.privacyPolicy.setOnClickListener {
            replaceFragment(
                StatementDetailFragment.newInstance("privacy"),
                "StatementDetailFragment"
            )
        }

        binding.accessibilityGuide.setOnClickListener {
            replaceFragment(
                StatementDetailFragment.newInstance("accessibility"),
                "StatementDetailFragment"
            )
        }
    }
}
