package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.DeliveryInfo
import serialization.SerializedName

/**
 * Wraps the "delivery" object; a missing key yields a default DeliveryInfo.
 */
data class InfoOfDeliveryData(@SerializedName(name = "delivery") val deliveryInfo: DeliveryInfo = DeliveryInfo())
