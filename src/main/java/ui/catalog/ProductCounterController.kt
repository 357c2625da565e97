/*
 * Binds one Product to the views found under root: the image, the title, the price and weight, the
 * cart button, the badges and the dimming alpha. Clicks go to the listener. Mode changes what the
 * remove button does and whether an unavailable product shows the run-out text. Call bind for each
 * product shown. It drops the cart observers held by lifecycleOwner before adding one for the new
 * product, so cart changes refresh only the current product's count.
 */
package ui.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.telvavik.yakitoriya.R
import app.repository.CartStore
import app.util.loadImage
import app.util.setOnClick
import com.telvavik.yakitoriya.data.model.Product
import app.ui.CartButton
import app.ui.CartButtonListener
import com.telvavik.yakitoriya.utils.dpToPx
import com.telvavik.yakitoriya.utils.setLeftMargin

/**
 * A reusable controller that binds product data and cart state to the product views
 * found within the given [root] view.
 */
class ProductCounterController(
    private val root: View,
    private val cartHolder: CartStore,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: ProductActionListener,
    private val unavailableAlpha: Float = 0.5f,
    private val mode: ProductCounterMode = ProductCounterMode.NORMAL,
    private val badgeHeight: Int = dpToPx(24)
) {

    // View references
    private val itemContainer: View = root.findViewById(R.id.item_container)
    /**
     * Price and weight are nullable, so a layout without them still binds; every ?. use below just
     * skips them.
     */
    private val productImage: AppCompatImageView = root.findViewById(R.id.product_image)
    private val badgeContainer: ViewGroup = root.findViewById(R.id.badges_container)
    private val titleView: AppCompatTextView = root.findViewById(R.id.product_title)
    private val priceView: AppCompatTextView? = root.findViewById(R.id.product_price)
    private val weightView: AppCompatTextView? = root.findViewById(R.id.product_weight)
    private val cartButton: CartButton = root.findViewById<View>(R.id.cart_button) as CartButton

    // Cart data
    private val cartData = cartHolder.cartLiveData

    // Width-to-height ratio of a badge image
    private fun Int.ratio(height: Int): Float = toFloat() / height

    /**
     * Sets the enabled state, the click routing and the first count without animation;
     * bindCartQuantity later repeats the count logic with animation.
     */
    private fun bindCartButton(product: Product) {
        cartButton.setComponentEnabled(product.isAvailable)
        cartButton.listener = object : CartButtonListener {
            override fun onAddClick() {
                listener.onAddClick(product)
            }

            override fun onRemoveClick() {
                // In REPLACEMENT mode the remove button opens the item instead of removing it from
                // the cart.
                if (mode == ProductCounterMode.REPLACEMENT) {
                    listener.onItemClick(product)
                } else {
                    listener.onRemoveClick(product)
                }
            }
        }

        // Both of these modes skip the run-out state and show the price even for an unavailable
        // product.
        val isReplacementMode = mode == ProductCounterMode.REPLACEMENT || mode == ProductCounterMode.HORIZONTAL_LIST

        if (!product.isAvailable && !isReplacementMode) {
            cartButton.setCount(0, false)
            cartButton.setPriceText(root.context.getString(R.string.run_out))
        } else {
            // For example, an unavailable product in HORIZONTAL_LIST gets count 0 and its price
            // text; in REPLACEMENT the count is always 0.
            val quantity = if (mode != ProductCounterMode.REPLACEMENT && product.isAvailable) product.productQuantity else 0
            cartButton.setCount(quantity, false)
            cartButton.setPriceText(product.price.toString())
        }
    }

    private fun bindBadges(product: Product) {
        // The container is reused across binds, so old badges are cleared first; otherwise they
        // would pile up.
        badgeContainer.removeAllViews()

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            badgeHeight
        )
        val context = root.context

        for (badge in product.badges) {
            val badgeView = if (badge.image != null) {
                val image = LayoutInflater.from(context)
                    .inflate(R.layout.item_badge_image, badgeContainer, false) as ImageView
                val  badgeImage= badge.image
                val  badgeWidth = badge.width
                val  badgeImageHeight = badge.height
                // For example, a 60×20 badge gives ratio 3.0; with badgeHeight at 72 px it loads
                // at 216×72. This branch keeps the inflated layout params.
                if (badgeWidth != null && badgeImageHeight != null) {
                    val ratio = badgeWidth.ratio(badgeImageHeight)
                    image.loadImage(
                        url = badgeImage,
                        placeholder = null,
                        error = null,
                        width = (badgeHeight * ratio).toInt(),
                        height = badgeHeight
                    )
                }else{
                    // Without known dimensions the badge gets wrap-content width and a fixed
                    // badgeHeight height.
                    image.loadImage(url = badgeImage, placeholder = null, error = null)
                    image.layoutParams = layoutParams
                }

                image
            } else {
                val textBadge = LayoutInflater.from(context).inflate(R.layout.item_badge_text, badgeContainer, false) as TextView
                textBadge.text = badge.title
                textBadge.layoutParams = layoutParams
                textBadge
            }

            badgeContainer.addView(badgeView)
        }
    }

    private fun bindPriceAndWeight(product: Product) {
        weightView?.text = product.weight.format()

        // The price shows only for an available product with quantity above 0. The weight gets a
        // 4dp left margin only while the price is visible.
        if (product.isAvailable && product.productQuantity > 0) {
            priceView?.text = product.price.formatPrice(root.resources)
            priceView?.visibility = View.VISIBLE
            weightView?.setLeftMargin(dpToPx(4))
        } else {
            priceView?.visibility = View.GONE
            weightView?.setLeftMargin(0)
        }
    }

    private fun bindAvailability(product: Product) {
        // Dimming follows notAvailable, while the button logic uses isAvailable.
        itemContainer.alpha = if (product.notAvailable) unavailableAlpha else 1f
    }

    /**
     * Runs on each cart emission. It reads productQuantity from the product captured at bind and
     * animates the change.
     */
    private fun bindCartQuantity(product: Product) {
        val isReplacementMode = mode == ProductCounterMode.REPLACEMENT || mode == ProductCounterMode.HORIZONTAL_LIST

        if (!product.isAvailable && !isReplacementMode) {
            cartButton.setCount(0, true)
        } else {
            val quantity = if (mode != ProductCounterMode.REPLACEMENT && product.isAvailable) product.productQuantity else 0
            cartButton.setCount(quantity, true)
        }
    }

    /**
     * Sets up the layout and bindings for a product item.
     */
    fun bind(product: Product) {
        // The same placeholder shows while loading and on error.
        productImage.loadImage(
            url = product.image,
            placeholder = R.drawable.product_placeholder,
            error = R.drawable.product_placeholder,
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        )

        // A null title leaves the text null.
        titleView.text =product.title?.trim()

        bindPriceAndWeight(product)
        bindCartButton(product)
        bindBadges(product)
        bindAvailability(product)

        itemContainer.setOnClick { listener.onItemClick(product) }

        // Re-observe cart data to update the button state on changes
        unobserveCart()
        // LiveData delivers its current value when the owner is active, so this also runs right
        // after bind.
        cartData.observe(lifecycleOwner) {
            bindCartQuantity(product)
        }

    }

    /**
     * Clears the observers of the cart data registered for [lifecycleOwner].
     */
    fun unobserveCart() {
        // This removes every observer that this owner holds on the cart LiveData, including any
        // added elsewhere with the same owner.
        cartData.removeObservers(lifecycleOwner)
    }

    /**
     * Defines the display mode of the product counter.
     */
    enum class ProductCounterMode {
        NORMAL,
        /**
         * The remove button acts as an item click, and the count stays 0.
         */
        REPLACEMENT,
        /**
         * Shows the price when unavailable but keeps the normal count and remove behaviour.
         */
        HORIZONTAL_LIST
    }

}
