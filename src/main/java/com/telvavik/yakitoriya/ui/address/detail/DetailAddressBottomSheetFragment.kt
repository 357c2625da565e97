/*
 * A bottom sheet that holds the address form and sizes its collapsed height to that form.
 * onViewCreated takes the BottomSheetBehavior of frameLayout1, collapses it and sets a first peek
 * height. A posted callback then adds a layout listener on editText1, so every later layout change
 * recomputes the peek height. The height is animated so the sheet reaches at least the bottom of
 * the address input, and never less than the dimension resource. The extension properties give the
 * generic form views their address-screen names.
 */
package com.telvavik.yakitoriya.ui.address.detail

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import app.binding.CoordinatorFormBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvavik.yakitoriya.utils.getScreenY

class DetailAddressBottomSheetFragment : Hilt_DetailAddressBottomSheetFragment<CoordinatorFormBinding>() {

    /**
     * Stays null until onViewCreated, which is why every use is null-safe.
     */
    var behavior: BottomSheetBehavior<*>? = null
        private set

    /**
     * It is lazy because resources can only be read once the fragment is attached.
     */
    private val offsetPx by lazy {
        resources.getDimensionPixelOffset(com.telvavik.yakitoriya.R.dimen.detail_address_peek_height)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoordinatorFormBinding.inflate(inflater, container, false)

    /** The form, for the address screen that hosts this sheet. */
    val formBinding: CoordinatorFormBinding
        get() = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        behavior = BottomSheetBehavior.from(binding.frameLayout1)
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        updatePeekHeight()
        // Posting defers the listener until the views have been laid out, so their screen
        // positions are real.
        binding.editText1.post {
            attachLayoutListener()
        }
    }

    private fun attachLayoutListener() {
        // The listener only fires on later layout changes, so the current layout is measured once
        // here.
        updatePeekHeight()
        binding.editText1.addOnLayoutChangeListener {
                view: View, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int -> updatePeekHeight()
        }
    }

    private var animator: ValueAnimator? = null

    // Animates the peek height so the sheet shows everything down to the address field
    private fun updatePeekHeight() {
        // Distance from the top of layoutSubRoot to the bottom of the address input. For example,
        // if the input starts at screen y 900 with height 120 and the sub root starts at 600, px
        // is 420.
        val px = (binding.textInputLayoutTextAddress.getScreenY() + binding.textInputLayoutTextAddress.height) -
                binding.layoutSubRoot.getScreenY()

        // Cancelling the running animation stops an older one from overwriting the new target.
        animator?.cancel()
        animator = null

        // Starts from the current peek height, or 0 when there is no behavior, and ends at
        // max(offsetPx, px). With offsetPx 300, a px of 420 animates to 420 and a px of 200
        // animates to 300.
        val int = ValueAnimator.ofInt(behavior?.peekHeight ?: 0, maxOf(offsetPx,px))
        int.setDuration(300)
        int.addUpdateListener { valueAnimator: ValueAnimator ->
            behavior?.peekHeight = valueAnimator.animatedValue as Int
        }
        int.start()
        animator = int
    }

    companion object {
    }
}

/** Outside the sheet its binding is read through formBinding. */
val DetailAddressBottomSheetFragment.binding: CoordinatorFormBinding
    get() = formBinding

// The form's views under the names the address screens give them.
val CoordinatorFormBinding.editTextAddress get() = editText1
val CoordinatorFormBinding.editTextComment get() = editText2
val CoordinatorFormBinding.editTextPorch get() = editText3
val CoordinatorFormBinding.editTextFloor get() = editText4
val CoordinatorFormBinding.editTextFlat get() = editText5
val CoordinatorFormBinding.editTextIntercom get() = editText6
/**
 * This view and layoutSubRoot are the two whose screen positions feed updatePeekHeight.
 */
val CoordinatorFormBinding.textInputLayoutTextAddress get() = inputLayout1
val CoordinatorFormBinding.layoutSubRoot get() = linearLayout
