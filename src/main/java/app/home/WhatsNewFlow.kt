/*
 * Shows a one-time overlay that plays five animations in turn inside the home screen's overlay
 * frame. showIfNeeded checks the stored flag, and show inflates the overlay and plays the first
 * step. Each tap on the animation moves on one step, and hide stores the flag and removes the
 * overlay.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import app.base.AddressAnimations
import app.binding.HomeScreenBinding
import app.binding.LottieSplashBinding
import app.preferences.AppPreferences
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding

class WhatsNewFlow(private val mainMenuFlowBinding: HomeScreenBinding,
                   private val preferencesStorage: AppPreferences) {

    companion object {
        private val steps = listOf(
                AddressAnimations.animationStep1,
                AddressAnimations.animationStep2,
                AddressAnimations.animationStep3,
                AddressAnimations.animationStep4,
                AddressAnimations.animationStep5
        )
    }

    /**
     * Starts at -1 so that the first showNextStep call plays steps[0].
     */
    private var currentStep = -1
    private lateinit var binding: LottieSplashBinding

    private fun hide() {
        // Set when the overlay is hidden, either by the button or after the last step, so the
        // overlay does not come back.
        preferencesStorage.whatsNewShown = true
        mainMenuFlowBinding.overlayFrame.removeView(binding.root)
        mainMenuFlowBinding.overlayFrame.visibility = View.GONE
    }

    private fun show() {
        binding = LottieSplashBinding.inflate(LayoutInflater.from(mainMenuFlowBinding.root.context),
                mainMenuFlowBinding.overlayFrame,
                true)
        binding.frame.addSystemInsetsPadding()
        mainMenuFlowBinding.overlayFrame.visibility = View.VISIBLE
        binding.button.setOnClickListener { hide() }
        binding.animation.setOnClickListener { showNextStep() }
        showNextStep()
    }

    private fun showNextStep() {
        currentStep++
        if (currentStep == steps.size) {
            hide()
            return
        }
        // The button that closes the overlay is hidden on the last step. A tap on the animation
        // there closes the overlay instead.
        binding.button.visibility = if (currentStep >= steps.size - 1) View.GONE else View.VISIBLE
        binding.animation.setAnimation(steps[currentStep])
        binding.animation.playAnimation()
    }

    fun showIfNeeded() {
        if (!preferencesStorage.whatsNewShown) {
            show()
        }
    }
}
