/*
 * Sets the look of the checkout submit button and checks the contact fields before an order. Form
 * edits and shipping-address changes both call updateButtonState, and setSettings stores the
 * newest cart settings before calling it. So the button always reflects the latest of these three
 * inputs. validateFields shows error underlines and focuses one failing field.
 */
package app.checkout

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.base.ColorIds
import app.base.DrawableIds
import app.binding.ScreenWithToolbarBinding
import app.repository.AddressRepository
import app.util.isOpenOn
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap

class CheckoutButtonController(
    private val binding: ScreenWithToolbarBinding,
    private val addressRepository: AddressRepository,
    private val inputFields: CheckoutFormFields,
    viewLifecycleOwner: LifecycleOwner
) {

    /**
     * Declared above init, so it already holds a value if a callback registered there runs during
     * construction.
     */
    private var settings: CartSettingsWrap = CartSettingsWrap()
    init {
        inputFields.setListener {
            updateButtonState()
        }

        addressRepository.shippingAddressLiveData.observe(viewLifecycleOwner) {
            updateButtonState()
        }

    }

    /**
     * Reads the repository's current shippingAddress directly, not the value the LiveData emitted.
     */
    private val hasAddress: Boolean
        get() = addressRepository.shippingAddress.address != null

    private val hasAddressAndFlat: Boolean
        get() = addressRepository.shippingAddress.address != null && inputFields.hasFlat()


    // Only applies when no delivery address is set: a selected restaurant that is open for the chosen time
    private val canBeDelivered: Boolean
        get() {
            if (hasAddress) return false
            return if (settings.selectedSettings.restaurantId != null) {
                val restaurant = settings.settings.restaurants.find { it.id == settings.selectedSettings.restaurantId }
                // A selected restaurant id with no match in the list means not deliverable. FAST
                // time skips the opening-hours check.
                if(restaurant == null) {
                    false
                } else if (settings.selectedSettings.timeType == TimeType.FAST) {
                    true
                } else {
                    restaurant.isOpenOn(settings.selectedSettings.time)
                }
            } else false
        }

    private fun updateButtonState() {

        // Active only when all of these hold: the form is valid; the time type is FAST with isOpen
        // not false (null counts as open) or SPECIFIC_TIME; a payment is chosen; and
        // canBeDelivered or an address with a flat. Example: FAST, isOpen null, payment set,
        // address and flat filled gives active.
        if (inputFields.isFormValid() &&
            (settings.selectedSettings.timeType == TimeType.FAST && settings.settings.isOpen != false || settings.selectedSettings.timeType == TimeType.SPECIFIC_TIME) &&
            settings.selectedSettings.payment != null &&
            (canBeDelivered || hasAddressAndFlat)
        ) {
            // Only the background and text colour change; clicks are not blocked here.
            binding.checkoutContent.submitButton.setBackgroundResource(DrawableIds.buttonActiveBackground)
            binding.checkoutContent.submitButton.setTextColor(ContextCompat.getColor(binding.root.context, ColorIds.buttonActiveText))
        } else {
            binding.checkoutContent.submitButton.setBackgroundResource(DrawableIds.buttonInactiveBackground)
            binding.checkoutContent.submitButton.setTextColor(ContextCompat.getColor(binding.root.context, ColorIds.buttonInactiveText))
        }
    }
    fun setSettings(settings: CartSettingsWrap) {
        this.settings = settings
        updateButtonState()
    }

    fun validateFields(): Boolean {
        // Each failing check overwrites focus, so the last one to fail among email, name and flat
        // gets focus. Example: a bad email and a missing flat focus the flat field.
        var focus: View? = null
        if (!inputFields.isEmailValid()) {
            focus = binding.checkoutContent.userEmail
            binding.checkoutContent.emailErrorUnderline.visibility = View.VISIBLE
        }
        if (!inputFields.isNameValid()) {
            focus = binding.checkoutContent.userName
            binding.checkoutContent.nameErrorUnderline.visibility = View.VISIBLE
        }

        // A flat is required only when an address is set.
        if (hasAddress && !hasAddressAndFlat) {

            focus = binding.checkoutContent.flat
            binding.checkoutContent.flatErrorUnderline.visibility = View.VISIBLE


        }


        if (focus != null) {
            focus.requestFocus()
            return false
        }
        return true
    }

}
