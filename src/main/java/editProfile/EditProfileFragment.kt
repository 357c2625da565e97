/*
 * Shows the user's profile in an editable form, tracks edits against the loaded values and sends
 * saves, logout and account deletion to EditProfileViewModel. Loaded data arrives through
 * viewModel.profileData into bindUser, which records the saved baseline and the current edit
 * values. Each edit path (text watchers, date picker, gender picker, phone entry) updates the
 * current values and then calls updateSaveButtonState. Save, logout and delete results come back
 * through LiveData observers registered in onViewCreated. On success, those observers publish
 * "request_user_updated" and pop this screen.
 */
package editProfile

import app.base2.BaseBindingFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.analytics.Analytics2
import app.base.ColorIds
import app.base.DrawableIds
import app.base.StringRes
import app.base2.BaseActivity
import app.binding.LinearTextBinding
import app.binding.ProfileFormBinding
import app.input.PhoneMaskWatcher
import app.ui.AppDialogBuilder
import app.util.clearError
import app.util.setErrorRes
import app.util.showSnackbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvavik.yakitoriya.data.model.Gender
import com.telvavik.yakitoriya.data.model.User
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneFragment
import com.telvavik.yakitoriya.ui.editProfile.EditProfileViewModel
import com.telvavik.yakitoriya.utils.formatDate
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.input.PhoneMasker
import com.squareup.moshi.Moshi
import state.ResultState as OrdersResponse
import state.ViewState
import keyboard.KeyboardObserver
import keyboard.KeyboardVisibility
import ui.common.LottieOverlay
import validation.EmailError
import java.time.LocalDate
import java.util.Calendar

class EditProfileFragment : Hilt_EditProfileFragment<ProfileFormBinding>(),
    EditProfileInterface {

    /**
     * Used in onViewCreated, so it must be assigned before the view is created.
     */
    lateinit var masker: PhoneMasker
    lateinit var uiHelper: Moshi
    /**
     * Records a profile save in observeUpdateState and a logout in showLogoutDialog.
     */
    lateinit var analytics: Analytics2

    /**
     * Registered in onViewCreated for each view and unregistered in onDestroyView.
     */
    private var keyboardObserver: KeyboardObserver? = null

    private lateinit var loadingOverlay: LottieOverlay
    private val viewModel: EditProfileViewModel by viewModels()

    /**
     * The loaded name, email and birthday form the baseline that updateSaveButtonState compares
     * the inputs against.
     */
    private var name: String? = null
    private var email: String? = null
    private var birthday: LocalDate? = null
    /**
     * The current phone, which is sent on save; savedPhone keeps the loaded value.
     */
    private var phone: String = ""
    private var savedPhone: String = ""
    /**
     * The current gender choice; savedGender is the loaded value it is compared with.
     */
    private var gender: Gender? = null
    private var savedGender: Gender? = null
    /**
     * The current birthday choice, compared with the loaded birthday.
     */
    private var birthdayDate: LocalDate? = null

    /**
     * One instance is shared by addressInput and emailInput, so an edit in either field
     * re-evaluates the save button.
     */
    private val nameWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }
    private val phoneMask: PhoneMaskWatcher by lazy { PhoneMaskWatcher("+7 ### ### ####") }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileFormBinding {
        return ProfileFormBinding.inflate(inflater, container, false)
    }

    private fun observeSaveState() {
        // A null result.data is ignored, so only a wrapped Loading, Success or Error changes the
        // screen.
        viewModel.accountActionState.observe(viewLifecycleOwner) { result ->
            val state = result.data ?: return@observe
            when (state) {
                is OrdersResponse.Loading -> {
                    loadingOverlay.show()
                }
                is OrdersResponse.Success -> {
                    loadingOverlay.hide()
                    // Lets the screen that opened this one know that the user data changed before
                    // this screen is popped.
                    setFragmentResult("request_user_updated", Bundle.EMPTY)
                    navigator.popFragment()
                }
                is OrdersResponse.Error -> {
                    loadingOverlay.hide()
                    // The error is turned into a readable message by errorMapper before being shown.
                    val message = errorMapper.getErrorMessage(state.error)
                    dialogsController.showMessage(message)
                }
            }
        }
    }

    private fun observeUpdateState() {
        // Drives the save flow: stateFlipper shows loading while the save runs.
        viewModel.updateError.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.LoadingState) {
                binding.stateFlipper.showLoadingState()
            }
            if (state is ViewState.ErrorState) {
                binding.stateFlipper.showSnackbar(errorMapper.getErrorMessage(state.error))
                // After an error the form is shown again, so the user can fix the input and retry.
                binding.stateFlipper.showDataState()
            }
            if (state is ViewState.Success) {
                analytics.trackProfileSaved()
                setFragmentResult("request_user_updated", Bundle.EMPTY)
                navigator.popFragment()
            }
        }
    }

    private fun applyKeyboardVisibility(show: Boolean) {
        // The actions bar is hidden while the keyboard is open and shown again when it closes.
        binding.actionsBar.isVisible = !show
    }

    private fun showGenderPicker() {
        GenderPickerDialog.newInstance(gender)
            .show(childFragmentManager, "selectGender")
    }

    private fun onSaveClick() {
        (activity as? BaseActivity)?.hideKeyboard()
        // Sends the trimmed name, the untrimmed email and the current phone, birthday and gender
        // values.
        viewModel.updateProfile(
            phone = phone,
            name = binding.addressInput.text.toString().trim(),
            email = binding.emailInput.text.toString(),
            birthDate = birthdayDate,
            gender = gender,
        )
    }

    private fun onPhoneClick() {
        openPhoneEntry()
    }

    private fun applyEmailValidation(error: EmailError?) {
        val layout = binding.emailLayout
        // Only MALFORMED_EMAIL shows an error; null or any other value clears the email field's
        // error.
        when (error) {
            EmailError.MALFORMED_EMAIL -> layout.setErrorRes(StringRes.malformedEmail)
            else -> layout.clearError()
        }
    }

    private fun onMoreClick() {
        showEditMenu()
    }

    private fun renderState(state: ViewState) {
        if (state is ViewState.LoadingState) {
            binding.stateFlipper.showLoadingState()
        }
        if (state is ViewState.ErrorState) {
            // On error, the state view's retry loads the profile again.
            binding.stateFlipper.setRetryMethod { viewModel.loadProfile() }
            binding.stateFlipper.setStateError(state)
        }
        if (state is ViewState.Success) {
            binding.stateFlipper.showDataState()
        }
    }

    /**
     * A null user is ignored. Baseline and current values are made equal here, so right after
     * binding only differences in the field text can count as changes.
     */
    private fun bindUser(user: User?) {
        user?.let {
            name = user.name
            email = user.email
            birthday = user.birthday
            savedGender = user.gender
            savedPhone = user.phone
            phone = user.phone
            birthdayDate = birthday
            gender = savedGender
            // addressInput holds the user's name, filtered down to the allowed characters.
            binding.addressInput.setText(
                filterAllowedChars(
                    user.name,
                    getString(StringRes.allowedAlphabetDigits),
                ),
            )
            // commentInput holds the phone; it is emptied before the phone is written, as in
            // openPhoneEntry.
            binding.commentInput.setText("")
            binding.commentInput.setText(user.phone)

            binding.emailInput.setText(user.email)
            // nameInput shows the formatted birthday, and phoneInput shows the gender title; each
            // is left unchanged when its value is null.
            it.birthday?.let { birthday ->
                binding.nameInput.setText(birthday.formatDate())
            }
            it.gender?.let {
                binding.phoneInput.setText(it.title)
            }
            // Setting the text fires nameWatcher first, so the button is disabled here and then
            // recomputed from the final field values.
            binding.submitButton.isEnabled = false
            updateSaveButtonState()
        }
    }

    private fun showDatePicker() {
        // The picker opens on today's date, and the same Calendar also caps the latest selectable
        // date.
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog.newInstance(
            { datePicker, year, monthOfYear, dayOfMonth -> onDateSet(datePicker, year, monthOfYear, dayOfMonth) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        )
        dialog.showYearPickerFirst(true)
        dialog.setAccentColor(ContextCompat.getColor(requireContext(), ColorIds.datePickerColor))
        dialog.setOkColor(ContextCompat.getColor(requireContext(), ColorIds.datePickerColor))
        // The current date is passed to setMaxDate here.
        dialog.setMaxDate(calendar)
        dialog.show(childFragmentManager, "datePricker")
    }

    private fun onDateSet(
        dialog: DatePickerDialog,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
    ) {
        // The picker's month is zero-based. For example, a pick of year 2000, month 0, day 15
        // becomes 2000-01-15.
        val date = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        birthdayDate = date
        binding.nameInput.setText(date.formatDate())
        updateSaveButtonState()
    }

    private fun showDeleteAccountDialog() {
        // The positive button only cancels; the delete action is on the negative button.
        AppDialogBuilder(requireContext())
            .setIconRes(DrawableIds.deleteAccountIcon)
            .setMessage(getString(StringRes.deleteAccountConfirmation))
            .setPositiveButton(getString(StringRes.cancelLabel))
            .setNegativeButton(getString(StringRes.delete)) {
                viewModel.deleteAccount()
            }
            .create()
            .run { dialogsController.showDialog(this) }
    }

    private fun showLogoutDialog() {
        // As with deletion, the logout action is on the negative button, which records the logout
        // in analytics and then calls the view model.
        AppDialogBuilder(requireContext())
            .setIconRes(DrawableIds.logoutIcon)
            .setMessage(getString(StringRes.dialogLogoutMessage))
            .setPositiveButton(getString(StringRes.cancelLabel))
            .setNegativeButton(getString(StringRes.logout)) {
                analytics.trackLogout()
                viewModel.logout()
            }
            .create()
            .run { dialogsController.showDialog(this) }
    }

    private fun showEditMenu() {
        // The bottom sheet is dismissed before either confirmation dialog opens. secondText leads
        // to logout and firstText to account deletion.
        val dialog = BottomSheetDialog(requireContext())
        val editMenuBinding = LinearTextBinding.inflate(layoutInflater)
        editMenuBinding.secondText.setOnClickListener {
            dialog.dismiss()
            showLogoutDialog()
        }
        editMenuBinding.firstText.setOnClickListener {
            dialog.dismiss()
            showDeleteAccountDialog()
        }
        dialog.setContentView(editMenuBinding.root)
        dialogsController.showDialog(dialog)
    }

    // Removes every character that is not in allowedChars (case-insensitive).
    private fun filterAllowedChars(input: String?, allowedChars: String): String? {
        // A null input returns null. The check ignores case, but the removal matches case exactly,
        // and each disallowed character is met while iterating and removed everywhere it appears.
        // For example, with allowed chars "ab", input "aXbX" becomes "ab".
        var result = input
        input?.forEach { char ->
            if (!allowedChars.contains(char, ignoreCase = true)) {
                result = result?.replace(char.toString(), "", ignoreCase = false)
            }
        }
        return result
    }

    private fun openPhoneEntry() {
        // The listener is registered before EnterPhoneFragment opens, so its result is received.
        // The returned number gets a "7" prefix, and a null result leaves phone as "7".
        navigator.listenFragmentResult("EnterPhoneFragment", viewLifecycleOwner) { _, result ->
            val phoneNumber = result.getString("RESULT_PHONE")
            phone = "7" + (phoneNumber ?: "")
            // A confirmation code is requested for the new number as soon as it is returned.
            viewModel.requestPhoneCode(phone)
            binding.commentInput.setText("")
            binding.commentInput.setText(phone)
            updateSaveButtonState()
        }
        navigator.openFragment(EnterPhoneFragment.newInstance(true))
    }

    // Save is enabled only when something changed and both name and email are filled in.
    private fun updateSaveButtonState() {
        val saveButton = binding.submitButton
        val currentName = name.orEmpty()
        val nameChanged = currentName != binding.addressInput.text.toString().trim()
        val currentEmail = email.orEmpty()
        val emailChanged = currentEmail != binding.emailInput.text.toString()
        // Despite its name, this flag compares the loaded birthday with the picked one.
        val nameChanged2 = birthday != birthdayDate
        val genderChanged = savedGender != gender
        // For example, when only the gender changes from the loaded value, hasChanges is true, and
        // save is enabled only if the name and email fields are both non-blank after trimming.
        val hasChanges = nameChanged || emailChanged || nameChanged2 || genderChanged
        if (!hasChanges) {
            saveButton.isEnabled = false
        } else {
            saveButton.isEnabled = binding.addressInput.text.toString().trim().isNotEmpty() &&
                binding.emailInput.text.toString().trim().isNotEmpty()
        }
    }

    /**
     * This is the callback from GenderPickerDialog; it updates the current gender and its label
     * and then re-evaluates save.
     */
    override fun onGenderSelected(gender: Gender) {
        this.gender = gender
        binding.phoneInput.setText(gender.title)
        updateSaveButtonState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is tied to the activity and registered per view, so it is released together
        // with the view.
        keyboardObserver?.unregister()
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        loadingOverlay = LottieOverlay(binding.contentContainer)
        binding.toolbar.setNavigationOnClickListener { handleBackClick() }
        // The same lazy watcher is removed before it is added, so it is never attached twice to
        // the same field.
        binding.commentInput.removeTextChangedListener(phoneMask)
        binding.commentInput.addTextChangedListener(phoneMask)
        masker.attach(binding.commentInput)
        // Loading stays visible until profileError emits a state that renderState handles.
        binding.stateFlipper.showLoadingState()
        keyboardObserver = KeyboardVisibility.register(requireActivity()) { isOpen ->
            applyKeyboardVisibility(isOpen)
        }
        viewModel.profileError.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
        observeUpdateState()
        // Each emitted user re-binds the whole form and resets its baseline.
        viewModel.profileData.observe(viewLifecycleOwner) { user ->
            bindUser(user)
        }
        binding.nameInput.setOnClickListener {
            showDatePicker()
        }
        binding.phoneInput.setOnClickListener {
            showGenderPicker()
        }
        binding.submitButton.setOnClickListener {
            onSaveClick()
        }
        // Name and email both use nameWatcher; only addressInput also gets a NameTextWatcher.
        binding.addressInput.removeTextChangedListener(nameWatcher)
        binding.addressInput.addTextChangedListener(nameWatcher)
        binding.addressInput.addTextChangedListener(NameTextWatcher())
        binding.emailInput.removeTextChangedListener(nameWatcher)
        binding.emailInput.addTextChangedListener(nameWatcher)
        binding.commentInput.setOnClickListener {
            onPhoneClick()
        }
        // Email validation errors from the view model are shown on emailLayout.
        viewModel.validationResult.observe(viewLifecycleOwner) { result ->
            applyEmailValidation(result)
        }
        observeSaveState()
        // Tapping the avatar opens the logout and delete menu.
        binding.avatarImage.setOnClickListener {
            onMoreClick()
        }
    }

    private fun handleBackClick() {
        navigator.popFragment()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; the profile is supplied by EditProfileViewModel.
         */
        fun create(): EditProfileFragment = EditProfileFragment()
    }
}
