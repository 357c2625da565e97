/*
 * Runs a card form whose submit button is enabled only while the card number, expiry and CVV all
 * pass their checks. Text watchers revalidate a field as it changes and set one of three flags,
 * which updateSubmitButton combines. Focus listeners hide a field's error when it gains focus and
 * show it on leaving if the field is invalid. Submitting either creates a card or updates the one
 * passed in the arguments. The view model's live data then returns the saved card or shows an
 * error message.
 */
package ui.cardedit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.telvavik.yakitoriya.data.model.Card
import com.telvavik.yakitoriya.ui.card.edit.CardEditViewModel
import app.binding.FormBinding
import app.input.MaskWatcher
import app.base.StringRes
import app.base2.BaseBindingFragment
import app.cardlist.CardListFragment.Companion.EXTRA_CARD
import androidx.core.os.bundleOf
import state.ViewState
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Full card edit / add form.
 * Enables the save button only when all fields pass validation.
 */
class CardEditFragment : Hilt_CardEditFragment<FormBinding>(),
    MaskWatcher.Listener {

    companion object {
        fun newInstance() = CardEditFragment()
    }

    private val viewModel: CardEditViewModel by viewModels()

    /**
     * One flag per field, written only by the validate methods; all start false, so the button
     * begins disabled.
     */
    private var numberValid = false
    private var expiryValid = false
    private var cvvValid = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FormBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If card is null → create new; otherwise → edit existing
        val card = arguments?.getParcelable<Card>("com.telvavik.yakitoriya.extra_card")

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        // The card is read once when the view is created, and the click uses that value to choose
        // between create and update.
        binding.submitButton.setOnClickListener { onSaveClicked(card, it) }
        updateSubmitButton()
        // Card number mask + validation on blur
        binding.secondInput.addTextChangedListener(
            MaskWatcher(MaskWatcher.MaskType.CARD_NUMBER, this)
        )
        // The number field's error text appears only through this focus listener, because
        // validateCardNumber never shows it.
        binding.secondInput.setOnFocusChangeListener(this::onCardNumberFocusChanged)

        // Expiry mask + validation
        binding.thirdInput.addTextChangedListener(MaskWatcher(MaskWatcher.MaskType.VALIDITY, this))
        binding.thirdInput.setOnFocusChangeListener(this::onValidityFocusChanged)

        // CVV validation
        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit of the CVV revalidates it, so the button follows typing, as the mask
            // watchers do for the other two fields.
            override fun afterTextChanged(s: Editable?) { validateCvv() }
        })
        binding.firstInput.setOnFocusChangeListener(this::onCvvFocusChanged)

        // A saved card goes back to the list; a refused one shows the server's message.
        viewModel.resultData.observe(viewLifecycleOwner) { navigator.navigateBackWithResult(EXTRA_CARD, bundleOf(EXTRA_CARD to it)) }
        // Only ErrorState values show a message; any other state emitted here is ignored.
        viewModel.errorData.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.ErrorState) dialogsController.showMessage(errorParser.getErrorMessage(state.throwable))
        }
    }

    private fun onCvvFocusChanged(v: View, hasFocus: Boolean) {
        // Gaining focus clears the error; losing focus revalidates and shows the error only if the
        // check fails.
        if (hasFocus) hideCvvError() else if (!validateCvv()) showCvvError()
    }

    private fun onCardNumberFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) hideCardNumberError() else if (!validateCardNumber()) showCardNumberError()
    }

    private fun onValidityFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) hideValidityError() else if (!validateExpiry()) showValidityError()
    }

    private fun onSaveClicked(card: Card?, v: View) {
        if (card == null) {
            // A null card means none was passed, so a new card is created; otherwise the existing
            // card's id is kept. The number is sent through digitsOnly, while expiry and CVV are
            // sent as typed.
            viewModel.saveNewCard(
                cardNumber = MaskWatcher.digitsOnly(binding.secondInput.text.toString()!!),
                validity = binding.thirdInput.text.toString()!!,
                cvv = binding.firstInput.text.toString()!!
            )
        } else {
            viewModel.updateCard(
                cardId = card.id,
                cardNumber = MaskWatcher.digitsOnly(binding.secondInput.text.toString()!!),
                validity = binding.thirdInput.text.toString()!!,
                cvv = binding.firstInput.text.toString()!!
            )
        }
    }

    private fun onNavigationClick(v: View) = navigator.back()

    /**
     * Called through the listener passed to both MaskWatchers; each call revalidates its own
     * field.
     */
    override fun onCardNumberChanged() { validateCardNumber() }
    override fun onValidityChanged() { validateExpiry() }

    private fun validateCardNumber(): Boolean {
        val digits = MaskWatcher.digitsOnly(binding.secondInput.text.toString()!!)
        val length = digits.length
        // Only 16, 18 or 19 digits pass; 17 digits, for example, fail and clear numberValid.
        val isValid = length == 16 || length == 18 || length == 19
        if (isValid) {
            hideCardNumberError(); numberValid = true; updateSubmitButton()
        } else {
            // An invalid number clears the flag but leaves any error already shown; the error
            // appears only on blur.
            numberValid = false; updateSubmitButton()
        }

        return isValid
    }

    private fun validateExpiry(): Boolean {
        val value = binding.thirdInput.text.toString()!!
        // A value that is not exactly five characters, such as "1/25", fails without showing an
        // error.
        if (value.length != 5) {
            expiryValid = false; updateSubmitButton()
            return false
        }

        // The month is the text before the slash, so "13/25" gives 13 and fails below with an
        // error shown.
        val month = value.split("/")[0].toInt()

        if (month > 12) {
            showValidityError(); expiryValid = false; updateSubmitButton()
            return false
        }

        // Check that the expiry year is not in the past
        val today = Calendar.getInstance()
        val currentYear = today.get(Calendar.YEAR)
        val cardCal = Calendar.getInstance()
        // If parsing fails, parse returns null and the current date is used, whose year equals the
        // current year and passes.
        val date = SimpleDateFormat("MM/yy", Locale.getDefault()).parse(value, ParsePosition(0)) ?: Date()
        cardCal.time = date
        // Only the year is compared, so any month of the current year passes this check.
        if (cardCal.get(Calendar.YEAR) < currentYear) {
            showValidityError(); expiryValid = false; updateSubmitButton()
            return false
        }

        expiryValid = true; hideValidityError(); updateSubmitButton()
        return true
    }

    private fun validateCvv(): Boolean {
        // The CVV must be exactly three characters; "12" and "1234" both fail.
        val isValid = binding.firstInput.text.toString()!!.length == 3
        if (isValid) {
            hideCvvError(); cvvValid = true; updateSubmitButton()
        } else {
            cvvValid = false; updateSubmitButton()
        }

        return isValid
    }

    private fun updateSubmitButton() {
        binding.submitButton.isEnabled = numberValid && expiryValid && cvvValid
    }

    private fun showCardNumberError() {
        binding.secondInputLayout.isErrorEnabled = true
        binding.secondInputLayout.error = getString(StringRes.errorCardNumber)
    }

    private fun hideCardNumberError() { binding.secondInputLayout.isErrorEnabled = false }

    private fun showValidityError() {
        binding.thirdInputLayout.isErrorEnabled = true
        binding.thirdInputLayout.error = getString(StringRes.errorValidity)
    }

    private fun hideValidityError() { binding.thirdInputLayout.isErrorEnabled = false }

    private fun showCvvError() {
        // The CVV error goes on firstInputLayout, the layout that holds firstInput.
        binding.firstInputLayout.isErrorEnabled = true
        binding.firstInputLayout.error = getString(StringRes.errorCvv)
    }

    private fun hideCvvError() { binding.firstInputLayout.isErrorEnabled = false }
}
