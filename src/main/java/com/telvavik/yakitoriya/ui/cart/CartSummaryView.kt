/*
 * Builds and fills the cart totals block, inflating its own view without a parent and giving it
 * full width and wrapped height. bind first renders the promocode button, then the total,
 * discount, delivery and service fee from CartData, with the delivery rows shown only when a
 * shipping address is set. The button shows the code the cart applied, otherwise a pending label
 * for a code stored in preferences, otherwise an entry prompt, and a click passes the chosen code
 * to PromocodeListener. setPromocode replaces the click handler and shows a non-blank code until
 * the next bind overwrites both.
 */
package com.telvavik.yakitoriya.ui.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.base.ColorIds
import app.base.DrawableIds
import app.base.StringRes
import app.binding.SummaryBinding
import app.preferences.AppPreferences
import app.repository.AddressRepository
import com.telvavik.yakitoriya.data.remote.response.CartData

/**
 * Cart totals block: promocode button, sum, discount, delivery and service fee.
 */
class CartSummaryView(
    private val context: Context,
    private val preferencesStorage: AppPreferences,
    private val addressRepository: AddressRepository,
    private val delegate: PromocodeListener
) {

    /**
     * Inflated without a parent, which is why layout params are set in init.
     */
    private val binding: SummaryBinding = SummaryBinding.inflate(LayoutInflater.from(context))

    init {
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    val view: ConstraintLayout get() = binding.root

    fun setPromocode(promocode: String) {
        // Replaces the handler set by renderPromocode; with a blank code the text and colour stay
        // as they were, but a click still passes the blank string.
        binding.promocodeButton.setOnClickListener {
            delegate.onPromocodeSelected(promocode)
        }

        if (promocode.isNotBlank()) {
            binding.promocodeButton.setTextColor(ContextCompat.getColor(context, ColorIds.textPrimary))
            binding.promocodeButton.text = promocode
        }
    }

    fun bind(cartData: CartData) {
        renderPromocode(cartData)

        val total = cartData.cart.total

        binding.totalPrice.text = total.sum.formatPrice(this@CartSummaryView.context.resources)

        val discount = total.discount
        // Shown when the value is non-null and non-zero or the price is non-null and non-zero; for
        // example, value 0 with price 150.0 is shown, while both null hides the rows.
        if (discount != null && ((discount.value != null && discount.value != 0) || (discount.price?.price != null && discount.price?.price != 0.0))) {
            binding.discountLabel.visibility = View.VISIBLE
            binding.discount.visibility = View.VISIBLE
            binding.discountLabel.text = this@CartSummaryView.context.getString(StringRes.discountLabel, discount.labelSuffix)
            // When only the value is set the price is null and the amount text is empty.
            binding.discount.text = discount.price?.formatPrice(this@CartSummaryView.context.resources)
        } else {
            binding.discountLabel.visibility = View.GONE
            binding.discount.visibility = View.GONE
        }

        // Only visibility depends on the address; the delivery texts are filled either way.
        val showDelivery = addressRepository.shippingAddress.address != null
        binding.deliveryLabel.visibility = if (showDelivery) View.VISIBLE else View.GONE
        binding.deliveryPrice.visibility = if (showDelivery) View.VISIBLE else View.GONE
        binding.deliveryLabel.text = total.delivery.name
        // Delivery and service fee prices use toString, not formatPrice like the total and
        // discount.
        binding.deliveryPrice.text = total.delivery.price.toString()
        binding.serviceFeeLabel.text = total.serviceFee.name
        binding.serviceFeePrice.text = total.serviceFee.price.toString()
    }

    private fun renderPromocode(data: CartData) {
        // Colour and background are reset first because the pending branch changes the background
        // and the prompt branch changes the colour on earlier binds.
        binding.promocodeButton.setTextColor(ContextCompat.getColor(context, ColorIds.textPrimary))
        binding.promocodeButton.setBackgroundResource(DrawableIds.promocodeBackground)
        // Stays empty when neither code exists, so the listener then receives an empty string.
        var promocodeValue = ""
        // The cart's applied code takes precedence over the stored one.
        if (!data.cart.promocode.isNullOrBlank()) {
            promocodeValue = data.cart.promocode
            binding.promocodeButton.text = data.cart.promocode
        } else if (preferencesStorage.getPromoCode().isNotEmpty()) {
            // A stored promocode that the cart has not applied yet
            promocodeValue = preferencesStorage.getPromoCode()
            // Shows a fixed pending label rather than the code; the stored code is passed on
            // click.
            binding.promocodeButton.setText(StringRes.pendingPromocode)
            binding.promocodeButton.setBackgroundResource(DrawableIds.promocodePendingBackground)
        } else {
            binding.promocodeButton.setText(StringRes.enterPromocode)
            binding.promocodeButton.setTextColor(ContextCompat.getColor(context, ColorIds.textSecondary))
        }

        // Captures the value chosen in this bind.
        binding.promocodeButton.setOnClickListener {
            delegate.onPromocodeSelected(promocodeValue)
        }
    }

    // The cart screen's names for view, bind and setPromocode.
    fun root(): ConstraintLayout = view

    fun bindCart(cartData: CartData) = bind(cartData)

    fun applyPromocode(promocode: String) = setPromocode(promocode)

    interface PromocodeListener {
        fun onPromocodeSelected(promocode: String)
    }
}
