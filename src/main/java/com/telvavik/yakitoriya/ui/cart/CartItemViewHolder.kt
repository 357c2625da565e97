/*
 * Shows one cart product as a list row with image, title, weight, price and a counter button. A
 * local quantity is changed by the counter taps and reported to ProductListener. bind must run for
 * each product shown, and unbind stops the cart observing that bind starts.
 */
package com.telvavik.yakitoriya.ui.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.base.DrawableIds
import app.base.Layouts
import app.binding.CartButtonItemBinding
import app.repository.CartStore
import app.ui.CartButtonListener
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.setLeftMargin

class CartItemViewHolder(
    parent: ViewGroup,
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: CartProductAdapter.ProductListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(Layouts.cartButtonItem, parent, false)
) {

    private val binding = CartButtonItemBinding.bind(itemView)
    private val cartLiveData = cartHolder.cartLiveData

    /**
     * Local copy of the product's count. It is reset on each bind and changed only by taps, and
     * every redraw of the counter reads this value, not the cart.
     */
    private var quantity = 0

    init {
        binding.cartButton.setCounterMode()
    }

    private fun bindControls(product: CartProduct) {
        updateButtons(false)
        binding.cartButton.setPriceText(product.oneItemPrice().toString())
        binding.cartButton.listener = object : CartButtonListener {
            override fun onDecrement() {
                // Stops at zero, so the count never goes negative and no decrement is reported.
                if (quantity == 0) return
                quantity--
                updateButtons(true)
                listener.onDecrementQuantity(
                    product.productId,
                    product.title.toString(),
                    quantity
                )
            }

            override fun onIncrement() {
                quantity++
                updateButtons(true)
                listener.onIncrementQuantity(product.productId, product.title.toString(), quantity)
            }
        }
    }

    private fun bindDetails(product: CartProduct) {
        binding.weight.setText(product.weight.format())
        binding.price.setText(product.oneItemPrice().toString())
        // At quantity 0 the price is hidden and the weight loses its left margin; at 1 or more the
        // price shows and the margin is 4dp.
        binding.price.visibility = if (product.quantity > 0) View.VISIBLE else View.GONE
        binding.weight.setLeftMargin(if (product.quantity > 0) 4.dpToPx() else 0)
    }

    fun bind(product: CartProduct) {
        quantity = product.quantity
        binding.productImage.loadImage(
            product.image,
            placeholder = DrawableIds.productPlaceholder,
            error = DrawableIds.productPlaceholder
        )
        binding.subtitleText.setText(product.title)
        bindDetails(product)
        bindControls(product)

        // Any cart change redraws the counter from the local quantity; unbind removes the
        // observers registered with this owner.
        cartLiveData.observe(lifecycleOwner, {
            updateButtons(true)
        })
        itemView.setOnClickListener {
            listener.onProductClick(product)
        }
    }

    fun unbind() {
        cartLiveData.removeObservers(lifecycleOwner)
    }

    private fun updateButtons(animate: Boolean) {
        // The plus button is disabled from 99, so an increment from 98 to 99 is the last one
        // allowed.
        binding.cartButton.setButton2Enabled(quantity < 99)
        binding.cartButton.setQuantity(quantity, animate)
    }

}
