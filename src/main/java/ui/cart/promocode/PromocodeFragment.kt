/*
 * Shows a promo code entry sheet for the cart, where the user types or edits a code and submits it
 * with the action button or the keyboard's done key. The view model's promoResult then drives the
 * loading animation, the error text and closing the sheet. On success the code goes to the parent
 * fragment if it implements CartInterface, and the sheet dismisses. If a failed request's error
 * data says sign-in is required, a dialog offers the phone entry screen, whose fragment result
 * resubmits the same code.
 */
package ui.cart.promocode

import app.base2.BaseBindingDialog as BaseBindingFragment
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.squareup.moshi.Types
import com.telvavik.yakitoriya.R
import app.analytics.Analytics2
import app.binding.FormLottieBinding
import logging.Logger
import state.ViewState
import app.ui.AppDialogBuilder
import app.util.hide
import app.util.ErrorCodeUtils.isClientError as isServerErrorCode
import app.util.makeInvisible
import app.util.show
import com.telvavik.yakitoriya.data.model.ApiError
import com.telvavik.yakitoriya.data.model.ApiException
import com.telvavik.yakitoriya.data.model.PromoCodeErrorData
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneFragment
import com.telvavik.yakitoriya.ui.cart.CartInterface
import com.telvavik.yakitoriya.ui.cart.promocode.PromocodeViewModel
import com.telvavik.yakitoriya.utils.MoshiUtils
import javax.inject.Inject
import retrofit2.HttpException

class PromocodeFragment : Hilt_PromocodeFragment<FormLottieBinding>() {
    @Inject
    lateinit var analytics: Analytics2
    private val viewModel: PromocodeViewModel by viewModels()
    /**
     * Set only while attached to a parent that implements CartInterface; otherwise it stays null
     * and a successful result just dismisses the sheet.
     */
    private var cartInterface: CartInterface? = null
    /**
     * Falls back to an empty string when no arguments or no code were given, so the field starts
     * blank.
     */
    private val promocodeArg by lazy { arguments?.getString(KEY_PROMOCODE) ?: "" }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is CartInterface) {
            cartInterface = parentFragment as CartInterface
        }
    }

    override fun onDetach() {
        // Cleared before detaching so the sheet keeps no reference to a parent fragment that may
        // be going away.
        cartInterface = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden before super.onDismiss, while the binding is still usable.
        hideKeyboard(binding.editTextPromocode)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // focus edit text
        binding.editTextPromocode.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClearPromocode.setOnClickListener {
            binding.editTextPromocode.setText("")
        }
        // The clear button and error start hidden; the text watcher and the setText below then set
        // them to match the real text.
        binding.btnClearPromocode.hide()
        clearError()
        binding.editTextPromocode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit removes the previous error, so a stale message never sits under a
                // changed code.
                clearError()
                if (s != null && s.isNotEmpty()) {
                    binding.btnClearPromocode.show()
                } else {
                    binding.btnClearPromocode.hide()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Runs after the watcher is added so the watcher sees the prefilled code: for example,
        // "SUSHI10" from the arguments shows the clear button, while an empty argument keeps it
        // hidden.
        binding.editTextPromocode.setText(promocodeArg)
        binding.actionButton.setOnClickListener {
            submitPromocode()
        }
        binding.editTextPromocode.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Only the done action is consumed and submits the current text; returning false
                // for other actions leaves them to the default handling.
                EditorInfo.IME_ACTION_DONE -> {
                    viewModel.applyPromoCode(binding.editTextPromocode.text.toString())
                    true
                }

                else -> false
            }
        }
        observeViewModel()
    }

    private fun showRemoveDialog() {
        val dialog = AppDialogBuilder(requireContext())
            .setMessage(R.string.removePromoMessage)
            .setPositiveButton(getString(R.string.yes)) {
                openEnterPhone()
            }
            .setNegativeButton(getString(R.string.remain_in_cart)) {
                // The keyboard is hidden here as well as in onDismiss, before the sheet closes.
                hideKeyboard(binding.editTextPromocode)
                dismiss()
            }
            .create()
        dialogManager.show(dialog)
    }

    private fun openEnterPhone() {
        // The listener is registered before navigating, so the result from the phone screen
        // retries the same code. It is bound to viewLifecycleOwner and stops when this view is
        // destroyed, so the sheet is hidden, not closed, while the phone screen shows, and shows
        // again when that screen closes, signed in or backed out of.
        dialog?.hide()
        navigationController.listenFragmentResult(
            "EnterPhoneFragment",
            viewLifecycleOwner
        ) { _, _ ->
            submitPromocode()
        }
        val enterPhone = EnterPhoneFragment.newInstance()
        // The observer belongs to the phone screen's lifecycle, so the hidden sheet reappears once
        // that screen is destroyed.
        enterPhone.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog?.show()
        })
        navigationController.openFragment(enterPhone)
    }

    private fun submitPromocode() {
        viewModel.applyPromoCode(binding.editTextPromocode.text.toString())
    }

    /**
     * INVISIBLE rather than GONE keeps the error line's space, so the layout does not jump when an
     * error appears.
     */
    private fun clearError() {
        binding.textViewPromocodeError.text = ""
        binding.textViewPromocodeError.visibility = View.INVISIBLE
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FormLottieBinding {
        return FormLottieBinding.inflate(inflater, container, false)
    }

    private fun hideKeyboard(view: View) {
        // The safe cast and null-safe call skip hiding when no input method service is returned;
        // the token ties the request to this field's window.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun observeViewModel() {
        viewModel.promoResult.observe(viewLifecycleOwner) {
            // Loading swaps the clear button for the animation; it is made invisible, not hidden,
            // which keeps its place in the layout.
            if (it is ViewState.LoadingState) {
                binding.lottieAnimationPromocodeLoading.show()
                binding.lottieAnimationPromocodeLoading.playAnimation()
                binding.btnClearPromocode.makeInvisible()
            }
            // UiStateSuccess only stops the loading state; it neither notifies the cart nor
            // dismisses, unlike Success below.
            if (it is ViewState.UiStateSuccess) {
                binding.lottieAnimationPromocodeLoading.hide()
                binding.lottieAnimationPromocodeLoading.cancelAnimation()
                binding.btnClearPromocode.show()
            }
            // Each error is reported to analytics with the text currently in the field, which the
            // user may have changed since submitting.
            if (it is ViewState.ErrorState) {
                analytics.trackPromocodeFailed(binding.editTextPromocode.text.toString())
                binding.lottieAnimationPromocodeLoading.hide()
                binding.lottieAnimationPromocodeLoading.cancelAnimation()
                binding.btnClearPromocode.show()
                val throwable = it.throwable
                val defaultMessage = errorResolver.resourceManager
                    .getString(R.string.unknownErrorMessage)
                val apiError: ApiError<PromoCodeErrorData?> = when (throwable) {
                    is ApiException -> {
                        // Mapped with null data, so an ApiException never triggers the sign-in
                        // dialog; only a parsed HTTP error body can.
                        ApiError(
                            null, throwable.error.code,
                            throwable.error.error, throwable.error.message,
                            throwable.error.isServerError
                        )
                    }

                    is HttpException -> {
                        // Parses the HTTP error body as ApiError with PromoCodeErrorData. If
                        // parsing yields null, the status code picks one of two default errors,
                        // and any exception here, including a failing body read, is logged and
                        // gives the default error.
                        try {
                            (MoshiUtils.fromJsonType(
                                errorResolver.moshi,
                                throwable.response()?.errorBody()?.string(),
                                Types.newParameterizedType(ApiError::class.java, PromoCodeErrorData::class.java)
                            ) ?: if (isServerErrorCode(throwable.code())) {
                                errorResolver.createDefaultError(defaultMessage) as ApiError<PromoCodeErrorData?>
                            } else {
                                ApiError(isServerError = true, message = defaultMessage)
                            }).let { it ->
                                if (it.message.isEmpty()) {
                                    // An empty message from the server would show a blank error
                                    // line, so it is replaced by the fallback message.
                                    it.copy(
                                        message = errorResolver.resourceManager
                                            .getString(R.string.fallbackErrorMessage)
                                    )
                                } else {
                                    it
                                }
                            }
                        } catch (ex: Exception) {
                            Logger.logError(ex)
                            errorResolver.createDefaultError(defaultMessage) as ApiError<PromoCodeErrorData?>
                        }
                    }

                    else -> {
                        errorResolver.createDefaultError(defaultMessage) as ApiError<PromoCodeErrorData?>
                    }
                }
                // The dialog opens alongside the error text; the message below is still shown
                // behind it.
                if (apiError.data?.isAuthRequired == true) {
                    showRemoveDialog()
                }
                binding.textViewPromocodeError.text = apiError.message
                binding.textViewPromocodeError.visibility = View.VISIBLE
            }
            // Applied is tracked only for a non-empty code, but the cart is told of the code even
            // when it is empty, such as when a blank entry is accepted.
            if (it is ViewState.Success) {
                if (!binding.editTextPromocode.text.isNullOrEmpty()) {
                    analytics.trackPromocodeApplied(binding.editTextPromocode.text.toString())
                }
                binding.lottieAnimationPromocodeLoading.hide()
                binding.lottieAnimationPromocodeLoading.cancelAnimation()
                binding.btnClearPromocode.show()
                cartInterface?.onPromocodeApplied(binding.editTextPromocode.text.toString())
                // Dismissing runs onDismiss, which hides the keyboard before the sheet closes.
                dismiss()
            }
        }
    }

    companion object {
        private const val KEY_PROMOCODE = "promocode"
        /**
         * The code is carried in the arguments bundle so it is restored with the fragment when the
         * fragment is recreated.
         */
        fun newInstance(promocode: String): PromocodeFragment {
            val fragment = PromocodeFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_PROMOCODE, promocode)
            }
            return fragment
        }

        /**
         * Same result as newInstance: a new fragment is built on every call.
         */
        fun getInstance(promocode: String): PromocodeFragment = newInstance(promocode)
    }
}
