package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.UserAddress
import serialization.SerializedName

/**
 * Both fields may be absent, so callers must handle null address and restaurant.
 */
class LastAddressResponse(
    @SerializedName(name = "address") val address: UserAddress? = null,
    @SerializedName(name = "restaurant") val restaurant: Restaurant? = null
)
