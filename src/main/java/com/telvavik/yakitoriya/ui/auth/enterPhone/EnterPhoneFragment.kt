/*
 * Collects a phone number through a masked field and requests an SMS code, either for login or for
 * changing the phone, depending on the "is_update" argument. Each edit re-validates the number to
 * enable or disable the button. Pressing the button either asks the view model for a new code or,
 * while a stored resend deadline is still ahead, goes straight to the code-entry screen. The view
 * model's state drives the loading overlay, an error dialog or the SMS result. That result either
 * returns the phone to the caller or saves session timing and opens code entry.
 */
package com.telvavik.yakitoriya.ui.auth.enterPhone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.base2.BaseActivity
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneViewModel.SmsCodeState
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FormScrollBinding
import app.ui.AppDialogBuilder
import enterCode.EnterCodeFragment
import app.util.hostActivity
import app.util.toMillis
import help.HelpFragment
import app.input.resetPhone
import javax.inject.Inject
import ui.common.LottieOverlay
import app.input.PhoneMaskWatcher
import app.preferences.AppPreferences
import app.auth.enterphone.HiltEnterPhoneFragment
import com.squareup.moshi.Moshi
import state.ResultState.Error as TipsSuggestionStateError
import state.ResultState.Success as TipsSuggestionStateOrder
import state.ResultState.Loading as TipsSuggestionStateShown
import app.analytics.Analytics2
import validation.PhoneResult
import validation.Validator

@AndroidEntryPoint
class EnterPhoneFragment : HiltEnterPhoneFragment<FormScrollBinding>() {

    @Inject
    lateinit var preferencesStorage: AppPreferences

    @Inject
    lateinit var analytics: Analytics2

    @Inject
    lateinit var validator: Validator

    @Inject
    lateinit var userSession: Moshi

    private lateinit var loadingOverlay: LottieOverlay

    private val viewModel: EnterPhoneViewModel by viewModels()

    /**
     * Read once on first access; missing arguments or a missing key give false, which selects the
     * login flow.
     */
    private val isUpdate: Boolean by lazy {
        arguments?.getBoolean("is_update") ?: false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FormScrollBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding(applyBottomInset = true)
        binding.toolbar.setNavigationOnClickListener { router.popFragment() }

        loadingOverlay = LottieOverlay(binding.root)

        resetPhone(binding.editText)
        binding.editText.requestFocus()
        (activity as? BaseActivity)?.showSoftKeyboard(binding.editText)

        // Empty phone mask
        binding.editText.setText("___ ___ __ __")
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }
        })

        updateButtonState()

        binding.button.setOnClickListener { requestCode() }

        observeViewModel()
        binding.thirdText.setOnClickListener { router.openFragment(HelpFragment.newInstance()) }
    }

    private fun updateButtonState() {
        // The raw field text, mask characters included, is prefixed with "+7"; the button is
        // enabled only for a PhoneResult.OK result.
        binding.button.isEnabled = validator.validatePhone("+7" + binding.editText.text) == PhoneResult.OK
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so state updates stop arriving once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { ld ->
            when (ld) {
                is TipsSuggestionStateShown -> {
                    loadingOverlay.show()
                }
                is TipsSuggestionStateError -> {
                    loadingOverlay.hide()
                    dialogsController.showDialog(
                        AppDialogBuilder(requireContext())
                            .setIconRes(R.drawable.ic_dialog_error)
                            .setMessage(errorParser.getErrorMessage(ld.error))
                            .setPositiveButton(getString(R.string.dialog_label_neutral))
                            .create()
                    )
                }
                is TipsSuggestionStateOrder -> {
                    // The safe call skips the result when getContentIfNotHandled yields null, so
                    // nothing runs for content that is absent.
                    loadingOverlay.hide()
                    (ld.data.getContentIfNotHandled() as SmsCodeState?)?.let { handlePhoneResponse(it) }
                }
            }
        }
    }

    private fun requestCode() {
        analytics.logSendSms()
        val phone = PhoneMaskWatcher.extractDigits(binding.editText.text.toString())
        // A new code is requested only once the resend timeout has passed
        if (preferencesStorage.getLoginTime(phone) - System.currentTimeMillis() <= 0) {
            if (isUpdate) viewModel.requestChangePhoneCode(phone)
            else viewModel.getAuthCode(phone)
        } else {
            router.openFragment(EnterCodeFragment.newInstance(phone, isUpdate))
        }
    }

    private fun handlePhoneResponse(response: SmsCodeState) {
        if (response.success) {
            analytics.logSuccessAuthorization()
            viewModel.savePhone(response.phone)
            hostActivity?.hideKeyboard()
            // The screen is popped before the result is sent, under the key "EnterPhoneFragment"
            // with the phone as "RESULT_PHONE".
            router.popFragment()
            router.sendFragmentResult(
                "EnterPhoneFragment",
                bundleOf("RESULT_PHONE" to response.phone)
            )
        } else {
            // With no code response, nothing further happens and the user stays on this screen
            // with the overlay hidden.
            response.response?.let { codeResponse ->
                val time = System.currentTimeMillis() + codeResponse.retryTimeSeconds().toMillis()
                // The phone is taken from the field, not from the response, so it is keyed the
                // same way requestCode reads it.
                val phone = PhoneMaskWatcher.extractDigits(binding.editText.text.toString())
                viewModel.saveSession(phone, time, codeResponse.authCodeType())
                router.openFragment(EnterCodeFragment.newInstance(phone, isUpdate))
            }
        }
    }

    companion object {

        fun getInstance() = newInstance()

        /**
         * A default of false means getInstance always opens the login flow.
         */
        fun newInstance(isUpdate: Boolean = false) = EnterPhoneFragment().apply {
            arguments = bundleOf("is_update" to isUpdate)
        }
    }
}
