/*
 * Runs the first registration step. The user enters a name, an email address, a password twice and
 * a birth date, and ticks a birth statement, all held in a fragment-scoped RegistrationViewModel.
 * Every text change calls tryEnableNext, which only dims or undims the register button. A click
 * passes tryEnableNext and then areFieldsValid before calling signupWithEmail, whose callback
 * clears the back stack and opens email validation. Because the window is drawn edge-to-edge in
 * onCreate, the root view's bottom padding is recomputed from insets.
 */
package hu.peltafen.onkormanyzatom.view.registration

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.databinding.FragmentRegistrationPage1Binding
import hu.peltafen.onkormanyzatom.util.ClickableSpan
import hu.peltafen.onkormanyzatom.util.PASSWORD_REGEX
import hu.peltafen.onkormanyzatom.util.RalewayBoldSpan
import hu.peltafen.onkormanyzatom.util.RalewayMediumSpan
import hu.peltafen.onkormanyzatom.util.animateAlphaTo
import hu.peltafen.onkormanyzatom.util.append
import hu.peltafen.onkormanyzatom.util.getImeBottom
import hu.peltafen.onkormanyzatom.util.getSystemBottom
import hu.peltafen.onkormanyzatom.util.hideKeyboard
import hu.peltafen.onkormanyzatom.util.invoke
import hu.peltafen.onkormanyzatom.util.setEyeIcon
import hu.peltafen.onkormanyzatom.util.space
import hu.peltafen.onkormanyzatom.util.swapPasswordTransformationMethod
import hu.peltafen.onkormanyzatom.util.toCalendar
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showDatePickerDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog
import hu.peltafen.onkormanyzatom.view.statement_detail.StatementDetailFragment
import hu.peltafen.onkormanyzatom.view.validate_email.ValidateEmailFragment
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date

/**
 * A klienssel történő regisztráció első oldala. Itt szükséges az email-cím és a jelszó megadása, a
 * nyilatkozatok fogadásának a jóváhagyása.
 */
class RegistrationPage1Fragment : BaseFragment<FragmentRegistrationPage1Binding>() {

    /**
     * TAG is a fixed identifier, and newInstance takes no arguments, so the fragment starts with
     * an empty view model.
     */
    companion object {
        const val TAG = "RegistrationPage1Fragment"

        fun newInstance() = RegistrationPage1Fragment()
    }

    /**
     * Scoped to this fragment through viewModels(), so the entered data lasts as long as this
     * fragment does.
     */
    private val viewModel by viewModels<RegistrationViewModel>()

    override fun getLayoutResId(): Int
        = R.layout.fragment_registration_page_1

    /**
     * Bottom padding is the system bar height plus the keyboard height, so a 48 px bar and a 300
     * px keyboard give 348 px and keep the form above the keyboard; the other three paddings are
     * kept as they are.
     */
    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        with(binding.root) {
            val bottom = getSystemBottom(insets) + getImeBottom(insets)
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, which is why onWindowInsetChanged must add their
        // height as padding.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Built once here, because composeStatements needs requireContext and the fragment is
        // attached at this point.
        binding.statementText = composeStatements()
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            // Make the register button enabled only if all of the texts are not empty
            name.doAfterTextChanged { tryEnableNext() }
            email.doAfterTextChanged { tryEnableNext() }
            password.doAfterTextChanged { tryEnableNext() }
            passwordAgain.doAfterTextChanged { tryEnableNext() }
            // Both eye icons share one handler, so the two password fields are always shown or
            // hidden together.
            eyeAgain.setOnClickListener(::swapPasswordMethod)
            eye.setOnClickListener(::swapPasswordMethod)

            // The top barrier appears as soon as the content scrolls down and is hidden again only
            // when scrollY is exactly 0.
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 0 && topBarrier.visibility != View.VISIBLE)
                    topBarrier.visibility = View.VISIBLE
                if (scrollY == 0)
                    topBarrier.visibility = View.GONE
            })

            // The button label changes only when the public utility reports module is present in
            // the stored configuration.
            if (ConfigDBHelper.getModuleBy(MenuModule.PUBLIC_UTILITY_REPORTS.id) != null)
                textView.text = getString(R.string.registration_next)

            register.setOnClickListener {
                // Dimming does not disable the button, so the empty-field check runs again here;
                // with any field empty the click does nothing and shows no dialog.
                if (tryEnableNext() && areFieldsValid()) {
                    // Hide the keyboard
                    hideKeyboard(this@RegistrationPage1Fragment)

                    binding.progressVisible = true
                    // The parameters come from the view model's current state, and the reply
                    // arrives in onEmailSignupResponse.
                    viewModel.signupWithEmail(viewModel.createSignupParams(), ::onEmailSignupResponse)
                }
            }

            with(binding.birthdayValueText) {
                // Focus acts as a tap. Gaining focus opens the picker, and clearing focus at once
                // lets the next tap open it again. The clearFocus call fires this listener again
                // with hasFocus false, which only clears focus once more.
                setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        showDatePicker()
                    }
                    v.clearFocus()
                }
            }

            birthStatement.movementMethod = LinkMovementMethod.getInstance()
            // The checkbox state is copied into birthEnabled on every change.
            birthStatementCb.setOnCheckedChangeListener { _, checked ->
                viewModel.birthEnabled.set(checked)
            }
        }
    }

    private fun onEmailSignupResponse(result: Result<*>) {
        // The progress indicator is hidden first, whatever the outcome.
        binding.progressVisible = false

        result.exceptionOrNull()?.let { resolveNetworkError(it) }
        if (result.isSuccess) {
            // Remove the registration fragments
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            replaceFragment(ValidateEmailFragment.newInstance(viewModel.createSignupParams().email))
        }
    }

    private fun showDatePicker() {
        // The picker opens on the stored birthDate in milliseconds; the chosen value is written
        // back and the text is refreshed.
        showDatePickerDialog(requireContext(), Date(viewModel.birthDate.get()).time) {
            viewModel.birthDate.set(it)
            refreshBirthDate()
        }
    }

    /**
     * Joins three strings with spaces, and only the middle one becomes a link that opens the
     * "privacy" statement.
     */
    private fun composeStatements() = buildSpannedString {
        append(R.string.statements_statement_birth_1).space()
        appendStatementLink(R.string.statements_statement_birth_2, "privacy").space()
        append(R.string.statements_statement_birth_3)
    }

    private fun SpannableStringBuilder.append(@StringRes id: Int) = append(
        getString(id),
        RalewayMediumSpan(requireContext())
    )

    /**
     * The clickable, underline, bold font and primary colour spans all cover the same appended
     * text.
     */
    private fun SpannableStringBuilder.appendStatementLink(@StringRes id: Int, type: String) = append(
        getString(id),
        ClickableSpan { openDetail(type) },
        UnderlineSpan(),
        RalewayBoldSpan(requireContext()),
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)),
    )

    private fun openDetail(type: String) {
        replaceFragment(StatementDetailFragment.newInstance(type), "StatementDetailFragment")
    }

    private fun refreshBirthDate() {
        val time = Date(viewModel.birthDate.get()).time.toCalendar()
        // Calendar.MONTH counts from zero, so 5 March 1990 has MONTH 2 and is shown as "1990. 03.
        // 05".
        binding.birthdayValueText.setText(String.format("%4d. %02d. %02d", time[YEAR], time[MONTH] + 1, time[DAY_OF_MONTH]))
    }

    private fun tryEnableNext(): Boolean {
        // Checks for emptiness only, so a name of just spaces passes here but is rejected later by
        // areFieldsValid.
        val enabled = viewModel.name().isNullOrEmpty().not() &&
                viewModel.email().isNullOrEmpty().not() &&
                viewModel.password().isNullOrEmpty().not() &&
                viewModel.passwordAgain().isNullOrEmpty().not()

        if (enabled) {
            // Only the alpha changes; the button stays clickable in both states.
            binding.register.animateAlphaTo(1f)
        } else {
            binding.register.animateAlphaTo(.6f)
        }

        return enabled
    }

    private fun swapPasswordMethod(v: View) {
        binding.password.swapPasswordTransformationMethod()
        binding.passwordAgain.swapPasswordTransformationMethod()
        binding.eye.setEyeIcon(binding.password.transformationMethod)
        binding.eyeAgain.setEyeIcon(binding.passwordAgain.transformationMethod)
    }

    override fun onDestroy() {
        // The safe calls skip the soft input change when the fragment is no longer attached to an
        // activity.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onDestroy()
    }

    private fun areFieldsValid(): Boolean {
        // The checks run in order, and the first failure shows a single dialog and returns false;
        // let { false } discards the dialog's return value.
        return when {
            viewModel.name().isNullOrBlank() ->
                showMessageDialog(requireContext(), message = R.string.registration_error_name_empty).let { false }
            // The email must fully match Android's EMAIL_ADDRESS pattern.
            viewModel.email().isNullOrEmpty() || Patterns.EMAIL_ADDRESS.matcher(viewModel.email() ?: "").matches().not() ->
                showMessageDialog(requireContext(), message = R.string.registration_email_malformed).let { false }
            // The !! cannot throw, because the isNullOrEmpty test short-circuits first. The
            // password must have at least 8 characters and fully match PASSWORD_REGEX, and all
            // three failures show the same message.
            viewModel.password().isNullOrEmpty() || viewModel.password()?.length!! < 8 ||
                    PASSWORD_REGEX.matcher(viewModel.password() ?: "").matches().not() ->
                showMessageDialog(requireContext(), message = R.string.registration_password_short).let { false }
            // Reached only after the first password is valid; any difference, even in letter case,
            // shows the mismatch dialog.
            viewModel.password() != viewModel.passwordAgain() ->
                showMessageDialog(requireContext(), message = R.string.registration_passwords_do_not_match).let { false }
            else -> true
        }
    }
}
