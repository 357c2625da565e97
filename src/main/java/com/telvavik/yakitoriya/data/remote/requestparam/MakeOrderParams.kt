package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.DateTime
import serialization.FieldName

/**
 * Top-level order request wrapping OrderSettings; orderTotal and dgDeviceId may be null, deviceId
 * may not.
 */
class MakeOrderParams(
    @FieldName(name = "order_total")
    private val orderTotal: Double?,
    @FieldName(name = "settings")
    private val settings: OrderSettings,
    @FieldName(name = "timestamp")
    private val timestamp: DateTime,
    @FieldName(name = "deviceId")
    private val deviceId: String,
    @FieldName(name = "dgDeviceId")
    private val dgDeviceId: Long?,
    @FieldName(name = "meta")
    private val meta: Meta,
) {
    /**
     * Nested object serialized under "meta"; appsflyerId may be null.
     */
    class Meta(
        @FieldName(name = "appsflyer_id")
        private val appsflyerId: String?,
    )
}
