package app.util

import com.telvavik.yakitoriya.data.model.ShippingAddress

/** A delivery address or a pickup restaurant has been chosen. */
fun isAddressSelected(shippingAddress: ShippingAddress?): Boolean = shippingAddress != null && !shippingAddress.isEmpty
