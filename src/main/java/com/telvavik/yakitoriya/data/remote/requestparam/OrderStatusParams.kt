/*
 * Holds one OrderStatus in a private, immutable property named status.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.OrderStatus

class OrderStatusParams(private val status: OrderStatus)
