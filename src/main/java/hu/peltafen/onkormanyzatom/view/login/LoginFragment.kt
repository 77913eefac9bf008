/*
 * Signs the user in with e-mail and password. After a blank-email check, LoginViewModel.login runs
 * while the button shows loading. A successful response is stored through UserDBHelper, the
 * messaging service is started and messaging registration is requested. MainActivity opens and the
 * host activity finishes only once that registration callback runs; failures go to
 * resolveNetworkError.
 */
package hu.peltafen.onkormanyzatom.view.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.push.FirebaseMessagingService
import hu.peltafen.onkormanyzatom.data.push.MessagingManager
import hu.peltafen.onkormanyzatom.data.service.LoginResponse
import hu.peltafen.onkormanyzatom.databinding.FragmentLoginBinding
import hu.peltafen.onkormanyzatom.util.hideKeyboard
import hu.peltafen.onkormanyzatom.view.accept_statements.AcceptStatementsFragment
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.forgot_password.ForgotPasswordFragment
import hu.peltafen.onkormanyzatom.view.main.MainActivity

/** Sign-in with e-mail and password; a signed-in user is stored and the main screen opens, as after a social sign-in. */
class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    companion object {
        fun newInstance() = LoginFragment()
    }

    private val viewModel: LoginViewModel by viewModels()

    override fun getLayoutResId() = R.layout.fragment_login

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout reads and writes the form fields on the view model, which is why login takes
        // the e-mail from viewModel.email.
        binding.viewModel = viewModel
        binding.loginBtn.setOnClickListener { login() }
        binding.forgottenPassword.setOnClickListener { replaceFragment(ForgotPasswordFragment.newInstance(), ForgotPasswordFragment.TAG) }
        binding.register.setOnClickListener { replaceFragment(AcceptStatementsFragment.newEmailInstance(), "StatementsFragment") }
    }

    private fun login() {
        if (viewModel.email.get().isNullOrBlank()) {
            showMessageDialog(requireContext(), message = R.string.login_missing_email)
            return
        }
        hideKeyboard(this)
        binding.loginBtn.isLoading = true
        viewModel.login { result ->
            // The answer may come after the user has left this screen
            if (!isAdded) return@login
            binding.loginBtn.isLoading = false
            // A success with a null response only stops the loading state.
            result.onSuccess { response -> response?.let(::saveUserAndStartMain) }
            result.exceptionOrNull()?.let { resolveNetworkError(it) }
        }
    }

    private fun saveUserAndStartMain(response: LoginResponse) {
        UserDBHelper.onLoggedIn(response)
        // startService can throw, for example IllegalStateException when the app may not start
        // services from the background. The error is only recorded in Crashlytics, and sign-in
        // carries on.
        runCatching { requireContext().startService(Intent(requireContext(), FirebaseMessagingService::class.java)) }.exceptionOrNull()
            ?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        MessagingManager.registration(requireContext()) {
            // The registration callback is moved to the UI thread and checks isAdded again,
            // because the fragment may be gone by then. Finishing the activity keeps the back
            // button from returning to the login screen.
            activity?.runOnUiThread {
                if (isAdded) {
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    activity?.finish()
                }
            }
        }
    }
}
