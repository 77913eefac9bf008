/*
 * Builds the settings menu, where each tap opens a sub-screen through replaceFragment.
 * UserDBHelper.hasUserData decides whether the user counts as a guest. Guests do not see the
 * notifications entry and get a different profile label. When a guest taps an entry that needs an
 * account, a dialog appears, and a positive answer restarts at StartActivity and finishes the
 * current activity. The root view's bottom padding follows the system bar insets.
 */
package hu.peltafen.onkormanyzatom.view.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.billing.IabHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.databinding.FragmentSettingsBinding
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showShouldBeLoggedInDialog
import hu.peltafen.onkormanyzatom.view.notification_settings.NotificationSettingsFragment
import hu.peltafen.onkormanyzatom.view.profile.ProfileFragment
import hu.peltafen.onkormanyzatom.view.start.StartActivity
import hu.peltafen.onkormanyzatom.view.statement_detail.StatementDetailFragment
import hu.peltafen.onkormanyzatom.view.statements_settings.StatementsSettingsFragment
import hu.peltafen.onkormanyzatom.view.system_settings.SystemSettingsFragment

/**
 * A simple [Fragment] subclass.
 *
 */
class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {

    /**
     * TAG is a fixed name for this fragment; newInstance takes no arguments, so every instance
     * starts the same.
     */
    companion object {
        const val TAG: String = "SettingsFragment"

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_settings
    }

    /**
     * Only the bottom padding changes, and the other three sides keep their current values.
     * Example: a 48px bottom system bar inset sets the bottom padding to 48px, so the last entries
     * are not hidden behind the navigation bar.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        )
    }

    /**
     * hasUserData is read once here to set visibility and text, and read again inside each click
     * handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Show the notification settings to non-guest users only
        binding.notifications.visibility =
            if (UserDBHelper.hasUserData) View.VISIBLE else View.GONE

        //Change text of the profile for the guest users
        if (!UserDBHelper.hasUserData) {
            // Guests see a separate profile label instead of the layout's default text.
            binding.profile.text = requireContext().getString(R.string.profile_title_quest)
        }

        binding.profile.setOnClickListener {
            // The login check runs again at click time, so the click follows the current value
            // even if it has changed since the view was created.
            if (UserDBHelper.hasUserData)
                replaceFragment(ProfileFragment.newInstance(), "ProfileFragment")
            else
                showShouldBeLoggedInDialog()
        }

        binding.notifications.setOnClickListener {
            // For guests this entry is GONE and takes no taps, so the dialog branch only matters
            // if hasUserData changed after onViewCreated.
            if (UserDBHelper.hasUserData)
                replaceFragment(
                    NotificationSettingsFragment.newInstance(),
                    "NotificationSettingsFragment"
                )
            else
                showShouldBeLoggedInDialog()
        }

        binding.statements.setOnClickListener {
            replaceFragment(
                StatementsSettingsFragment.newInstance(),
                "StatementsSettingsFragment"
            )
        }

        binding.system.setOnClickListener {
            replaceFragment(SystemSettingsFragment.newInstance(), "SystemSettingsFragment")
        }

        // The three legal pages share one fragment class and one back-stack tag; only the key
        // passed to newInstance ("terms", "privacy", "accessibility") differs.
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

    /**
     * With no stored subscription flag it queries purchases through IabHelper. With the flag set
     * it opens the Play Store's subscription management page.
     */
    private fun onSubscriptionClicked(v: View) {
        if (!DashboardPreferences.getSubscription(requireContext())) {
            IabHelper.queryPurchases(requireActivity())

        } else {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
            )

        }
    }

    private fun showShouldBeLoggedInDialog() {
        // Calls the top-level dialog function with a callback; only DialogReaction.POSITIVE acts,
        // and any other reaction leaves the user on this screen.
        showShouldBeLoggedInDialog(requireContext()) { reaction ->
            if (reaction == DialogReaction.POSITIVE) {
                startActivity(
                    Intent(requireContext(), StartActivity::class.java)
                        .putExtra("skip_splash", true)
                )
                // activity may be null when the fragment is detached, in which case finishing is
                // skipped.
                activity?.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
