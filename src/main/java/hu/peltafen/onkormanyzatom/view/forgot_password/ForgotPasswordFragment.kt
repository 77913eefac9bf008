/*
 * Lets the user ask for a password reset mail. The typed address is trimmed and checked locally,
 * then sent on a background thread while the send button shows loading. On success a dialog
 * appears whose positive button goes back; any failure is passed to resolveNetworkError.
 */
package hu.peltafen.onkormanyzatom.view.forgot_password

import android.os.Bundle
import android.util.Patterns
import android.view.View
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.service.EmailParams
import hu.peltafen.onkormanyzatom.databinding.FragmentForgotPasswordBinding
import hu.peltafen.onkormanyzatom.util.authService
import hu.peltafen.onkormanyzatom.util.hideKeyboard
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import retrofit2.HttpException

/** Asks the backend to mail a password reset link to the given address. */
class ForgotPasswordFragment : BaseFragment<FragmentForgotPasswordBinding>() {

    companion object {
        const val TAG = "ForgotPasswordFragment"

        fun newInstance() = ForgotPasswordFragment()
    }

    override fun getLayoutResId() = R.layout.fragment_forgot_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.send.setOnClickListener { checkEmail() }
    }

    private fun checkEmail() {
        val email = binding.email.text.toString().trim()
        when {
            email.isEmpty() -> showMessageDialog(requireContext(), message = R.string.forgot_pass_type_email)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                showMessageDialog(requireContext(), message = R.string.forgot_pass_email_syntax_error)
            else -> sendRequest(email)
        }
    }

    private fun sendRequest(email: String) {
        hideKeyboard(this)
        binding.send.isLoading = true
        onDefault {
            val result = runCatching {
                // execute() blocks this background thread. A non-2xx answer is thrown as
                // HttpException, so runCatching turns it into a failure just like an I/O error.
                authService.forgotPassword(EmailParams(email)).execute().also { if (!it.isSuccessful) throw HttpException(it) }
            }
            onUI {
                // The loading state is cleared on both outcomes, before the error handling or the
                // success dialog.
                binding.send.isLoading = false
                result.exceptionOrNull()?.let { resolveNetworkError(it) }
                // Back to the login screen once the user has read where the link went
                result.onSuccess { showMessageDialog(requireContext(), message = R.string.forgot_pass_success, onPositiveClick = ::onBackPressed) }
            }
        }
    }
}
