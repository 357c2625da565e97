/*
 * Sets an icon, a label and a title text from a shipping address, using the delivery resources
 * when it has an address and the restaurant resources when it has a restaurant.
 */
package ui.catalog

import android.widget.ImageView
import android.widget.TextView
import com.telvavik.yakitoriya.data.model.ShippingAddress
import app.base.DrawableIds
import app.base.StringRes

object AddressBinder {
    fun bind(shippingAddress: ShippingAddress, imageView: ImageView, label: TextView, title: TextView) {
        shippingAddress.address?.let {
            imageView.setImageResource(DrawableIds.icAddressDelivery)
            label.setText(StringRes.addressDeliveryLabel)
            title.text = it.address.address.toString()
        }
        // This runs after the address branch, so if both are set the restaurant values win; if
        // neither is set, the three views keep whatever they showed.
        shippingAddress.restaurant?.let {
            imageView.setImageResource(DrawableIds.icAddressRestaurant)
            label.setText(StringRes.addressRestaurantLabel)
            title.text = it.address
        }
    }
}
