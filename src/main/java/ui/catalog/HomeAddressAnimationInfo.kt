package ui.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether the catalog's address hint animation is running, shared with the screens around it so
 * they can wait for it. Set on the main thread.
 */
class HomeAddressAnimationInfo {

    private val animating = MutableLiveData(false)

    val animatingLiveData: LiveData<Boolean>
        get() = animating

    fun isAnimating(): Boolean = animating.value == true

    fun setAnimating(value: Boolean) {
        animating.value = value
    }
}
