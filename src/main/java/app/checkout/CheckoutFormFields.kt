/*
 * Connects the checkout text fields to validation, to a change listener and to the view model. The
 * init block attaches text watchers, focus listeners and phone masking once. After that, edits to
 * name, email and flat call the listener, which the button controller sets so it can refresh the
 * button. Most fields are saved to the view model on focus loss, and the comment is also saved
 * after a one-second pause in typing. The validity checks read the current field text on every
 * call.
 */
package app.checkout

import android.view.View
import app.binding.ScreenWithToolbarBinding
import app.input.PhoneMaskWatcher
import app.input.PhoneMasker
import com.telvavik.yakitoriya.ui.checkout.CheckoutViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import validation.NameResult
import validation.PhoneResult
import validation.Validator

class CheckoutFormFields(
    private val binding: ScreenWithToolbarBinding,
    private val validator: Validator,
    private val viewModel: CheckoutViewModel,
    private val lifecycleScope: CoroutineScope
) {

    fun interface Listener {
        fun onChanged()
    }

    /**
     * Null until setListener is called, so edits made before then notify nobody.
     */
    private var listener: Listener? = null

    init {
        bindTextWatchers()
        bindFocusListeners()
        bindContactFocus()
        // isPhoneValid validates this same field, which gets both this watcher and the PhoneMasker
        // below.
        binding.checkoutContent.giftMessageInput.addTextChangedListener(PhoneMaskWatcher("+7 ### ### ####"))

        val masker = PhoneMasker()
        masker.attach(binding.checkoutContent.giftMessageInput)

    }

    fun isNameValid(): Boolean {

        return validator.validateName(binding.checkoutContent.userName.text.toString()) == NameResult.OK
    }
    private fun isPhoneValid(): Boolean {

        return validator.validatePhone(binding.checkoutContent.giftMessageInput.text.toString()) == PhoneResult.OK
    }

    fun isFormValid(): Boolean {
        // Short-circuits in the order name, phone, email, so a bad name skips the other two
        // checks.
        return isNameValid() && isPhoneValid() && isEmailValid()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun notifyListener() {
        listener?.onChanged()
    }

    fun isEmailValid(): Boolean {
        return validator.validateEmail(binding.checkoutContent.userEmail.text.toString()) == validation.EmailError.OK
    }


    private fun bindTextWatchers() {
        binding.checkoutContent.userName.apply {
            addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: android.text.Editable?) {
                    notifyListener()
                }
            })
        }
        binding.checkoutContent.userEmail.apply {
            addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: android.text.Editable?) {
                    notifyListener()
                }
            })
        }
    }

    fun hasFlat(): Boolean {
        // Text made only of whitespace counts as no flat.
        return binding.checkoutContent.flat.text.toString().isNotBlank()
    }
    /**
     * Each of these fields is saved only when it loses focus; the submit button clears the focus
     * first, so text typed last reaches the view model before the order.
     */
    private fun bindFocusListeners() {
        // The saved value is the whole text at the moment focus leaves, including an empty string
        // if the field was cleared.
        binding.checkoutContent.phoneInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.setEntrance(binding.checkoutContent.phoneInput.text.toString())
        }
        binding.checkoutContent.cityInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.setFloor(binding.checkoutContent.cityInput.text.toString())
        }
        binding.checkoutContent.flat.apply {
            addTextChangedListener(object : android.text.TextWatcher {
                // Notifies on every keystroke, so the button state follows typing, while the view
                // model gets the flat only on focus loss. The underline is hidden here once the
                // text is not blank, but it is shown only by validateFields.
                override fun afterTextChanged(editable: android.text.Editable?) {
                    notifyListener()
                    if (hasFlat()) {
                        binding.checkoutContent.flatErrorUnderline.visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        binding.checkoutContent.flat.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.setFlat(binding.checkoutContent.flat.text.toString())
        }
        binding.checkoutContent.zipInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.setIntercom(binding.checkoutContent.zipInput.text.toString())
        }
        binding.checkoutContent.nameInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.setComment(binding.checkoutContent.nameInput.text.toString())
        }
    }

    private fun bindContactFocus() {

        binding.checkoutContent.userName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The name is saved to the view model even when invalid, while the email below is
                // saved only when valid.
                if (isNameValid()) binding.checkoutContent.nameErrorUnderline.visibility = View.GONE
                viewModel.updateFields(
                    name = binding.checkoutContent.userName.text.toString(),
                )

            }
        }
        bindCommentWatcher()

        binding.checkoutContent.userEmail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // An invalid email keeps its underline and leaves the view model's email
                // unchanged.
                if (isEmailValid()) {
                    binding.checkoutContent.emailErrorUnderline.visibility = View.GONE
                    viewModel.updateFields(
                        email = binding.checkoutContent.userEmail.text.toString(),
                    )
                }
            }
        }


    }

    private fun bindCommentWatcher() {
        // Focus loss saves at once, so the comment may be saved both here and by a pending
        // debounced job.
        binding.checkoutContent.editTextComment.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.updateFields(
                    comment = binding.checkoutContent.editTextComment.text?.toString(),
                )
            }
        }
        // Debounce: the comment is saved one second after the last edit
        var job: kotlinx.coroutines.Job? = null
        binding.checkoutContent.editTextComment.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Each edit cancels the pending save, so typing at 0 s, 0.4 s and 0.9 s saves
                // once, at about 1.9 s. The job runs in lifecycleScope, so it is also cancelled
                // when that scope ends.
                job?.cancel()
                job = lifecycleScope.launch {
                    kotlinx.coroutines.delay(1000)
                    // The text is read after the delay, so the save carries the latest content
                    // rather than the text at the edit that started the job.
                    viewModel.updateFields(
                        comment = binding.checkoutContent.editTextComment.text?.toString(),
                    )
                }
            }
        })
    }
}
