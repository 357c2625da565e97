/*
 * Wraps a single nullable Order under the property order.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Order

class OrderData(val order: Order?)
