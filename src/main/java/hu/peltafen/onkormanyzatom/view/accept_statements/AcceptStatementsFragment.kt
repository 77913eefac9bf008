/*
 * Shows the statements a user must accept to finish a registration by email, Google or Facebook,
 * then starts the signup for that mode. The companion factories store the mode and optional signup
 * params in the arguments, which are read back when the register button is clicked. Three
 * checkboxes set the button's look and enabled state, and tappable spans in the statement text
 * open detail screens. The view model's callback either opens email validation or, for social
 * modes, signs out of both providers, stores the user, registers for messaging and launches the
 * main activity.
 */
package hu.peltafen.onkormanyzatom.view.accept_statements

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.UserData24
import hu.peltafen.onkormanyzatom.data.push.FirebaseMessagingService
import hu.peltafen.onkormanyzatom.data.push.MessagingManager
import hu.peltafen.onkormanyzatom.data.service.EmailSignupParams
import hu.peltafen.onkormanyzatom.data.service.FacebookAuthParams
import hu.peltafen.onkormanyzatom.data.service.GoogleAuthParams
import hu.peltafen.onkormanyzatom.data.service.LoginResponse
import hu.peltafen.onkormanyzatom.data.service.SignupParams
import hu.peltafen.onkormanyzatom.databinding.FragmentAcceptStatementsBinding
import hu.peltafen.onkormanyzatom.util.ClickableSpan
import hu.peltafen.onkormanyzatom.util.RalewayBoldSpan
import hu.peltafen.onkormanyzatom.util.RalewayMediumSpan
import hu.peltafen.onkormanyzatom.util.animateAlphaTo
import hu.peltafen.onkormanyzatom.util.append
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.space
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.main.MainActivity
import hu.peltafen.onkormanyzatom.view.registration.RegistrationPage1Fragment
import hu.peltafen.onkormanyzatom.view.statement_detail.StatementDetailFragment
import hu.peltafen.onkormanyzatom.view.validate_email.ValidateEmailFragment

class AcceptStatementsFragment : BaseFragment<FragmentAcceptStatementsBinding>() {

    private val viewModel: AcceptStatementsViewModel by viewModels()

    /**
     * Read once from the arguments and defaults to "email" when REG_MODE is absent;
     * requireArguments throws if the fragment was built without the companion factories.
     */
    @get:UserData24.LoginType
    val registrationMode by lazy {
        requireArguments().getString(REG_MODE, "email")
    }

    /**
     * T only selects the cast, so each mode must ask for the same params type its factory stored;
     * returns null when REG_PARAMS is absent, as with the parameterless newEmailInstance.
     */
    private inline fun <reified T : SignupParams> signupParams() =
        requireArguments().getParcelable<T>(REG_PARAMS)

    override fun getLayoutResId() = R.layout.fragment_accept_statements

    /**
     * Lifts the register button above the system bars: with a bottom inset of 48 and getDp16
     * returning 42, the margin becomes 90.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        val register = binding.register
        (register.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + getDp16()
            register.layoutParams = it
        }
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.acceptText = composeStatements()
        binding.progressVisible = false
        setupViews()
    }

    private fun setupViews() {
        binding.acceptCb.setOnCheckedChangeListener { _, _ -> tryEnableRegister() }
        binding.contributeCb.setOnCheckedChangeListener { _, _ -> tryEnableRegister() }
        binding.ageRestrictionCb.setOnCheckedChangeListener { _, _ -> tryEnableRegister() }
        binding.accessibilityText.setOnClickListener { openDetail("accessibility") }
        // Without this movement method the ClickableSpans built in composeStatements would not
        // react to taps.
        binding.acceptTv.movementMethod = LinkMovementMethod.getInstance()
        binding.register.setOnClickListener { startSignup() }
        // The barrier appears once the content scrolls down and hides again at the top; the
        // visibility check avoids setting it on every scroll event.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 0 && binding.topBarrier.visibility != View.VISIBLE) {
                binding.topBarrier.visibility = View.VISIBLE
            }
            if (scrollY == 0) {
                binding.topBarrier.visibility = View.GONE
            }
        })
    }

    /**
     * With only the age box checked, the button is enabled but drawn at half alpha; with all three
     * checked it is fully opaque.
     */
    private fun tryEnableRegister() {
        if (binding.acceptCb.isChecked && binding.contributeCb.isChecked && binding.ageRestrictionCb.isChecked) {
            binding.register.animateAlphaTo(1f)
        } else {
            binding.register.animateAlphaTo(0.5f)
        }
        // Only the age restriction gates the button; the other statements are checked on click
        binding.register.isEnabled = binding.ageRestrictionCb.isChecked
    }

    private fun startSignup() {
        if (binding.acceptCb.isChecked && binding.contributeCb.isChecked) {
            binding.progressVisible = true
            // A mode matching none of these strings does nothing. Social modes do nothing if
            // REG_PARAMS is absent, since signupParams returns null; the email mode then opens the
            // registration form, and with its params sends the signup.
            when (registrationMode) {
                "email" -> signupParams<EmailSignupParams>()?.let { viewModel.signupWithEmail(it, ::onEmailSignupResponse) }
                    ?: replaceFragment(RegistrationPage1Fragment.newInstance(), "RegistrationPage1Fragment")
                "google" -> signupParams<GoogleAuthParams>()?.let { viewModel.signupWithGoogle(it, ::onSocialSignupResponse) }
                "facebook" -> signupParams<FacebookAuthParams>()?.let { viewModel.signupWithFacebook(it, ::onSocialSignupResponse) }
            }
        } else {
            // Reached when the accept or contribute box is unchecked; the age box is already
            // checked, since the button is otherwise disabled.
            showMessageDialog(requireContext(), message = R.string.statements_statements_not_accepted)
        }
    }

    /**
     * A failure goes to resolveNetworkError; a success clears the back stack and shows email
     * validation for the address in the stored params.
     */
    private fun onEmailSignupResponse(responseResult: Result<Unit>) {
        binding.progressVisible = false
        responseResult.exceptionOrNull()?.let {
            resolveNetworkError(it)
        }
        responseResult.onSuccess {
            // A null name with the inclusive flag pops every entry, so going back cannot reach the
            // registration screens.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            signupParams<EmailSignupParams>()?.email?.let {
                replaceFragment(ValidateEmailFragment.newInstance(it))
            }
        }
    }

    /**
     * Both provider sessions are ended whatever the outcome; only a successful response continues
     * to saving the user.
     */
    internal fun onSocialSignupResponse(responseResult: Result<LoginResponse>) {
        binding.progressVisible = false
        LoginManager.getInstance().logOut()
        GoogleSignIn.getClient(
            requireContext(),
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        ).signOut()
        responseResult.onSuccess { saveUserAndStartMain(it) }
        responseResult.exceptionOrNull()?.let {
            resolveNetworkError(it)
        }
    }

    /**
     * The user is stored before the messaging service starts and the push registration runs, and
     * the main screen opens only after the registration calls back.
     */
    private fun saveUserAndStartMain(loginResponse: LoginResponse) {
        UserDBHelper.onLoggedIn(loginResponse)
        startFCM()
        // The registration calls back on a worker thread
        MessagingManager.registration(requireContext()) { activity?.runOnUiThread(::startMain) }
    }

    private fun startFCM() {
        requireContext().startService(Intent(requireContext(), FirebaseMessagingService::class.java))
    }

    private fun startMain() {
        startActivity(Intent(requireContext(), MainActivity::class.java))
        // Finishing the host activity keeps the back button from returning to this flow.
        activity?.finish()
    }

    /**
     * Joins five parts with spaces: plain text, the privacy link, plain text, the terms link and
     * plain text, then copies the result into an immutable SpannedString.
     */
    private fun composeStatements() = SpannedString(SpannableStringBuilder().apply {
        append(R.string.statements_statement_part_1).space()
        appendStatementLink(R.string.statements_statement_part_2, "privacy").space()
        append(R.string.statements_statement_part_3).space()
        appendStatementLink(R.string.statements_statement_part_4, "terms").space()
        append(R.string.statements_statement_part_5)
    })

    /**
     * Overloads append for a string resource so plain parts get the medium font span.
     */
    private fun SpannableStringBuilder.append(@StringRes stringResId: Int) =
        this.append(
            getString(stringResId),
            RalewayMediumSpan(requireContext())
        )

    /**
     * Link parts get a click handler that opens the detail screen for statementType, plus an
     * underline, the bold font and the primary color.
     */
    private fun SpannableStringBuilder.appendStatementLink(@StringRes stringResId: Int, statementType: String) =
        this.append(
            getString(stringResId),
            ClickableSpan { openDetail(statementType) },
            UnderlineSpan(),
            RalewayBoldSpan(requireContext()),
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        )

    /**
     * The statement types passed here are "privacy", "terms" and "accessibility".
     */
    private fun openDetail(statementType: String) {
        replaceFragment(StatementDetailFragment.newInstance(statementType), "StatementDetailFragment")
    }

    companion object {
        private const val REG_MODE = "registration_mode"
        private const val REG_PARAMS = "registration_params"
        const val TAG = "StatementsFragment"

        /**
         * Stores no params, so startSignup opens the registration form instead of sending a
         * signup.
         */
        fun newEmailInstance() = AcceptStatementsFragment().apply {
            arguments = bundleOf(REG_MODE to "email")
        }

        /**
         * With params, a click sends the email signup directly and, on success, moves on to email
         * validation.
         */
        fun newEmailInstance(params: EmailSignupParams) = newInstance("email", params)

        fun newFacebookInstance(params: FacebookAuthParams) = newInstance("facebook", params)

        fun newGoogleInstance(params: GoogleAuthParams) = newInstance("google", params)

        /**
         * Both the mode and the Parcelable params go into the bundle, where signupParams reads
         * them under REG_PARAMS.
         */
        private fun newInstance(mode: String, params: SignupParams) = AcceptStatementsFragment().apply {
            arguments = bundleOf(REG_MODE to mode, REG_PARAMS to params)
        }

    }
}
