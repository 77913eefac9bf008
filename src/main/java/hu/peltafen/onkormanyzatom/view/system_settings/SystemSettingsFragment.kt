/*
 * Lets the user turn premium mode on or off, saves the choice only after the user confirms it, and
 * then restarts MainActivity in a fresh task. The switch and the two labels beside it are set from
 * DashboardPreferences before the fragment registers as the switch's listener, so this first setup
 * does not open the dialog. Any later change, made with the switch or a label, goes through
 * onCheckedChanged to the confirmation dialog. If the user cancels, the switch goes back to the
 * stored value.
 */
package hu.peltafen.onkormanyzatom.view.system_settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.databinding.FragmentSystemSettingsBinding
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.main.MainActivity

class SystemSettingsFragment : BaseFragment<FragmentSystemSettingsBinding>(),
    CompoundButton.OnCheckedChangeListener {

    companion object {
        const val TAG = "SystemSettingsFragment"

        fun newInstance() = SystemSettingsFragment()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_system_settings

    /**
     * Pads the root by the bottom inset of the system bars so the content stays above the
     * navigation bar.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        binding.root.updatePadding(bottom = bottomInset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        setPremiumStateAccordingly()

        binding.premium.setOnCheckedChangeListener(this)
    }

    /**
     * A stored value of null counts as off because of the == true comparison. The active side's
     * label is fully opaque and the other is at half alpha. Only the inactive label gets a click
     * listener, and that listener flips the switch, which reaches onCheckedChanged.
     */
    private fun setPremiumStateAccordingly() {
        if (DashboardPreferences.getIsPremiumEnabled(requireContext()) == true) {
            binding.premium.isChecked = true
            binding.premiumOff.alpha = .5f
            binding.premiumOn.alpha = 1f

            binding.premiumOff.setOnClickListener {
                binding.premium.isChecked = false
                setStateAccordingly()
            }
            binding.premiumOn.setOnClickListener(null)
        } else {
            binding.premium.isChecked = false
            binding.premiumOff.alpha = 1f
            binding.premiumOn.alpha = .5f

            binding.premiumOn.setOnClickListener {
                binding.premium.isChecked = true
                setStateAccordingly()
            }
            binding.premiumOff.setOnClickListener(null)
        }
    }

    private fun setStateAccordingly() {
        DashboardPreferences.getPinnedModuleCount(requireContext())
    }

    /**
     * The new value is ignored here, and the dialog reads binding.premium.isChecked when the user
     * answers.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        showAssuranceDialog()
    }

    private fun showAssuranceDialog() {
        showActionDialog(requireContext(), message = R.string.system_settings_premium_warning,
            positive = R.string.system_settings_reboot,
            negative = R.string.cancel,
            callback = {
                when (it) {
                    DialogReaction.POSITIVE -> {
                        DashboardPreferences.setIsPremiumEnabled(
                            requireContext(),
                            binding.premium.isChecked
                        )

                        // NEW_TASK with CLEAR_TASK clears the current task, so MainActivity starts
                        // over as its only activity.
                        val intent = Intent(requireContext(), MainActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                        startActivity(intent)

                        activity?.finish()
                    }
                    else -> {
                        // The listener is detached while the switch is reset to the stored value.
                        // Otherwise the reset would call onCheckedChanged and open the dialog
                        // again.
                        binding.premium.setOnCheckedChangeListener(null)
                        binding.premium.isChecked =
                            DashboardPreferences.getIsPremiumEnabled(requireContext()) == true
                        binding.premium.setOnCheckedChangeListener(this@SystemSettingsFragment)
                    }
                }
            })
    }
}
