package com.telvavik.yakitoriya.data.remote.response

import serialization.SerializedName

/**
 * An empty string means no payment URL was returned.
 */
data class PaymentInfo(@SerializedName(name = "paymentUrl") val paymentUrl: String = "")
