/*
 * Shows the signed-in user's profile and drives the account actions reached from it. Clicks open
 * the edit-profile or change-password screens, launch the address-verification activity, or ask to
 * log out. The toolbar's extra trash icon asks to delete the account. Profile fields are re-read
 * from UserDBHelper on every resume, and again after a successful verification, which first
 * updates the verified flag through the view model and then reloads user data. Logout and deletion
 * share one teardown of local state, then open StartActivity and finish the host activity.
 */
package hu.peltafen.onkormanyzatom.view.profile

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.facebook.login.LoginManager
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.AdventureProgressionDBHelper
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.preferences.NotificationPreferences
import hu.peltafen.onkormanyzatom.data.push.FirebaseMessagingService
import hu.peltafen.onkormanyzatom.databinding.FragmentProfileBinding
import hu.peltafen.onkormanyzatom.util.getAdventuresParentDir
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.view.address_validation.AddressValidationContract
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.base.ToolbarExtraProvider
import hu.peltafen.onkormanyzatom.view.dialog.DialogReaction
import hu.peltafen.onkormanyzatom.view.dialog.showActionDialog
import hu.peltafen.onkormanyzatom.view.edit_password.ChangePasswordFragment
import hu.peltafen.onkormanyzatom.view.edit_profile.EditProfileFragment
import hu.peltafen.onkormanyzatom.view.start.StartActivity
import kotlin.io.deleteRecursively

class ProfileFragment : BaseFragment<FragmentProfileBinding>(), ToolbarExtraProvider {

    companion object {
        const val TAG = "ProfileFragment"
        fun newInstance() = ProfileFragment()
    }

    private val viewModel by viewModels<ProfileViewModel>()

    override fun getLayoutResId(): Int = R.layout.fragment_profile

    /**
     * Keeps the logout button 16dp above the system bottom inset. If the button's layout params
     * are not margin params, its position is left unchanged.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        val logoutView = binding.logout
        (logoutView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.bottomMargin = insets.getSystemBottom() + getDp16()
            logoutView.layoutParams = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setVerified()
    }

    private fun setupViews() {
        binding.modifyData.setOnClickListener {
            replaceFragment(
                EditProfileFragment.newInstance(),
                "EditProfileFragment"
            )
        }
        binding.changePassword.setOnClickListener {
            replaceFragment(
                ChangePasswordFragment.newInstance(),
                "ChangePasswordFragment"
            )
        }
        binding.logout.setOnClickListener {
            logout()
        }

        binding.verifyAddress.setOnClickListener {
            startRecognizer()
        }
    }

    /**
     * Acts only when the config enables user verification; otherwise both views keep their
     * layout-defined visibility. A verified user sees the icon, and anyone else sees the verify
     * button.
     */
    private fun setVerified() {
        if (ConfigDBHelper.userVerification?.enabled == true) {
            val isVerifiedUser = UserDBHelper.userData.verified
            binding.verifyAddress.isVisible = !isVerifiedUser
            binding.verifiedIcon.isVisible = isVerifiedUser
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        val userData = UserDBHelper.userData
        binding.phoneNumber.isGone = userData.phoneNumber.isNullOrEmpty()
        // A birth date of 0 is treated the same as null, so a zero timestamp hides the field.
        binding.birthDate.isGone = userData.birthDate == null || userData.birthDate == 0L
        binding.user = userData
        setVerified()
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, which the
     * Activity Result API requires. A null result from the contract is ignored.
     */
    private val recognizerScanningContract: ActivityResultLauncher<Bundle> =
        registerForActivityResult(AddressValidationContract()) { it?.let { result -> recognizerResult(result) } }

    private fun startRecognizer() {
        val parameter = Bundle()
        parameter.putString(
            "extra_message",
            getString(R.string.address_verification_default_message)
        )
        recognizerScanningContract.launch(parameter)
    }

    /**
     * Only a true result does any work, and false is dropped. The verified flag is sent first,
     * user data is fetched only in that call's callback, and refreshData then shows the updated
     * state.
     */
    private fun recognizerResult(success: Boolean) {
        if (success) {
            viewModel.updateVerified(success) {
                viewModel.getUserData { refreshData() }
            }
        }
    }

    private fun logout() {
        showActionDialog(
            context = requireContext(),
            title = getString(R.string.dialog_logout_title),
            message = getString(R.string.dialog_logout_message),
            positive = getString(R.string.dialog_logout_positive)
        ) { reaction ->
            if (reaction == DialogReaction.POSITIVE) {
                // Local data is wiped and login opened only in the view model's callback, after
                // its logout finishes.
                viewModel.logout {
                    deleteLocalUserData()
                    startLogin()
                }
            }
        }
    }

    private fun deleteUser() {
        // On failure the error goes to resolveNetworkError and nothing local is removed. On
        // success, the adventures directory, this user's adventure progression and the session
        // data are deleted before returning to login.
        viewModel.deleteProfile { result ->
            result.exceptionOrNull()?.let { resolveNetworkError(it) }
            result.onSuccess {
                requireContext().getAdventuresParentDir().deleteRecursively()

                AdventureProgressionDBHelper.deleteProgressionForUser()

                deleteLocalUserData()

                startLogin()
            }
        }
    }

    private fun deleteLocalUserData() {
        // Stopping the messaging service is wrapped in runCatching so that an exception here
        // cannot skip the logouts below.
        runCatching {
            requireContext().stopService(
                Intent(requireContext(), FirebaseMessagingService::class.java)
            )
        }
        // Clears the Facebook login, the stored user, and the dashboard and notification
        // preferences, in that order.
        LoginManager.getInstance().logOut()
        UserDBHelper.logOut()
        DashboardPreferences.logout(requireContext())
        NotificationPreferences.logout(requireContext())
    }

    private fun startLogin() {
        // The skip_splash extra is passed to StartActivity, and the host activity is finished so
        // that back navigation cannot return to this profile.
        val i = Intent(requireContext(), StartActivity::class.java).putExtra("skip_splash", true)
        startActivity(i)
        activity?.finish()
    }

    override fun getExtraIcon(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), R.drawable.ic_trash_2)
    }

    /**
     * The account is deleted only when the confirmation dialog returns the positive reaction.
     */
    override fun onExtraClick() {
        showActionDialog(
            requireContext(),
            R.string.profile_delete_profile_title,
            R.string.profile_delete_profile_message,
            R.string.dialog_delete_positive
        ) { reaction ->
            if (reaction == DialogReaction.POSITIVE) deleteUser()
        }
    }

}
