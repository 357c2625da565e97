/*
 * Shows and hides a full-size Lottie animation over a container, inflating its layout only on the
 * first show.
 */
package ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LottieBinding

class LottieOverlay(private val container: ViewGroup) {

    private var backgroundColor: Int? = null
    private var binding: LottieBinding? = null

    fun hide() {
        binding?.root?.visibility = View.GONE
        binding?.animationView?.pauseAnimation()
    }

    fun setBackgroundColor(color: Int) {
        binding?.root?.setBackgroundColor(color)
        // The color is kept so show can apply it even when it was set before the layout existed.
        backgroundColor = color
    }

    fun show() {
        // Inflated and attached only once; later shows reuse it.
        if (binding == null) {
            binding = LottieBinding.inflate(LayoutInflater.from(container.context), container, true)
        }
        backgroundColor?.let {
            setBackgroundColor(it)
        }
        binding?.root?.visibility = View.VISIBLE
        binding?.animationView?.playAnimation()
    }
}
