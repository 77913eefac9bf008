/*
 * Shows the screen that says a verification email went to an address, and offers three actions:
 * resend the email, go to login, or open a mail app. Resending runs a blocking service call
 * through onDefault and passes the outcome back through onUI to onEmailResponse, which clears the
 * button's loading state and shows a dialog. Opening mail looks up the activities that handle a
 * mailto: view intent and builds a chooser from their launch intents. Inset changes move the
 * resend button above the system bar.
 */
package hu.peltafen.onkormanyzatom.view.validate_email

import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.service.EmailParams
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.databinding.FragmentValidateEmailBinding
import hu.peltafen.onkormanyzatom.util.dp16
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.login.LoginFragment
import java.io.IOException

class ValidateEmailFragment : BaseFragment<FragmentValidateEmailBinding>(),
    ActivityResultCallback<Boolean> {
    companion object {
        private const val EMAIL = "email"

        const val TAG = "ValidateEmailFragment"

        /**
         * The email reaches the fragment only through these arguments, so this factory is the
         * required way to create the fragment.
         */
        fun newInstance(email: String) = ValidateEmailFragment().apply {
            arguments = bundleOf(EMAIL to email)
        }
    }

    /**
     * The value is read on first use; requireArguments throws if the fragment has no arguments,
     * and the !! throws if the key is missing.
     */
    private val email: String by lazy {
        requireArguments().getString(EMAIL)!!
    }

    override fun getLayoutResId(): Int = R.layout.fragment_validate_email

    override fun onActivityResult(result: Boolean) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)
        // Adjust the bottom margin to accommodate the system bar insets
        val resend = binding.resend
        (resend.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.bottomMargin = getSystemBottom(insets) + dp16
            // The params are assigned back to the view so that the changed margin is applied on
            // the next layout.
            resend.layoutParams = params
        }
    }

    private fun setupViews() {
        binding.email.text = email
        binding.resend.setOnClickListener {
            // The loading state set here is cleared in onEmailResponse on both its success and
            // failure paths.
            binding.resend.isLoading = true
            resendEmail()
        }
        binding.loginBtn.setOnClickListener {
            replaceFragment(LoginFragment.newInstance(), "LoginFragment")
        }
        binding.checkMail.setOnClickListener {
            emailIntent()
        }
    }

    private fun emailIntent() {
        // Create an intent to open the email app
        val emailIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))

        // Check if there's an installed email app that can handle the intent
        val packageManager = context?.packageManager

        // Query for activities that can handle the email intent
        val resolvedActivities: List<ResolveInfo>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Tiramisu on, the flags are passed as ResolveInfoFlags; older versions take an
            // int, which is 0 here.
            packageManager?.queryIntentActivities(emailIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
        } else {
            packageManager?.queryIntentActivities(emailIntent, 0)
        }
        // If the context is detached, packageManager is null, the list is null and nothing is
        // started; an empty list also starts nothing.
        if (!resolvedActivities.isNullOrEmpty()) {
            // At least one email app is available, so you can open the intent
            // Create a chooser intent to let the user choose their preferred email app
            val chooserIntent = Intent.createChooser(packageManager?.getLaunchIntentForPackage(resolvedActivities[0].activityInfo.packageName), "")

            // Iterate through available email apps and add them to the selection intent
            val extraIntents: MutableList<LabeledIntent> = mutableListOf()
            // The loop starts at 1 because index 0 is already the chooser target.
            for (i in 1 until resolvedActivities.size) {
                val packageName: String = resolvedActivities[i].activityInfo.packageName
                val intent: Intent? = packageManager?.getLaunchIntentForPackage(packageName)
                // Apps that have no launch intent are left out of the chooser.
                if (intent != null) {
                    extraIntents.add(LabeledIntent(intent, packageName, resolvedActivities[i].loadLabel(packageManager), resolvedActivities[i].icon))
                }
            }

            // Add the extra intents to the selection intent
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toTypedArray())

            // Start the selection activity
            startActivity(chooserIntent)
        }
    }

    private fun resendEmail() {
        // execute() blocks, so it runs off the UI thread; the binding is touched only inside onUI.
        onDefault {
            runCatching { Executor.authService.resendEmailVerification(EmailParams(email)).execute() }.apply {
                // A thrown exception becomes Result.failure. Any response, whatever its HTTP
                // status, is wrapped as Result.success.
                exceptionOrNull()?.let { error -> onUI { onEmailResponse(Result.failure<Any>(error)) } }
                onSuccess { rsp ->
                    if (rsp.isSuccessful) onUI { onEmailResponse(Result.success(rsp)) }
                    else onUI { onEmailResponse(Result.success(rsp)) }
                }
            }
        }
    }

    private fun onEmailResponse(rsp: Result<*>) {
        binding.resend.isLoading = false
        // Only an IOException failure shows the no-connection message. Other failures and every
        // response show the email-sent dialog.
        if (rsp.isFailure && rsp.exceptionOrNull() is IOException) {
            showMessageDialog(
                context = requireContext(),
                message = R.string.error_no_connection
            )
        } else {
            showMessageDialog(
                context = requireContext(),
                message = R.string.validate_email_sent,
                onPositiveClick = ::onBackPressed
            )
        }
    }
}
