/*
 * Shows the screen where the user enters a one-time code sent for a phone number, and moves to the
 * next step once the code is accepted. onViewCreated sets up the views, resumes or starts a resend
 * countdown, and subscribes to the view model's LiveData streams, which drive the loading, error
 * and success states. A typed or SMS-filled code is sent after a short delay. It goes either to
 * device registration or to code verification, depending on the is_update argument. The countdown
 * end time and the code delivery type are saved in preferences per phone, so reopening the screen
 * for the same number resumes both. The one timer and the main-thread handler are the shared state
 * that onDestroyView stops.
 */
package enterCode

import app.base2.BaseBindingFragment as BindingFragment
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import app.analytics.Analytics2
import app.base.StringRes
import app.base.StyleRes
import app.base2.BaseActivity
import app.binding.EnterCodeBinding
import app.preferences.AppPreferences
import state.ViewState
import app.util.hide
import app.util.makeInvisible
import app.util.seconds
import app.util.secondsToMinutes
import app.util.setStyledText
import app.util.show
import com.squareup.moshi.Moshi
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.remote.response.AuthCodeType
import com.telvavik.yakitoriya.ui.auth.enterCode.EnterCodeViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import javax.inject.Inject

/**
 * The phone and is_update arguments come from newInstance. is_update switches both the code check
 * and the resend request between the update path and the login path.
 */
class EnterCodeFragment : Hilt_EnterCodeFragment<EnterCodeBinding>() {

    private val viewModel: EnterCodeViewModel by viewModels()

    @Inject
    lateinit var smsCodeRepository: SmsCodeRepository

    @Inject
    lateinit var preferencesStorage: AppPreferences

    @Inject
    lateinit var analytics: Analytics2

    @Inject
    lateinit var jsonMapper: Moshi

    /**
     * At most one timer runs at a time, because startCountdown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EnterCodeBinding = EnterCodeBinding.inflate(inflater, container, false)

    /**
     * Falls back to an empty string when no argument was given. The value keys the stored
     * countdown and code type.
     */
    private val phone: String by lazy {
        arguments?.getString("phone") ?: ""
    }

    private val isUpdate: Boolean by lazy {
        arguments?.getBoolean("is_update") ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Timer callbacks and the delayed code check read binding views, so both stop with the view.
        countDownTimer?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.progressBar.hide()
        binding.codeView.show()
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        binding.codeView.refresh()
        (activity as? BaseActivity)?.showSoftKeyboard(binding.codeView)
        binding.flipper.showDataState()

        updateHints()

        // Resume the stored countdown for this phone, or start a fresh one-minute wait
        var remainingTime = preferencesStorage.getLoginTime(phone) - System.currentTimeMillis()
        // For example, a stored end time 20 s ahead gives remainingTime 20000 and the countdown
        // resumes at 00:20. An end time already passed gives a value of zero or less, so a full
        // one-minute wait starts.
        if (remainingTime <= 0) remainingTime = 60L.seconds
        // startCountdown writes now plus this duration back to preferences, so the stored end time
        // stays the same when resuming.
        startCountdown(remainingTime)

        binding.button.setOnClickListener { onRepeatClick(it) }

        // The code is read inside the delayed task, 300 ms after entry. The task is dropped in
        // onDestroyView, so it cannot touch the binding after the view is gone.
        binding.codeView.codeEnteredListener = {
            binding.thirdText.makeInvisible()
            mainHandler.postDelayed({
                if (isUpdate) {
                    viewModel.registerDevice(binding.codeView.text)
                } else {
                    viewModel.verifyCode(phone, binding.codeView.text)
                }
            }, 300L)
        }

        viewModel.codeRequested.observe(viewLifecycleOwner, {
            handleAuthState(it)
        })
        // Loading hides the code field. On error the field comes back and the parsed error code
        // picks the message.
        viewModel.deviceRegistered.observe(viewLifecycleOwner, {
            if (it is ViewState.LoadingState) {
                binding.progressBar.show()
                binding.codeView.hide()
            }

            if (it is ViewState.ErrorState) {
                binding.codeView.show()
                // A wrong code keeps the field enabled and an exhausted attempt limit disables it.
                // Any other error code, or none, shows a network toast.
                when (errorParser.parseError<Any>(it.error).error) {
                    "wrong_verification_code" -> showCodeError(false)
                    "attempts_limit_reached" -> showCodeError(true)
                    else -> showNetworkError()
                }
            }
        })
        viewModel.codeRequestError.observe(viewLifecycleOwner, {
            // One emission carries the code response: its retry delay in seconds restarts the
            // countdown, and its code delivery type is saved.
            var getSmsResponse = it.data
            if (getSmsResponse != null) {
                val retryTime = getSmsResponse.retryTimeSeconds()
                // The response gives seconds. For example, 90 restarts the countdown at 01:30 and
                // stores a new end time.
                startCountdown(retryTime.toLong().seconds)
            }
            getSmsResponse = it.data
            if (getSmsResponse != null) {
                val authCodeType = getSmsResponse.authCodeType()
                if (authCodeType != null) {
                    preferencesStorage.setAuthCodeType(phone, authCodeType)
                }
            }
            // Runs after the delivery type is saved, so the titles and button text match the new
            // type.
            updateHints()
        })

        viewModel.codeVerified.observe(viewLifecycleOwner) {
            handleCodeAccepted(it)
        }

        observeSmsCode()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    // Fills the code field with a code read from an incoming SMS
    private fun observeSmsCode() {
        smsCodeRepository.smsCode.observe(viewLifecycleOwner) {
            val code = it.getContentIfNotHandled()
            // Null content is skipped. Only a non-null code fills the field.
            if (code != null) {
                binding.codeView.setCode(code)
            }
        }
    }

    private fun onBackClick(
        view: View
    ) {
        navigationController.goBack()
    }

    private fun onRepeatClick(
        view: View
    ) {
        // The request goes through the same update-or-login split as the code check, so a resend
        // uses the matching endpoint.
        analytics.logRepeatSms()
        if (isUpdate) {
            viewModel.requestPhoneChangeCode(phone)
        } else {
            viewModel.requestCode(phone)
        }
    }

    /**
     * Loading hides every input and hint. An error restores the code field and gives the flipper a
     * retry that repeats the same request as the resend button. Success clears and re-enables the
     * field and shows the countdown text. The resend button itself only comes back from the
     * timer's onFinish.
     */
    private fun handleAuthState(authState: ViewState?) {
        if (authState is ViewState.LoadingState) {
            binding.progressBar.show()
            binding.codeView.hide()
            binding.fourthText.hide()
            binding.button.hide()
            binding.thirdText.hide()
        }

        if (authState is ViewState.ErrorState) {
            binding.progressBar.hide()
            binding.codeView.show()
            binding.flipper.setStateError(authState)
            binding.flipper.setRetryMethod {
                binding.flipper.showLoadingState()
                if (isUpdate) {
                    viewModel.requestPhoneChangeCode(phone)
                } else {
                    viewModel.requestCode(phone)
                }
            }
        }

        if (authState is ViewState.Success) {
            binding.progressBar.hide()
            binding.codeView.show()
            binding.codeView.clear()
            binding.codeView.isEnabled = true
            binding.fourthText.show()
            binding.codeView.requestFocus()
            binding.flipper.showDataState()
        }
    }

    /**
     * The phone is saved before leaving. Two goBack calls close this screen and the one before it,
     * then the phone is sent as a result under the "EnterPhoneFragment" key.
     */
    private fun handleCodeAccepted(empty: Empty) {
        analytics.logSuccessAuthorization()
        viewModel.savePhone(phone)
        (activity as? BaseActivity)?.hideKeyboard()
        navigationController.goBack()
        navigationController.goBack()
        navigationController.sendFragmentResult("EnterPhoneFragment", bundleOf("RESULT_PHONE" to phone))
    }

    private fun showCodeError(attemptsLimitReached: Boolean) {
        binding.flipper.showDataState()
        analytics.logWrongCode()
        binding.progressBar.hide()
        binding.thirdText.show()
        if (attemptsLimitReached) {
            binding.thirdText.setText(StringRes.code_attempts_limit_reached)
        } else {
            binding.thirdText.setText(StringRes.code_wrong)
        }
        binding.codeView.show()
        binding.codeView.refresh()
        binding.codeView.showError()
        // Once the attempt limit is reached, the field stays disabled until a later success state
        // enables it again.
        binding.codeView.isEnabled = !attemptsLimitReached
    }

    private fun showNetworkError() {
        binding.progressBar.hide()
        binding.codeView.show()
        Toast.makeText(
            context,
            getString(StringRes.network_error),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * time is in milliseconds. The absolute end time is stored first, so a recreated view resumes
     * from it instead of restarting the full wait.
     */
    private fun startCountdown(time: Long) {
        val endTime = System.currentTimeMillis() + time
        preferencesStorage.setLoginTime(phone, endTime)

        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(time, 1000) {
            // When the wait ends, the countdown text is replaced by the resend button.
            override fun onFinish() {
                binding.fourthText.hide()
                binding.button.show()
            }

            override fun onTick(millisUntilFinished: Long) {
                // For example, 75400 ms left gives 75 seconds. 75 % 60 gives the seconds part, 15,
                // and the minutes part comes from secondsToMinutes.
                val secondsLeft = millisUntilFinished / 1000
                binding.fourthText.setStyledText(
                    getString(StringRes.new_code_time),
                    StyleRes.countdown_text,
                    null,
                    "%02d:%02d".format(secondsToMinutes(secondsLeft.toInt()), secondsLeft % 60),
                    StyleRes.countdown_time,
                    null
                )
            }
        }
        countDownTimer?.start()
    }

    private fun updateHints() {
        val codeType = preferencesStorage.getAuthCodeType(phone)
        // Any stored type other than SMS, including none, gets the generic texts. The SMS texts
        // show the number with a "+7" prefix.
        if (codeType == AuthCodeType.SMS) {
            binding.secondText.setText(StringRes.enter_sms_code_title)
            binding.firstText.text = getString(StringRes.sms_code_sent_hint, "+7$phone")
            binding.button.setText(StringRes.repeat_sms_code)
        } else {
            binding.secondText.setText(StringRes.enter_code_title)
            binding.firstText.text = HtmlCompat.fromHtml(
                getString(StringRes.code_sent_hint),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.button.setText(StringRes.repeat_code)
        }
    }

    companion object {
        fun newInstance(
            phone: String,
            isUpdate: Boolean
        ) = EnterCodeFragment().apply {
            // These keys are the ones the lazy phone and isUpdate properties read back.
            arguments = bundleOf("phone" to phone, "is_update" to isUpdate)
        }
    }
}
