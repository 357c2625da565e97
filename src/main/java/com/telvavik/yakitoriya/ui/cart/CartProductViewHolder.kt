/*
 * Binds a CartProductItem to a swipeable row: image, title, modifier text, weight and unit price,
 * availability dimming, divider and discount alarm icon. The quantity buttons change a local
 * counter, update the count view and report the new quantity through the listener without waiting
 * for the cart to change. Each bind resets that counter from the product and replaces every click
 * listener, so all handlers refer to the product bound last. Gifts cannot be swiped away or have
 * their quantity changed, and unavailable products show either a replace button or a run-out hint.
 */
package com.telvavik.yakitoriya.ui.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.ColorIds
import app.base.DrawableIds
import app.base.Layouts
import app.base.StyleRes
import app.binding.SwipeItemBinding2
import app.cart.ui.CartProductItem
import app.util.loadImage
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.utils.ModifierFormatter

/**
 * A product row of the cart list with swipe action, quantity controls and replacement button.
 */
class CartProductViewHolder(
    parent: ViewGroup,
    private val listener: CartAdapter.CartListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(Layouts.itemCartProduct, parent, false)
) {

    private val binding = SwipeItemBinding2.bind(itemView)
    /**
     * Local copy of the count, reset from the product on each bind and changed by the plus and
     * minus buttons between binds.
     */
    private var quantity = 0

    init {
        // Set once here because the appearance is the same for every product.
        binding.productCount.setTextAppearance(StyleRes.counterText)
    }

    fun bind(item: CartProductItem) {
        val product = item.cartProduct

        bindActions(product)

        quantity = product.quantity

        binding.productImage.loadImage(
            product.image,
            placeholder = DrawableIds.productPlaceholder,
            error = DrawableIds.productPlaceholder,
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        )

        binding.titleText.text = product.title
        binding.leftText.text = ModifierFormatter.buildModifiersText(itemView.context, product.modifiers)

        // Unavailable products dim the image and title to half opacity; the price colour is
        // handled in bindPrice.
        val availabilityAlpha = if (product.notAvailable) 0.5f else 1f
        binding.productImage.alpha = availabilityAlpha
        binding.titleText.alpha = availabilityAlpha

        bindPrice(product)
        bindControls(item)

        // INVISIBLE rather than GONE keeps the divider's space, so row heights stay equal.
        binding.divider.visibility = if (!item.isShowDivider) View.INVISIBLE else View.VISIBLE
        // The alarm icon is shown only when noDiscount is true.
        binding.alarmIcon.visibility = if (!product.noDiscount) View.GONE else View.VISIBLE

        binding.alarmIcon.setOnClickListener { listener.onAlarmClick() }
        binding.contentLayout.setOnClickListener { listener.onProductClick(product) }
    }

    private fun bindActions(product: CartProduct) {
        // Closes any swipe left open by the product this holder showed before.
        binding.swipeLayout.close(true)
        // Gifts lock dragging, so they cannot be swiped open to reach the remove button.
        binding.swipeLayout.setLockDrag(product.isGift)
        binding.closeButton.setOnClickListener {
            listener.onRemoveProduct(product)
            // Closes the row after the removal is reported.
            binding.swipeLayout.close(true)
        }
    }

    private fun bindControls(item: CartProductItem) {
        val product = item.cartProduct
        // For example, an available gift shows its count but no plus or minus, while an
        // unavailable product hides the count as well.
        val isPurchasable = !product.notAvailable && !product.isGift

        binding.plusButton.visibility = if (isPurchasable) View.VISIBLE else View.GONE
        binding.minusButton.visibility = if (isPurchasable) View.VISIBLE else View.GONE
        binding.productCount.visibility = if (!product.notAvailable) View.VISIBLE else View.GONE

        // An unavailable product shows either the replace button or the run-out hint
        binding.replaceButton.visibility =
            if (product.notAvailable && item.isCanReplace) View.VISIBLE else View.GONE

        binding.runOut.visibility =
            if (product.notAvailable && !item.isCanReplace) View.VISIBLE else View.GONE
        // Checked against the quantity at bind time, so the limit of 99 is applied again on the
        // next bind.
        binding.plusButton.isEnabled = product.quantity < 99

        binding.productCount.setCount(product.quantity)

        binding.minusButton.setOnClickListener {
            // At zero minus does nothing; from 1 it reports quantity 0.
            if (quantity == 0) return@setOnClickListener
            quantity--
            binding.productCount.setCount(quantity, true)
            listener.onDecrementQuantity(
                product.productId,
                product.title.toString(),
                product.selectedModifiers(),
                quantity
            )
        }

        binding.plusButton.setOnClickListener {
            // No upper limit is checked here; the button's enabled state is the only guard.
            quantity++
            binding.productCount.setCount(quantity, true)
            listener.onIncrementQuantity(
                product.productId,
                product.title.toString(),
                product.selectedModifiers(),
                quantity
            )
        }

        binding.replaceButton.setOnClickListener { listener.onReplaceRequested(product) }
    }

    private fun bindPrice(product: CartProduct) {
        // The price shown is for one item, not multiplied by the quantity.
        binding.footerText.text = product.weight.format()
        binding.rightText.text = product.oneItemPrice().toString()
        // Unavailable products show the price in the secondary text colour.
        if (product.notAvailable) {
            binding.rightText.setTextColor(ContextCompat.getColor(itemView.context, ColorIds.textSecondary))
        } else {
            binding.rightText.setTextColor(ContextCompat.getColor(itemView.context, ColorIds.textPrimary))
        }
    }
}
