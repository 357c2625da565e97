/*
 * Fills the checkout confirmation panel from the cart store and the address repository. On
 * construction it subscribes to cart data, cart settings and shipping address through the view
 * lifecycle owner. Every cart or settings emission clears and rebuilds the product rows. Totals,
 * payment, comment and time are filled only when a caller passes settings to bindSettings.
 * showConfirmation and hideConfirmation swap the panel with the scrollable checkout form, so only
 * one of the two is visible.
 */
package app.checkout

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.base.StringRes
import app.binding.ScreenWithToolbarBinding
import app.binding.TripleTextBinding
import app.repository.AddressRepository
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap
import com.telvavik.yakitoriya.utils.ModifierFormatter

class CheckoutConfirmation(
    private val binding: ScreenWithToolbarBinding,
    private val cartHolder: CartStore,
    private val addressRepository: AddressRepository,
    private val viewLifecycleOwner: LifecycleOwner
) {

    /**
     * Every row, total and label view below is reached through this nested binding.
     */
    private val confirmationBinding = binding.checkoutContent.checkoutConfirmation

    /**
     * Observers are registered here, so they stay bound to viewLifecycleOwner and stop delivering
     * once it is destroyed.
     */
    init {
        observeCart()
        observeShippingAddress()
    }

    // Row for the number of persons, always shown at zero price
    private fun addPersonsRow() {
        val persons = cartHolder.getCartSettings().selectedSettings.numberOfPersons
        // With zero persons no row is added. With 3 persons the price reads as 3 times the
        // formatted zero price.
        if (persons == 0) return

        // Not attached on inflate, so the addView call below attaches it exactly once while the
        // parent still supplies layout params.
        val personsRow = TripleTextBinding.inflate(
            LayoutInflater.from(confirmationBinding.root.context),
            confirmationBinding.confirmationProducts,
            false
        )
        personsRow.title.setText(StringRes.numberOfPersons)
        personsRow.modifiers.visibility = View.GONE
        personsRow.price.text = "$persons х ${personsRow.root.resources.getString(StringRes.priceFormat, "0")}"

        confirmationBinding.confirmationProducts.addView(personsRow.root)
    }

    private fun addProductRow(product: CartProduct) {
        val row = TripleTextBinding.inflate(
            LayoutInflater.from(confirmationBinding.root.context),
            confirmationBinding.confirmationProducts,
            false
        )
        row.title.text = product.title
        // An empty modifier list hides the line instead of leaving a blank gap under the title.
        row.modifiers.text = ModifierFormatter.buildModifiersText(row.root.context, product.modifiers)
        row.modifiers.visibility = if (product.modifiers.isEmpty()) View.GONE else View.VISIBLE
        // Shows quantity times the single-item price, for example 2 х one-item price, rather than
        // a line total.
        row.price.text = "${product.quantity} х ${product.oneItemPrice()}"
        confirmationBinding.confirmationProducts.addView(row.root)
    }

    private fun observeShippingAddress() {
        // If both address and restaurant are set, the restaurant branch runs last and overwrites
        // the text and label. The delivery block is visible only when an address exists.
        addressRepository.shippingAddressLiveData.observe(viewLifecycleOwner) {
            it.address?.let { address ->
                confirmationBinding.confirmationAddress.text = address.address.getPlaceDescriptionWithComment(binding.root.context)
                confirmationBinding.confirmationAddressLabel.setText(StringRes.deliveryAddressLabel)
            }
            it.restaurant?.let { restaurant ->
                confirmationBinding.confirmationAddress.text = binding.root.resources.getString(StringRes.restaurantWithAddress, restaurant.title, restaurant.address)
                confirmationBinding.confirmationAddressLabel.setText(StringRes.pickupAddressLabel)
            }
            confirmationBinding.deliveryContainer.visibility = if (it.address == null) View.GONE else View.VISIBLE
        }
    }

    private fun observeCart() {
        cartHolder.cartLiveData.observe(viewLifecycleOwner) { cartData ->
            renderCart(cartData)
        }
        // The persons row reads the settings, so a settings change re-renders using the store's
        // current cart data rather than an emitted value.
        cartHolder.cartSettingsLiveData.observe(viewLifecycleOwner) {
            renderCart(cartHolder.getCartData())
        }
    }

    private fun renderCart(cartData: CartData) {
        // Clearing first keeps repeated emissions from stacking duplicate rows.
        confirmationBinding.confirmationProducts.removeAllViews()
        for (item in cartData.cart.items) addProductRow(item)
        // Spices with zero quantity are left out of the list.
        for (spice in cartData.cart.spices.filter { it.quantity > 0 }) addProductRow(spice)
        // Gifts and free items are listed at zero price
        for (gift in cartData.cart.giftItems) addProductRow(
            gift.copy(
                price = gift.price.withZeroPrice()
            )
        )
        for (freeItem in cartData.cart.free) addProductRow(
            freeItem.copy(
                price = freeItem.price.withZeroPrice()
            )
        )
        // Appended last, after all product, gift and free rows.
        addPersonsRow()
    }

    /**
     * Toggles this panel and the scroll view in opposite directions.
     */
    fun hideConfirmation() {
        confirmationBinding.root.isVisible = false
        binding.checkoutContent.nestedScrollView.isVisible = true
    }

    fun isConfirmationVisible(): Boolean {
        return confirmationBinding.root.isVisible
    }

    /**
     * The observers never call this, so totals stay stale until a caller passes fresh settings.
     */
    fun bindSettings(settings: CartSettingsWrap) {
        val context = binding.root.context
        confirmationBinding.confirmationSum.text = settings.cartTotal.sum.toString()
        val discount = settings.cartTotal.discount
        when {
            discount != null -> {
                val constructedDiscount = discount.value
                val constructedDiscountPrice = discount.price?.price
                // Discount is shown only when its value or its price is non-zero
                if (constructedDiscount != null && constructedDiscount != 0 || constructedDiscountPrice != null && constructedDiscountPrice != 0.0
                ) {
                    confirmationBinding.confirmationDiscountContainer.isVisible = true
                    confirmationBinding.confirmationDiscountLabel.text = context.getString(StringRes.discountLabel, discount.labelSuffix)
                    confirmationBinding.confirmationDiscount.text = discount.price?.toString()
                } else {
                    confirmationBinding.confirmationDiscountContainer.isVisible = false
                }
            }
            else -> confirmationBinding.confirmationDiscountContainer.isVisible = false
        }
        confirmationBinding.confirmationTotal.text = settings.cartTotal.total.toString()
        confirmationBinding.deliveryName.text = settings.cartTotal.delivery.name
        confirmationBinding.deliveryPrice.text = settings.cartTotal.delivery.price.toString()
        confirmationBinding.serviceFeeName.text = settings.cartTotal.serviceFee.name
        confirmationBinding.serviceFeePrice.text = settings.cartTotal.serviceFee.price.toString()
        confirmationBinding.confirmationPayment.text = settings.selectedSettings.payment?.name
        // The label and the comment text are hidden together when the comment is null or empty.
        val showComment = !settings.selectedSettings.comment.isNullOrEmpty()
        confirmationBinding.confirmationCommentLabel.isVisible = showComment
        confirmationBinding.confirmationComment.isVisible = showComment
        confirmationBinding.confirmationComment.text = settings.selectedSettings.comment
        // Delivery versus pickup is taken from the repository's current shipping address, not from
        // the settings.
        DeliveryTimeFormatter.bindTimeText(
            confirmationBinding.confirmationTime,
            addressRepository.shippingAddress.address != null,
            settings
        )
    }

    fun showConfirmation() {
        confirmationBinding.root.isVisible = true
        binding.checkoutContent.nestedScrollView.isVisible = false
    }
}
