/*
 * Enum pairing each order filter with the lowercase string in its filter property.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

class OrdersParams {
    enum class OrderFilter(val filter: String) {
        ACTIVE("active"),
        COMPLETED("completed"),
        TIPS_ENABLED("tips_enabled")
    }
}
