/*
 * Lets the user edit their name, phone number and birth date, and submits the changes through the
 * view model. The form is bound to the user record read from UserDBHelper. The birth date lives in
 * a separate field: the date picker updates it, and it is shown as formatted text. Saving first
 * checks the name and the phone number, then shows the progress flag while the request runs. On
 * success it shows a toast and goes back.
 */
package hu.peltafen.onkormanyzatom.view.edit_profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.UserData24
import hu.peltafen.onkormanyzatom.databinding.FragmentEditProfileBinding
import hu.peltafen.onkormanyzatom.util.HUNGARIAN_PHONE_REGEX
import hu.peltafen.onkormanyzatom.util.getDp16
import hu.peltafen.onkormanyzatom.util.hideKeyboard
import hu.peltafen.onkormanyzatom.util.toCalendar
import hu.peltafen.onkormanyzatom.view.base.BaseFragment
import hu.peltafen.onkormanyzatom.view.dialog.showDatePickerDialog
import hu.peltafen.onkormanyzatom.view.dialog.showMessageDialog

import java.util.Calendar
import java.util.Date

class EditProfileFragment : BaseFragment<FragmentEditProfileBinding>() {

    companion object {
        const val TAG = "EditProfileFragment"

        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }
    }

    /**
     * Read once, when the fragment is constructed; the binding and the email visibility check both
     * use this same reference.
     */
    private val user: UserData24 = UserDBHelper.userData
    /**
     * Nullable, in epoch seconds. The picker changes only this value, not user.birthDate, and
     * updateProfile sends it.
     */
    private var birthDate = user.birthDate

    private val viewModel: EditProfileViewModel by viewModels()

    override fun getLayoutResId(): Int = R.layout.fragment_edit_profile

    override fun onWindowInsetChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetChanged(insets)

        binding.save.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Keeps the save button above the system bars: its bottom margin is the bottom inset
            // plus getDp16().
            bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + getDp16()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            progress = false
            user = this@EditProfileFragment.user
        }

        setupViews()
        refreshBirthDate()
    }

    private fun setupViews() {
        binding.run {
            email.isVisible = this@EditProfileFragment.user.isEmailLogin()

            // Birth date input
            birthDate.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    showDatePicker()
                }
                // Clearing focus means the next tap focuses the field again and reopens the
                // picker.
                v.clearFocus()
            }

            // Save button
            save.setOnClickListener {
                checkData()
            }
        }
    }

    private fun showDatePicker() {
        // birthDate is in epoch seconds, the picker works in ms; without a stored birth date
        // (the discounts gate sends such users here) it starts from today.
        showDatePickerDialog(requireContext(), (birthDate ?: System.currentTimeMillis() / 1000) * 1000) {
            // The picker returns milliseconds, and integer division converts back to seconds, e.g.
            // 946684800000 becomes 946684800.
            birthDate = it / 1000
            refreshBirthDate()
        }
    }

    private fun refreshBirthDate() {
        // With no birth date, the field keeps whatever the binding put there.
        if (birthDate != null) {
            val calendar = (birthDate!! * 1000).toCalendar()
            // Calendar months are zero-based, hence the +1; 15 March 1990 gives "1990. 03. 15".
            val date = String.format(
                "%4d. %02d. %02d",
                calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH]
            )
            binding.birthDate.setText(date)
        }
    }

    private fun checkData() {
        if (binding.name.text.isEmpty()) {
            showMessageDialog(requireContext(), message = R.string.edit_profile_error_name_empty)
            return
        }

        // The phone number is optional: an empty field passes, and only a non-empty value must
        // fully match HUNGARIAN_PHONE_REGEX.
        if (!binding.phoneNumber.text.isNullOrEmpty() && !Regex(HUNGARIAN_PHONE_REGEX).matches(binding.phoneNumber.text)) {
            showMessageDialog(requireContext(), message = R.string.edit_profile_phone_malformed)
            return
        }

        updateProfile()
    }

    private fun updateProfile() {
        binding.progress = true

        // The callback gets a Result and always clears progress. A failure goes to
        // resolveNetworkError. Only a success shows the toast and leaves the screen.
        viewModel.updateUserData(
            name = binding.name.text.toString(),
            birthDate = birthDate,
            email = null,
            password = "undefined",
            phoneNumber = binding.phoneNumber.text?.toString(),
        ) { result ->
            binding.progress = false
            result.exceptionOrNull()?.let { resolveNetworkError(it) }
            if (result.isSuccess) {
                Toast.makeText(requireActivity(), R.string.edit_profile_success, Toast.LENGTH_LONG).show()
                onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // hideKeyboard needs a view, so a new View stands in when nothing has focus. This runs
        // before super, while binding is still usable.
        hideKeyboard(binding.root.findFocus() ?: View(context))
        super.onDestroyView()
    }
}
