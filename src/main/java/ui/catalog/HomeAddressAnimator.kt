/*
 * Plays a one-shot intro over the home screen by adding an overlay to the flipper, lining its
 * header up with the home header, and then running a timed chain of steps. After the first
 * pre-draw it positions the overlay and waits 500 ms. It then widens the bubble, waits 500 ms,
 * slides the views up, waits 1400 ms, collapses the content and fades out the footer. Each step
 * starts the next one from an animator end callback or from a delayed coroutine in the given
 * scope. The shared animating flag is set in init and cleared only after the overlay is removed.
 */
package ui.catalog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.telvavik.yakitoriya.data.model.ShippingAddress
import com.telvavik.yakitoriya.ui.views.StateViewFlipper
import com.telvavik.yakitoriya.utils.FlagStore
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.dpToPxFloat
import com.telvavik.yakitoriya.utils.getScreenY
import com.telvavik.yakitoriya.utils.setHeight
import com.telvavik.yakitoriya.utils.setTopMargin
import com.telvavik.yakitoriya.utils.setWidth
import app.binding.HomeBubbleBinding
import app.binding.ShopDetailsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.base.ColorIds
import app.base.StringRes

internal class HomeAddressAnimator(
    activity: Activity,
    private val homeBinding: ShopDetailsBinding,
    private val coroutineScope: CoroutineScope,
    shippingAddress: ShippingAddress,
    private val homeAddressAnimationInfo: HomeAddressAnimationInfo
) {

    // Root component
    private val flipper: StateViewFlipper = homeBinding.root

    // The current and only binding (common to all animation states)
    private val binding: HomeBubbleBinding = HomeBubbleBinding.inflate(
        LayoutInflater.from(flipper.context),
        flipper, false
    )

    // When the root layout changes we have to adjust our Y position to align with the header
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        positionAddress()
    }

    // Initial vertical offsets of the sliding views
    private val collapsedHeightPx: Float = dpToPxFloat(38)
    /**
     * The bubble, arrow and badge start at the collapsed offset, while bubbleSecondary and
     * thumbnail start lower at the expanded one. slideOutWelcome brings all of them back to 0
     * except the badge, which is hidden by then.
     */
    private val expandedHeightPx: Float = dpToPxFloat(62)

    /**
     * This is set before the overlay exists and stays true until hideAddress removes the overlay.
     */
    init {
        // Notify the other layout components we are animating
        homeAddressAnimationInfo.setAnimating(true)

        // Add ourself on top
        flipper.addView(binding.root)

        // Style the header
        binding.header.root.setBackgroundColor(
            ContextCompat.getColor(flipper.context, ColorIds.homeAddressBackground)
        )

        // Bind to the current address state
        bindAddress(shippingAddress)
        // The overlay header gets the same icon, label and title choice as the home header, so it
        // looks the same once positioned over it.
        AddressBinder.bind(
            shippingAddress,
            binding.header.image,
            binding.header.subtitle,
            binding.header.title
        )

        // Begin animation before the first draw
        homeBinding.root.addOnLayoutChangeListener(layoutChangeListener)
        // doOnPreDraw runs once, after layout, so the screen Y positions and the header height
        // read in positionAddress are real values rather than 0.
        homeBinding.header.root.doOnPreDraw {
            positionAddress()
            // Show the welcome bubble after a delay
            scheduleWelcome()
        }
    }

    /**
     * Last step of the chain. The animating flag is cleared only in the fade's end action, so
     * other components see animating until the overlay view is actually gone.
     */
    private fun hideAddress() {
        FlagStore.state.addressAnimationShown = true
        binding.footer.animate()
            .alpha(0f)
            .withEndAction {
                flipper.removeView(binding.root)
                homeAddressAnimationInfo.setAnimating(false)
            }
    }

    // Collapse the animation container, then remove the overlay
    private fun hideContainer() {
        // The content height animates from its current value to 0 over 300 ms. Only onAnimationEnd
        // acts, and on Android it also fires after a cancel.
        ValueAnimator.ofInt(binding.content.height, 0).apply {
            duration = 300
            addUpdateListener { binding.content.setHeight(it.animatedValue as Int) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    hideAddress()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            start()
        }
    }

    // Align the overlay's address layout on screen Y with the one on the home screen
    private fun positionAddress() {
        // The current top margin is added back because getScreenY already includes it. For
        // example, home header at Y 300, overlay header at Y 200 with margin 40 gives a margin of
        // 140, which moves it down by 100.
        val addressTopMargin =
            (homeBinding.header.root.getScreenY() - binding.header.root.getScreenY()) +
                    ((binding.header.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        binding.header.root.setTopMargin(addressTopMargin)
        // Content sits just below the header; with the numbers above and a 56 px header, its
        // margin is 196.
        binding.content.setTopMargin(addressTopMargin + binding.header.root.height)
    }

    // Slide the bubbles up into place
    private fun slideOutWelcome() {
        binding.bubble.animate()
            .translationY(0f)
            .setDuration(250L)
        binding.arrow.animate()
            .translationY(0f)
            .alpha(0f)
            .setDuration(250L)
        binding.bubbleSecondary.animate()
            .translationY(0f)
            .setDuration(250L)
        binding.thumbnail.animate()
            .translationY(0f)
            .setDuration(250L)
            .withEndAction {
                // All four slides last 250 ms, so the thumbnail's end marks the end of the slide
                // step. The container then holds for 1400 ms before collapsing.
                coroutineScope.launch {
                    delay(1400L)
                    hideContainer()
                }
            }
    }

    // Widen the welcome-back bubble from the dots bubble's width to its own
    private fun showWelcomeBack() {
        // The start width is the badge width plus 5 dp, so the bubble appears to grow out of the
        // dots badge. The target is the bubble's laid-out width, which exists because it was only
        // made invisible, not gone.
        val measuredSize = binding.badge.width + dpToPx(5)
        ValueAnimator.ofInt(measuredSize, binding.bubble.width).apply {
            duration = 250L
            binding.bubble.isVisible = true
            binding.arrow.isVisible = true
            binding.badge.isGone = true
            binding.bubble.setWidth(measuredSize)
            addUpdateListener { binding.bubble.setWidth(it.animatedValue as Int) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    coroutineScope.launch {
                        delay(500L)
                        slideOutWelcome()
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            start()
        }
    }

    // Initial state
    private fun bindAddress(address: ShippingAddress) {
        // Any non-null address picks the delivery text; otherwise the pickup text is used, whether
        // or not a restaurant is set.
        if (address.address != null) {
            binding.label.setText(StringRes.homeAnimationDeliveryText)
        } else {
            binding.label.setText(StringRes.homeAnimationPickupText)
        }
        binding.bubble.translationY = collapsedHeightPx
        binding.arrow.translationY = collapsedHeightPx
        binding.badge.translationY = collapsedHeightPx
        binding.bubble.isInvisible = true
        binding.arrow.isInvisible = true
        binding.bubbleSecondary.translationY = expandedHeightPx
        binding.thumbnail.translationY = expandedHeightPx
    }

    // Show the welcome-back bubble after a short delay
    private fun scheduleWelcome() {
        // Delays run in the given scope, so cancelling that scope stops the remaining steps.
        coroutineScope.launch {
            delay(500L)
            showWelcomeBack()
        }
    }
}
