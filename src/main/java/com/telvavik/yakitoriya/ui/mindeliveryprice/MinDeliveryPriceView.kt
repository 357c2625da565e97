package com.telvavik.yakitoriya.ui.mindeliveryprice

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.repository.AddressRepository
import app.repository.CartStore
import app.repository.CartWithSettings
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.Price
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Tells how much is still missing to the restaurant's minimum order for delivery. It is shown only
 * for delivery and only while the cart total is below that minimum.
 */
@AndroidEntryPoint
class MinDeliveryPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_MinDeliveryPriceView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var cartStore: CartStore

    @Inject
    lateinit var addressRepository: AddressRepository

    private var cartState: CartWithSettings? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observed for the lifetime of the screen holding this view.
        val owner = findViewTreeLifecycleOwner() ?: return
        cartStore.cartStateLiveData.observe(owner) { state ->
            cartState = state
            update()
        }
        addressRepository.shippingAddressLiveData.observe(owner) { update() }
    }

    private fun update() {
        val state = cartState
        val minPrice = state?.settings?.settings?.minPrice
        // Pickup has no minimum.
        if (state == null || minPrice == null || addressRepository.shippingAddress.isPickup) {
            isVisible = false
            return
        }
        val missing = minPrice.price - state.cart.cart.total.total.price
        isVisible = missing > 0
        if (missing > 0) {
            text = context.getString(R.string.min_delivery_price_missing, Price(missing, minPrice.currency).toString())
        }
    }
}
