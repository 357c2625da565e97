/*
 * Wraps the "delivery" JSON object as a DeliveryInfo, which defaults to an empty DeliveryInfo().
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.DeliveryInfo
import com.squareup.moshi.Json

data class InfoOfDeliveryData(@Json(name = "delivery") val deliveryInfo: DeliveryInfo = DeliveryInfo())
