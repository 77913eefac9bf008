/*
 * Lets the user change their password by entering the current one and a new one twice, checking
 * them on the device before sending them through ProfileViewModel.changePassword. Each eye button
 * toggles masking on its own field, and save runs checkData, which calls changePassword only when
 * every check passes. binding.progress is set true before the request and false in its callback.
 * The save button's bottom margin follows the system bar insets.
 */
package hu.peltafen.onkormanyzatom.view.edit_password

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.databinding.FragmentChangePasswordBinding
import hu.peltafen.onkormanyzatom.util.getAdaptingTransformationMethod
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.hideKeyboard
import hu.peltafen.onkormanyzatom.util.setAdaptingTransformationMethod
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.profile.ProfileViewModel

class ChangePasswordFragment : BaseFragment<FragmentChangePasswordBinding>() {

  private val viewModel: ProfileViewModel by viewModels()
  override fun getLayoutResId() = R.layout.fragment_change_password

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.progress = false
    setupViews()
  }

  override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
    super.onWindowInsetChanged(insets)
    val b = binding.save
    val lp = b.layoutParams as ViewGroup.MarginLayoutParams
    // The margin is the bottom system-bar inset plus getDp16(), so the button stays above the
    // navigation bar. For example, a 48 px inset gives 48 + getDp16() px.
    lp.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + getDp16()
    b.layoutParams = lp
  }

  private fun setupViews() {
    binding.apply {
      currentPwEye.setOnClickListener {
        // A null transformation method means the text is shown plain. Tapping masks it with
        // PasswordTransformationMethod, or sets null to reveal it again.
        currentPassword.setAdaptingTransformationMethod(
          if (currentPassword.getAdaptingTransformationMethod() == null) PasswordTransformationMethod() else null
        )
      }
      eye.setOnClickListener {
        password.setAdaptingTransformationMethod(
          if (password.getAdaptingTransformationMethod() == null) PasswordTransformationMethod() else null
        )
      }
      eyeAgain.setOnClickListener {
        passwordAgain.setAdaptingTransformationMethod(
          if (passwordAgain.getAdaptingTransformationMethod() == null) PasswordTransformationMethod() else null
        )
      }
      save.setOnClickListener {
        checkData()
      }
    }
  }

  private fun checkData() {
    // The null and empty checks come first, so the length checks never run on null text. All three
    // fields, the current password included, need at least 6 characters: "abcde" is rejected and
    // "abcdef" passes.
    if (binding.currentPassword.text.isNullOrEmpty() || binding.password.text.isNullOrEmpty() || binding.passwordAgain.text.isNullOrEmpty() ||
      binding.currentPassword.text.length < 6 || binding.password.text.length < 6 || binding.passwordAgain.text.length < 6
    ) {
      Toast.makeText(
        context,
        R.string.change_pass_error_shorter_than_6,
        Toast.LENGTH_SHORT
      ).show()
      return
    }

    // Both texts are compared as Strings, so only their characters are compared.
    if (binding.password.text.toString() != binding.passwordAgain.text.toString()) {
      Toast.makeText(
        context,
        R.string.change_pass_new_pw_no_match,
        Toast.LENGTH_SHORT
      ).show()
      return
    }

    changePassword()
  }

  private fun changePassword() {
    binding.progress = true
    viewModel.changePassword(
      currentPwD = binding.currentPassword.text.toString(),
      newPwD = binding.password.text.toString(),
      isEveryDeviceLogout = binding.logoutAllUserCb.isChecked
    ) {
      // Progress is cleared before the result is checked, so it stops on both failure and success.
      binding.progress = false

      it.exceptionOrNull()?.let {
        resolveNetworkError(it)
      }

      if (it.isSuccess) {
        Toast.makeText(requireContext(), R.string.change_pass_new_pw_saved, Toast.LENGTH_LONG)
          .show()
      }
    }
  }

  override fun onDestroyView() {
    // Uses the focused view to hide the keyboard, or a new View when nothing has focus. This runs
    // before super while binding is still usable.
    binding.root.findFocus()?.let { hideKeyboard(it) } ?: hideKeyboard(View(context))
    super.onDestroyView()
  }

  companion object {
    fun newInstance() = ChangePasswordFragment()

    const val TAG = "ChangePasswordFragment"
  }
}
