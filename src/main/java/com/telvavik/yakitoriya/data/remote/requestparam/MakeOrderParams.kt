/*
 * Order body that joins the total, OrderSettings, a timestamp, device ids and a nested Meta; its
 * properties are private and fixed at construction.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.DateTime
import com.squareup.moshi.Json

class MakeOrderParams(
    @Json(name = "order_total")
    private val orderTotal: Double?,
    @Json(name = "settings")
    private val settings: OrderSettings,
    @Json(name = "timestamp")
    private val timestamp: DateTime,
    @Json(name = "deviceId")
    private val deviceId: String,
    @Json(name = "dgDeviceId")
    private val dgDeviceId: Long?,
    @Json(name = "meta")
    private val meta: Meta,
) {
    /**
     * Serialized under "meta" and carries only the nullable value written as "appsflyer_id".
     */
    class Meta(
        @Json(name = "appsflyer_id")
        private val appsflyerId: String?,
    )
}
