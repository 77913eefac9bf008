/*
 * Shows a menu of privacy statements. Each of four views, when clicked, asks the base class to
 * replace this screen with a StatementDetailFragment built from a fixed statement key, always
 * under the tag "StatementDetailFragment". The listeners are set in onViewCreated, so they exist
 * only while the binding's views do.
 */
package hu.peltafen.onkormanyzatom.view.statements_settings

import android.os.Bundle
import android.view.View
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentPrivacySettingsBinding
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.statement_detail.StatementDetailFragment

class PrivacySettingsFragment : BaseFragment<FragmentPrivacySettingsBinding>() {
    companion object {
        const val TAG = "PrivacySettingsFragment"

        fun newInstance() = PrivacySettingsFragment()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_privacy_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key "privacy" is also used by StatementsSettingsFragment for its privacy policy
        // entry, so both menus open the same statement.
        binding.privacyRegister.setOnClickListener {
            replaceFragment(
                StatementDetailFragment.newInstance("privacy"),
                "StatementDetailFragment"
            )
        }

        // Keys go unchanged to StatementDetailFragment.newInstance, and nothing here checks that
        // the key is known.
        binding.privacyEven.setOnClickListener {
            replaceFragment(
                StatementDetailFragment.newInstance("event-gdpr"),
                "StatementDetailFragment"
            )
        }

        binding.privacyQuestionnaire.setOnClickListener {
            replaceFragment(
                StatementDetailFragment.newInstance("questionnaire-gdpr"),
                "StatementDetailFragment"
            )
        }

        binding.privacyProblem.setOnClickListener {
            replaceFragment(
                StatementDetailFragment.newInstance("problem-gdpr"),
                "StatementDetailFragment"
            )
        }
    }
}
