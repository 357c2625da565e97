package com.telvavik.yakitoriya.data.model

/**
 * A change to the cart waiting in CartRequestQueue to be sent.
 */
sealed class CartRequest
