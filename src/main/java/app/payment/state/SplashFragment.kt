/*
 * Runs the start-up screen. It observes two SplashViewModel streams: styled texts, which go into
 * the message view, and the start-up result. A successful result carries a PaymentState, which
 * picks the next root screen or an update dialog. A failure shows its message with an error
 * animation and a retry button that restarts the chain. The chain starts only on a fresh creation.
 * After recreation only the observers are attached again, and LiveData hands them the view model's
 * current values.
 */
package app.payment.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.address.DeliveryTabsFragment
import app.analytics.Analytics2
import app.base2.BaseBindingFragment
import app.binding.LottieButtonBinding
import app.repository.AuthRepository
import app.selectcity.SelectCityFragment
import app.ui.addresspicker.AddressPickerFragment
import app.ui.AppDialogBuilder
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.StyledText
import com.telvavik.yakitoriya.data.remote.response.UtilityEnv
import com.telvavik.yakitoriya.ui.main.MainActivity
import com.telvavik.yakitoriya.ui.main.MainFragment
import com.telvavik.yakitoriya.ui.splash.SplashViewModel
import com.telvavik.yakitoriya.utils.ExternalLinks
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import onboarding.OnBoardingFragment
import splash.SplashViewBinder
import state.ResultState

/**
 * The first screen: shows a start-up text while the start-up chain runs (at least 4.05 s), then
 * opens the screen the resulting state asks for.
 */
open class SplashFragment : Hilt_SplashFragment<LottieButtonBinding>() {

    companion object {
        fun newInstance() = SplashFragment()
    }

    /**
     * These lateinit fields must be set by injection before onCreate, which reads analytics.
     * Reading one earlier throws.
     */
    lateinit var analytics: Analytics2

    lateinit var authRepository: AuthRepository

    lateinit var splashViewBinder: SplashViewBinder

    private val viewModel: SplashViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LottieButtonBinding =
        LottieButtonBinding.bind(inflater.inflate(R.layout.lottie_button, container, false))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only on a fresh creation, not when the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            analytics.logLaunchOpen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        // The animation and the retry button stay hidden until showError reveals them.
        binding.animationView.isVisible = false
        binding.actionButton.isVisible = false
        binding.actionButton.setText(R.string.splash_retry)
        binding.actionButton.setOnClickListener { startSplash() }

        // Only a List payload is bound. A null or other payload is ignored. The cast is unchecked,
        // so the element type is not verified.
        viewModel.stateResult.observe(viewLifecycleOwner) { result ->
            @Suppress("UNCHECKED_CAST")
            (result.data as? List<StyledText>)?.let {
                splashViewBinder.bindStyledTexts(binding.messageText, it)
            }
        }
        // Loading changes nothing on screen, so the controls hidden by startSplash stay hidden
        // until the chain ends.
        viewModel.splashResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultState.Loading -> Unit
                is ResultState.Success -> openNext(result.data)
                is ResultState.Error -> showError(errorParser.getErrorMessage(result.error))
            }
        }

        // The state texts are requested on every view creation, but the chain is started only on
        // the first one.
        viewModel.loadState()
        if (savedInstanceState == null) {
            startSplash()
        }
    }

    private fun startSplash() {
        // Hides the error controls first, so a retry starts from the plain text screen.
        binding.animationView.isVisible = false
        binding.actionButton.isVisible = false
        viewModel.startSplash()
    }

    private fun openNext(state: PaymentState) {
        // Asks for the location permission on a first start; later, offers the city nearest to the user.
        (activity as? MainActivity)?.loadCities()
        // For Selected, an anonymous user is sent to the delivery tabs and anyone else to the
        // address picker without a back button. Loading opens the main screen.
        when (state) {
            is PaymentState.Failure -> showError(state.errorText)
            is PaymentState.Ready -> showUpdatePrompt(state.version, state.forced)
            is PaymentState.Idle -> router.newRoot(OnBoardingFragment.newInstance())
            is PaymentState.Empty -> router.newRoot(SelectCityFragment.create())
            is PaymentState.Selected -> router.newRoot(
                if (authRepository.isAnonymous()) {
                    DeliveryTabsFragment.newInstance(state.paymentId)
                } else {
                    AddressPickerFragment.newInstance(
                        backButtonEnabled = false,
                        fromCheckout = false,
                        errorMessage = state.paymentId
                    )
                }
            )
            is PaymentState.Loading -> router.newRoot(MainFragment.create())
        }
    }

    /**
     * The server is off or the start-up chain failed: the message stays on screen with a retry
     * button.
     */
    private fun showError(message: String) {
        binding.messageText.text = message
        binding.animationView.isVisible = true
        binding.animationView.setAnimation(R.raw.server_error_animation)
        binding.animationView.playAnimation()
        binding.actionButton.isVisible = true
    }

    /**
     * A forced update leaves only the store button; an optional one can be put off, which is
     * remembered for this version, and the start-up runs again.
     */
    private fun showUpdatePrompt(version: UtilityEnv.Version, forced: Boolean) {
        // A blank version text falls back to the default message. The dialog cannot be cancelled,
        // so it ends only through one of its buttons.
        val builder = AppDialogBuilder(requireContext())
            .setMessage(version.text.ifBlank { getString(R.string.splash_update_message) })
            .setCancelable(false)
            .setPositiveButton(R.string.splash_update_button) {
                ExternalLinks.open(
                    requireActivity(),
                    "market://details?id=" + requireContext().packageName
                )
                // After a forced update's store button, the start-up is not rerun and the screen
                // stays where it is.
                if (!forced) postponeUpdate(version)
            }
        if (!forced) {
            // The "later" button is added only for an optional update.
            builder.setNegativeButton(R.string.splash_update_later) { postponeUpdate(version) }
        }
        dialogsController.showDialog(builder.create())
    }

    private fun postponeUpdate(version: UtilityEnv.Version) {
        // Saves the version number through the view model before the chain is started again.
        viewModel.postponeUpdate(version.version)
        startSplash()
    }
}
